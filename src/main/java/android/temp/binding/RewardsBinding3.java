/*
 * Binding for the rewards layout. mapBindings places the root in slot 0 and five id-mapped views
 * in slots 1 to 5, and the private constructor passes the views to RewardsBaseBinding2 in that
 * class's order. There are no variables or observables, so the only state is a dirty-flag word
 * under this object's monitor. invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class RewardsBinding3 extends RewardsBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Slot numbers must be unique and below the array size given to mapBindings, with 0 left for
    // the root.
    sViewsWithIds.put(R.id.viewNoData, 1);
    sViewsWithIds.put(R.id.llMain, 2);
    sViewsWithIds.put(R.id.svMain, 3);
    sViewsWithIds.put(R.id.tvResult, 4);
    sViewsWithIds.put(R.id.rvRewardsResult, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public RewardsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 is the root slot plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RewardsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass order: slot 2 (llMain), then 5 (the result list), 3 (svMain), 4
    // (tvResult) and 1 (viewNoData). A type mismatch throws ClassCastException at construction.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.SearchView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's layout tag is removed, and setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            // Nonzero, including the all-ones start, means a pass is pending.
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // One bit is enough, because the layout has no variables to track.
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
    // Every variable id is refused, because the layout declares none.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // The binding pass only clears the flag, since nothing is bound to the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
