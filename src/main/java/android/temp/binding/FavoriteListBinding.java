/*
 * Binds a layout with a LinearLayout root holding two id-mapped views, a View and a ListView,
 * which are passed to ListPanelBaseBinding. There are no variables or observables, so the binding
 * state is a single dirty flag. invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class FavoriteListBinding extends ListPanelBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Puts the empty-state view at slot 1 and the list at slot 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewNoData, 1);
    sViewsWithIds.put(R.id.gv_favorite, 2);
  }

  /**
   * Begins with all bits set so a new binding reports pending work.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public FavoriteListBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: root, viewNoData and gv_favorite.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False for every field change: there are no observables to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag only; there is nothing to write into the views.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero covers both the initial all-bits value and the 1 set by invalidateAll.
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
    requestRebind();
  }

  private FavoriteListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The list at slot 2 is passed before the view at slot 1 to match the superclass parameter
    // order.
    super(
        bindingComponent,
        root,
        0,
        (ListView) bindings[2],
        (View) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag mapBindings located the root by, then links root to this binding before the
    // first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
