/*
 * Binds a layout with a CardView root, a LinearLayoutCompat container and a RecyclerView. The
 * container hosts an included layout whose own binding sits in the array and is registered as a
 * child. Each lifecycle call also reaches that child: executeBindings runs it, invalidateAll
 * invalidates it, and hasPendingBindings reports its pending state. The parent's own state is a
 * single dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class FoodListBinding extends CardItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 4 to match the bindings array; slot 1, the container, gets the include, whose binding
    // goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        1,
        new String[] {"item_wallet_month"},
        new int[] {2},
        new int[] {R.layout.item_wallet_month});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView takes slot 3, after the root, container and include slots.
    sViewsWithIds.put(R.id.rvFoodItemList, 3);
  }

  private long mDirtyFlags = -1L;
  private final LinearLayoutCompat contentLayout;
  /**
   * Child binding for the included layout; the constructor must assign it before invalidateAll,
   * which dereferences it.
   */
  private final SingleTextBinding2 includedBinding;

  public FoodListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after the parent's flag is cleared.
    executeBindingsOn(includedBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending if the child is, even when this binding's own flag is 0.
    if (includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Marks the child dirty too, so a later executeBindings rebinds it as well.
    includedBinding.invalidateAll();
    requestRebind();
  }

  private FoodListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (CardView) bindings[0],
        (RecyclerView) bindings[3]);
    // Slot 0 is the root card, reached through the inherited field once super has run.
    this.cardView.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    this.includedBinding = (SingleTextBinding2) bindings[2];
    // Registers this as the child's parent, so the child's rebinds are routed through this
    // binding.
    setContainedBinding(includedBinding);
    setRootTag(root);
    // Comes last because it calls includedBinding.invalidateAll; run any earlier and it would
    // throw NullPointerException.
    invalidateAll();
  }
}
