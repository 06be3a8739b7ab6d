/*
 * Binds a row layout with a RelativeLayout root and five id-mapped views: an image view, a
 * LinearLayout and three text views. These go to ItemRowBaseBinding in slot order 1 to 5. With no
 * variables or observables, the binding state is one dirty flag: invalidateAll sets it and queues
 * a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class WalletTopUpBinding extends ItemRowBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the five ids to slots 1 to 5; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivTopUpIndication, 1);
    sViewsWithIds.put(R.id.llData, 2);
    sViewsWithIds.put(R.id.tvWalletDate, 3);
    sViewsWithIds.put(R.id.tvWalletMessage, 4);
    sViewsWithIds.put(R.id.tvWalletPrice, 5);
  }

  /**
   * All bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  public WalletTopUpBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag; there are no view values to compute.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock invalidateAll writes with, so callers on other threads see a
      // consistent value.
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
    // Queues executeBindings rather than calling it inline.
    requestRebind();
  }

  private WalletTopUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike most layouts here, the slots are passed in ascending order, 1 through 5.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[1],
        (LinearLayout) bindings[2],
        (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[5]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's mapping tag, then attaches this binding to root and requests the first
    // rebind once every field is set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
