/*
 * Abstract binding for the checkout screen, covering the selected-items list, the remarks field,
 * the add-more link, and the subtotal and total texts. It also takes the dining-choice,
 * delivery-fee, discount and credits rows, and the confirm and login buttons with the final price
 * and message. The constructor receives all of these but forwards only the component, root and
 * field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckoutBinding extends ViewDataBinding {

  protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAddMoreItems, Button btnConfirmOrder, Button btnLogin,
      LinearLayout creditsLay, AppCompatEditText edtOrderRemarks,
      RecyclerView listSelectedStoreItems, LinearLayout llCheckout, LinearLayout llDeliveryFee,
      LinearLayout llDiningChoice, LinearLayout llDiscount, LinearLayout llRemarks,
      RelativeLayout rlCheckout, AppCompatTextView tvFinalPrice, AppCompatTextView txtMsg,
      AppCompatTextView txtSubTotal, AppCompatTextView txtTotalPay) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
