/*
 * Binding for the order-detail layout. mapBindings gathers the root into slot 0 and five id-mapped
 * views into slots 1 to 5, and the private constructor hands those views to OrderDetailBaseBinding
 * in its parameter order. The layout has no variables or observables, so the only state is a
 * dirty-flag word under this object's monitor. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderDetailBinding extends OrderDetailBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Each id gets a distinct slot from 1 upward, because slot 0 belongs to the root.
    sViewsWithIds.put(R.id.ivOrderDish, 1);
    sViewsWithIds.put(R.id.ivOrderdot, 2);
    sViewsWithIds.put(R.id.ivOrderLocation, 3);
    sViewsWithIds.put(R.id.tvOrderOutletAddress, 4);
    sViewsWithIds.put(R.id.tvOrderCustomerAddress, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 6 is the root slot plus the five mapped ids, so the largest slot number must stay below
    // this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Ordering differs from slot order: ivOrderLocation is slot 3 but comes second, and the
    // address texts go in as slot 5, then slot 4. Swapping two views of the same type would
    // compile and run, but it would wire the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's layout tag is dropped, and setRootTag then ties the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Nonzero means a pass is due; the check shares its lock with invalidateAll and
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Only bit 0x1 is ever set, because the layout has nothing finer to track.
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
    // Always false, because no variable id belongs to this layout.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Clearing the flag completes the pass, since there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
