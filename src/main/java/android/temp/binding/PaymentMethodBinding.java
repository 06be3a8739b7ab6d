/*
 * Binds a layout whose root is a NestedScrollView and which has twenty-four id-mapped views. The
 * layout also has a RelativeLayout at slot 1 that hosts an included layout; that layout's binding
 * is at slot 2 and is registered as a child. The private constructor casts the remaining slots for
 * CartBaseBinding, then wires up the root and the child. Every lifecycle method covers both this
 * binding's dirty flag and the child: execute runs the child, invalidate marks it dirty, and the
 * pending check asks it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class PaymentMethodBinding extends CartBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 27, the same as the bindings array; the include in slot 1 places its binding in slot
    // 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    sIncludes.setIncludes(
        1,
        new String[] {"item_bank_details"},
        new int[] {2},
        new int[] {R.layout.item_bank_details});
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 3 to 26; slots 0 to 2 hold the root, the include host and the child binding.
    sViewsWithIds.put(R.id.groupWireCard, 3);
    sViewsWithIds.put(R.id.groupEnets, 4);
    sViewsWithIds.put(R.id.groupDbsPlaylahExp, 5);
    sViewsWithIds.put(R.id.groupDbsPlaylahUAT, 6);
    sViewsWithIds.put(R.id.llPosWireCard, 7);
    sViewsWithIds.put(R.id.tvDBSCards, 8);
    sViewsWithIds.put(R.id.rvPaymentCardList, 9);
    sViewsWithIds.put(R.id.llPaymentAddCard, 10);
    sViewsWithIds.put(R.id.btnPaymentAddCard, 11);
    sViewsWithIds.put(R.id.llDebitCredit, 12);
    sViewsWithIds.put(R.id.tvEnetHeader, 13);
    sViewsWithIds.put(R.id.rvPaymentEnetList, 14);
    sViewsWithIds.put(R.id.llEnetsAddCard, 15);
    sViewsWithIds.put(R.id.btnEnetsAddCard, 16);
    sViewsWithIds.put(R.id.cvPaylahUAT, 17);
    sViewsWithIds.put(R.id.tvPaymentPayLahUAT, 18);
    sViewsWithIds.put(R.id.rlPahylahUAT, 19);
    sViewsWithIds.put(R.id.ivPaylah, 20);
    sViewsWithIds.put(R.id.tvPaymentPaylayUAT, 21);
    sViewsWithIds.put(R.id.llLast, 22);
    sViewsWithIds.put(R.id.tvPaymentPayLahEXP, 23);
    sViewsWithIds.put(R.id.llPaymentPayLahAddCard, 24);
    sViewsWithIds.put(R.id.btnSetupPayLahEXP, 25);
    sViewsWithIds.put(R.id.viewBottom, 26);
  }

  /**
   * All bits set at construction, so the binding reads as pending before its first execute.
   */
  private long mDirtyFlags = -1L;
  /**
   * Child binding for the included layout; invalidateAll dereferences it, so it must be set before
   * that call.
   */
  private final BaseBankCardBinding includedBinding;
  private final NestedScrollView scrollView;

  public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
    // 27 slots = root + include host + child binding + 24 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, since the layout declares none.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Clears the local flag first, then executes the child so its own pending work is flushed.
    executeBindingsOn(includedBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the local flag, so a clean parent with a dirty child still reports pending.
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
    // Propagates invalidation to the child before scheduling the parent's rebind.
    includedBinding.invalidateAll();
    requestRebind();
  }

  private PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the superclass parameter order, which mixes indexes: buttons from 16, 11 and 25
    // come first, and slot 1, the include host, appears among the RelativeLayouts.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatButton) bindings[16],
        (AppCompatButton) bindings[11],
        (AppCompatButton) bindings[25],
        (CardView) bindings[17],
        (Group) bindings[5],
        (Group) bindings[6],
        (Group) bindings[4],
        (Group) bindings[3],
        (AppCompatImageView) bindings[20],
        (CardView) bindings[12],
        (LinearLayout) bindings[15],
        (CardView) bindings[22],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[24],
        (CardView) bindings[7],
        (RelativeLayout) bindings[1],
        (RelativeLayout) bindings[19],
        (RecyclerView) bindings[9],
        (RecyclerView) bindings[14],
        (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[23],
        (AppCompatTextView) bindings[18],
        (AppCompatTextView) bindings[21],
        (View) bindings[26]);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Slot 2 holds a binding object, not a view, which is why it is cast to a binding class.
    this.includedBinding = (BaseBankCardBinding) bindings[2];
    // Makes this binding the child's parent so rebinds flow through it.
    setContainedBinding(includedBinding);
    // Clears the tag on an inherited field after the root's tag, before setRootTag and the first
    // rebind.
    this.rlStatus.setTag(null);
    setRootTag(root);
    // Last, because it invalidates includedBinding and needs every field assigned.
    invalidateAll();
  }
}
