/*
 * Binding for the menu-item layout, built on BaseScrollContentBinding. mapBindings fills a 17-slot
 * array from the inflated tree, and the private constructor casts sixteen id-mapped views into the
 * superclass constructor in that constructor's own order. With no variables or observables, the
 * only runtime state is the dirty-flag word. invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reads it, all under
 * this object's monitor.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MenuItemBinding2 extends BaseScrollContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Slot numbers run from 1 to 16 with no gaps and must not repeat; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.llItemImage, 1);
    sViewsWithIds.put(R.id.ivMenuItemImage, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.textItemName, 4);
    sViewsWithIds.put(R.id.tvMenuPrice, 5);
    sViewsWithIds.put(R.id.tVMenuUPPrice, 6);
    sViewsWithIds.put(R.id.tvMenuItemDec, 7);
    sViewsWithIds.put(R.id.view, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.llMenuOptions, 10);
    sViewsWithIds.put(R.id.view1, 11);
    sViewsWithIds.put(R.id.llMenuQuantity, 12);
    sViewsWithIds.put(R.id.tvMenuMinusQuantity, 13);
    sViewsWithIds.put(R.id.tvMenuItemQuantity, 14);
    sViewsWithIds.put(R.id.txtMenuPlusQuantity, 15);
    sViewsWithIds.put(R.id.btnContinue, 16);
  }

  // views
  private final ConstraintLayout rootLayout;

  public MenuItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 17 is the root slot plus the sixteen mapped ids, so raising the highest slot above 16 means
    // raising this count with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private MenuItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, so the slots are shuffled: slot 16 (btnContinue) goes
    // first, then slot 3 (ivBack), then slot 2 (ivMenuItemImage). Each cast type must match the
    // view in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Removes the root's layout tag; setRootTag then marks the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Resets the flag from all ones to 1 and schedules one binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Reads the flag under the lock, and any nonzero value means a pass is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // A single bit covers the whole layout because nothing is tracked per variable.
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
    // Returns false for every variable id, which tells the caller the id is not handled, since the
    // layout declares none.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Binding here only clears the flag, because no view values are computed.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
