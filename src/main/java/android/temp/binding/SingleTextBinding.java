/*
 * Binds a small layout: a LinearLayout root holding one text view at slot 1, which is handed to
 * SingleTextBaseBinding. With no variables or observables, the lifecycle methods only set, clear
 * and read a single dirty flag under the object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SingleTextBinding extends SingleTextBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // One mapped id at slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.text, 1);
  }

  /**
   * Every bit is set initially, so the binding reports pending until executeBindings runs.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: root and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects any variable id.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions, so executing just clears the flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules a later rebind instead of running executeBindings inline.
    requestRebind();
  }

  private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (AppCompatTextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's mapping tag, then setRootTag attaches this binding, and invalidateAll runs
    // after all fields are set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
