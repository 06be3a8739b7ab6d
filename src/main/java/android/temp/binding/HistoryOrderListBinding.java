/*
 * Concrete binding for the order-history layout. The public constructor walks the inflated tree
 * with mapBindings, collecting the root and three id-mapped views into an array, and the private
 * constructor hands them to HistoryOrderListBaseBinding in that class's parameter order. The
 * layout has no variables or observables, so the only state is a dirty-flag word guarded by this
 * object's monitor. invalidateAll sets the flag and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class HistoryOrderListBinding extends HistoryOrderListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Slots 1 to 3 must stay unique, because slot 0 holds the root, which mapBindings finds by its
    // layout tag rather than by id.
    sViewsWithIds.put(R.id.viewNoData, 1);
    sViewsWithIds.put(R.id.history_Order_List, 2);
    sViewsWithIds.put(R.id.flDemo, 3);
  }

  // views
  private final LinearLayout rootLayout;

  public HistoryOrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Array size 4 is slot 0 for the root plus slots 1 to 3 from sViewsWithIds; mapping another id
    // needs a new slot number and a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HistoryOrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: slot 3 (flDemo) comes first,
    // then slot 2 (the list), then slot 1 (viewNoData). A cast that does not match the real view
    // type throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's layout tag and then calling setRootTag leaves the root tagged with this
    // binding instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and schedules one binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero value counts as pending, the all-ones start included, and it is read under
        // the same lock that invalidateAll and executeBindings use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // One bit stands for the whole layout, because there are no variables to track separately.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Clearing the flag is the whole binding pass, since no expressions write to any view.
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
