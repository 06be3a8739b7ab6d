/*
 * Binds a swipeable row layout whose root, a SwipeRevealLayout, sits at slot 0 and goes to
 * SwipeItemBaseBinding along with fourteen views found by id. The root is not kept in a field
 * here; the superclass holds it, and the constructor clears its tag through the inherited
 * swipeRevealLayout. With no variables or observables, the binding lifecycle only sets and clears
 * one dirty flag. The constructor ends by attaching the binding to the root and requesting the
 * first rebind.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.SwipeRevealLayout;

public class CartItemBinding2 extends SwipeItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Assigns slots 1 to 14 to the row's view ids, leaving slot 0 for the SwipeRevealLayout root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.delete_layout, 1);
    sViewsWithIds.put(R.id.front_layout, 2);
    sViewsWithIds.put(R.id.cardView3, 3);
    sViewsWithIds.put(R.id.ivMenuItemImage, 4);
    sViewsWithIds.put(R.id.ll_edit_option, 5);
    sViewsWithIds.put(R.id.tvMenuItemName, 6);
    sViewsWithIds.put(R.id.textItemOption, 7);
    sViewsWithIds.put(R.id.llMenuQuantity, 8);
    sViewsWithIds.put(R.id.tvMenuMinusQuantity, 9);
    sViewsWithIds.put(R.id.tvMenuItemQuantity, 10);
    sViewsWithIds.put(R.id.txtMenuPlusQuantity, 11);
    sViewsWithIds.put(R.id.textItemPrice, 12);
    sViewsWithIds.put(R.id.tvMenuUPPrice, 13);
    sViewsWithIds.put(R.id.imgHealthyLogo, 14);
  }

  /**
   * Every bit set means "pending" until the first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public CartItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Fifteen slots: the root plus the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for any change, so nothing observed here ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag, because no expressions write into the views.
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
    // Called outside the synchronized block; it queues the rebind rather than running
    // executeBindings inline.
    requestRebind();
  }

  private CartItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor, so slots are not sequential: slot 14 is
    // passed as the fourth view and slot 0 as the ninth.
    super(
        bindingComponent,
        root,
        0,
        (CardView) bindings[3],
        (LinearLayoutCompat) bindings[1],
        (LinearLayoutCompat) bindings[2],
        (AppCompatImageView) bindings[14],
        (AppCompatImageView) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[8],
        (SwipeRevealLayout) bindings[0],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[11]);
    // The root is reached through the inherited field rather than bindings[0]; clearing the tag it
    // was mapped by must come before setRootTag stores this binding on root.
    this.swipeRevealLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
