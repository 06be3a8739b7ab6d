/*
 * Declares an abstract ViewDataBinding base for a layout with many typed views: switches, buttons,
 * cards, text fields, linear and relative layouts, and a FloatingActionButton. Its single
 * constructor takes the binding component, root and local field count plus every view as a typed
 * parameter. A subclass supplies these by casting each slot of its mapped bindings array.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract, so it is only used through a subclass that implements the binding lifecycle methods.
 */
public abstract class CheckoutBindingBase extends ViewDataBinding {

  /**
   * Parameter types fix what each bindings slot must be cast to in the subclass; a slot holding a
   * different widget class fails with ClassCastException before this constructor runs.
   */
  protected CheckoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat chk_delivery, AppCompatButton btn_next, CardView cardView8, AppCompatTextView item_name,
      AppCompatTextView item_name2, AppCompatEditText checkout_edtCheckoutRemark,
      AppCompatEditText checkout_edtCheckoutSpecialInstruction, FloatingActionButton fab,
      AppCompatImageView addtocheckout_img_store, AppCompatImageView btn_dismiss_dialog, CardView cardView9,
      LinearLayout checkout_llCheckoutNotDlivery, LinearLayout checkout_llCheckoutNotSelect,
      LinearLayout checkout_llCheckoutPaymentMethod, LinearLayout checkout_llCheckoutSelect,
      LinearLayout checkout_llCheckoutTable, LinearLayout checkout_llVoucher, CardView cv_topup_select,
      LinearLayout ic_next_1, LinearLayout ic_next_payment_method, LinearLayout ic_next_table,
      LinearLayout ic_next_voucher, LinearLayout ll_health, LinearLayout ll_store,
      LinearLayout ll_store_detail, CardView cv_store_common, LinearLayout ll_studio_common,
      LinearLayout ll_delivery_info, LinearLayout ll_remark, LinearLayout ll_special_instruction,
      LinearLayout ll_total, CardView cv_payment_method, LinearLayout ll_pop_up, CardView pop_up_top_voucher,
      RelativeLayout rl_pop_up_top_voucher,
      SwitchCompat show_balance_amount, AppCompatTextView show_balance_amt1, AppCompatTextView show_balance_amt2,
      AppCompatTextView show_balance_amt3, AppCompatTextView tvCheckoutPaymentMethod,
      AppCompatTextView topup_edittext, TextView txtCheckoutDeliveryAddress,
      AppCompatTextView txtCheckoutPaymentTotalPrice) {
    // Passes the component, root and local field count to ViewDataBinding, which sizes its table
    // of observed fields from the count; a subclass with no observables passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
