/*
 * Binding for the payment layout. mapBindings collects the root plus thirty id-mapped views into a
 * 31-slot array, and the private constructor casts each slot into PaymentBaseBinding in that
 * base's name-sorted parameter order. The layout declares no variables or observables, so the only
 * state is a dirty-flag word guarded by this object's monitor. invalidateAll sets it and requests
 * a rebind, executeBindings clears it without writing to any view, and hasPendingBindings reports
 * whether it is set.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PaymentBinding3 extends PaymentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Slots 1 to 30 follow the order in which the views appear in these puts, and slot 0 stays
    // with the root. Adding a view means taking slot 31 and raising the array size passed to
    // mapBindings.
    sViewsWithIds.put(R.id.groupDbs, 1);
    sViewsWithIds.put(R.id.groupEnets, 2);
    sViewsWithIds.put(R.id.groupPaylah, 3);
    sViewsWithIds.put(R.id.llGroupDbs, 4);
    sViewsWithIds.put(R.id.llpaymentHeader, 5);
    sViewsWithIds.put(R.id.tvPaymentHeader, 6);
    sViewsWithIds.put(R.id.rvPaymentCardList, 7);
    sViewsWithIds.put(R.id.llPaymentAddCard, 8);
    sViewsWithIds.put(R.id.btnPaymentAddCard, 9);
    sViewsWithIds.put(R.id.llGroupEnet, 10);
    sViewsWithIds.put(R.id.llPaymentDbsPosHeader, 11);
    sViewsWithIds.put(R.id.tvPaymentDbsPosHeader, 12);
    sViewsWithIds.put(R.id.rvPaymentCardListEnet, 13);
    sViewsWithIds.put(R.id.llPaymentEnetsAddCard, 14);
    sViewsWithIds.put(R.id.btnPaymentEnetsAddCard, 15);
    sViewsWithIds.put(R.id.llGroupPaylah, 16);
    sViewsWithIds.put(R.id.llPaymentPayLahHeader, 17);
    sViewsWithIds.put(R.id.tvPaymentPayLahHeader, 18);
    sViewsWithIds.put(R.id.llPaymentPayLahAddCard, 19);
    sViewsWithIds.put(R.id.btnPaymentPayLahAddCard, 20);
    sViewsWithIds.put(R.id.llOthers, 21);
    sViewsWithIds.put(R.id.viewPayment2, 22);
    sViewsWithIds.put(R.id.tvPaymentOther, 23);
    // llPaymentPayLah is slot 24, but in the constructor it sits between slots 14 and 19, because
    // arguments follow the base's name order, not slot order.
    sViewsWithIds.put(R.id.llPaymentPayLah, 24);
    sViewsWithIds.put(R.id.ivPaylah, 25);
    sViewsWithIds.put(R.id.tvPaymentPaylay, 26);
    sViewsWithIds.put(R.id.ivRewardPoints, 27);
    sViewsWithIds.put(R.id.tvPaymentRewardPoints, 28);
    sViewsWithIds.put(R.id.tvPaymentRewardPointsValue, 29);
    sViewsWithIds.put(R.id.tvPaymentRewardPointstext, 30);
  }

  // views
  private final NestedScrollView rootLayout;

  public PaymentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 31 is the root slot plus thirty mapped ids, so it must stay one greater than the highest
    // slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private PaymentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Trace: the first argument, btnPaymentAddCard, is slot 9, and the last, viewPayment2, is slot
    // 22. A cast that does not match the view's real class throws ClassCastException while the
    // binding is built.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatButton) bindings[20]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[16]
        , (androidx.cardview.widget.CardView) bindings[21]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (android.widget.LinearLayout) bindings[22]
        );
    // The root is a NestedScrollView; if the layout's root element changes, this cast must change
    // with it.
    this.rootLayout = (NestedScrollView) bindings[0];
    // Clearing the layout tag and then calling setRootTag makes the root point to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and schedules one pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero flag reports pending work, under the same lock the writers use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // A single bit is enough, because no variable needs its own flag.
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
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // The pass only resets the flag, and no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
