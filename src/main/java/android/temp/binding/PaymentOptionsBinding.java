/*
 * Abstract binding for the payment section. It takes add-card and cancel buttons, wallet and
 * reward checkboxes with balances, and the card logo, holder name, number and a discount image. It
 * also takes rows for delivery, estimated accept time and waiting for a rider with a progress bar
 * and message, plus four payment rows, each with a radio button and a title text. The constructor
 * forwards only the component, root and field count to ViewDataBinding. Implementations must pass
 * views in this parameter order, which groups them by widget type rather than by screen position.
 */
package android.temp.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomButton;

public abstract class PaymentOptionsBinding extends ViewDataBinding {

  protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton btnAddCard, CustomButton btnCancelOrder, CheckBox cbReward, CheckBox cbWallet,
      AppCompatImageView imgCardLogo, AppCompatImageView imgDiscount, LinearLayout llAddCard,
      LinearLayout llDelivery, LinearLayout llEstAcceptTime, LinearLayout llPayment,
      LinearLayout llPaymentEnets, LinearLayout llPaymentOption, LinearLayout llPaymentPaylah,
      LinearLayout llPaymentPoint, LinearLayout llPaymentWirecard, LinearLayout llRewards,
      LinearLayout llWaitingRider, LinearLayout llWallet, ProgressBar progressLoad,
      RadioButton rbPaymentEnets, RadioButton rbPaymentPaylah, RadioButton rbPaymentPoint,
      RadioButton rbPaymentWirecard, AppCompatTextView txtCardNo, AppCompatTextView txtCardholderName,
      AppCompatTextView txtDbsPaylah, AppCompatTextView txtDbsPoint, AppCompatTextView txtEnets,
      AppCompatTextView txtEstAcceptTime, AppCompatTextView txtRewardBalance,
      AppCompatTextView txtRiderMsg, AppCompatTextView txtTitlePaymentWirecard,
      AppCompatTextView txtWalletBalance) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
