/*
 * Binding for a layout that wraps a WebView in a linear-layout root. mapBindings fills a two-slot
 * array with the root at 0 and the WebView at 1, and the private constructor passes the WebView to
 * WebViewBaseBinding. There are no variables or observables, so the only state is a dirty-flag
 * word under this object's monitor. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class WebViewBinding2 extends WebViewBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // The WebView is the only id-mapped view, and it takes slot 1 because slot 0 holds the root.
    sViewsWithIds.put(R.id.webView, 1);
  }

  // views
  private final LinearLayout rootLayout;

  public WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 2 is the root slot plus the single WebView slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be a WebView, or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is removed, and setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Nonzero means a pass is due, and the check shares its lock with the writers.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // One bit marks the whole layout dirty.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // The pass only resets the flag, and no WebView property is set here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
