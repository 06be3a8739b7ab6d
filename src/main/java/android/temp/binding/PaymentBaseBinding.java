/*
 * Abstract binding base for a payment layout with three card groups, add-card buttons, card lists,
 * reward-point texts and other sections. A subclass resolves thirty views and passes them in, and
 * the component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentBaseBinding extends ViewDataBinding {
  /**
   * Parameters are sorted by view name, and many of them share a type, such as eleven text views.
   * A subclass that swaps two same-typed arguments still compiles and runs, but it binds the wrong
   * view.
   */
  protected PaymentBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnPaymentAddCard
        , androidx.appcompat.widget.AppCompatButton btnPaymentEnetsAddCard
        , androidx.appcompat.widget.AppCompatButton btnPaymentPayLahAddCard
        , androidx.constraintlayout.widget.Group groupDbs
        , androidx.constraintlayout.widget.Group groupEnets
        , androidx.constraintlayout.widget.Group groupPaylah
        , androidx.appcompat.widget.AppCompatImageView ivPaylah
        , androidx.appcompat.widget.AppCompatImageView ivRewardPoints
        , androidx.cardview.widget.CardView llGroupDbs
        , androidx.cardview.widget.CardView llGroupEnet
        , androidx.cardview.widget.CardView llGroupPaylah
        , androidx.cardview.widget.CardView llOthers
        , LinearLayout llPaymentAddCard
        , LinearLayout llPaymentDbsPosHeader
        , LinearLayout llPaymentEnetsAddCard
        , LinearLayout llPaymentPayLah
        , LinearLayout llPaymentPayLahAddCard
        , LinearLayout llPaymentPayLahHeader
        , LinearLayout llpaymentHeader
        , RecyclerView rvPaymentCardList
        , RecyclerView rvPaymentCardListEnet
        , androidx.appcompat.widget.AppCompatTextView tvPaymentDbsPosHeader
        , androidx.appcompat.widget.AppCompatTextView tvPaymentHeader
        , androidx.appcompat.widget.AppCompatTextView tvPaymentOther
        , androidx.appcompat.widget.AppCompatTextView tvPaymentPayLahHeader
        , androidx.appcompat.widget.AppCompatTextView tvPaymentPaylay
        , androidx.appcompat.widget.AppCompatTextView tvPaymentRewardPoints
        , androidx.appcompat.widget.AppCompatTextView tvPaymentRewardPointsValue
        , androidx.appcompat.widget.AppCompatTextView tvPaymentRewardPointstext
        , LinearLayout viewPayment2
        ) {
    // Only these three arguments reach ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
  }
}
