package android.temp.rewards

import android.annotation.SuppressLint
import android.content.Intent
import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.OptionData
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {

    private lateinit var activity: FoodCourtActivity
    private lateinit var checkoutAdapter: CheckoutListAdapter
    private lateinit var checkoutDataList: List<StoreData>
    private var availableCoupons: ArrayList<AvailableCouponData>? = null
    private var couponJson: JSONObject? = null
    private var couponCode: String? = null
    private val appliedDiscounts = HashMap<String, DiscountData>()
    private var deliveryData: DeliveryData? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llCoupan -> {
                if (availableCoupons != null) {
                    val couponIntent = Intent(activity, CommonActivity::class.java)
                    couponIntent.putExtra("redirect_to", 128)
                    couponIntent.putExtra(
                        "data", availableCoupons
                    )
                    couponIntent.putExtra("COUPON_CODE", couponCode)
                    startActivityForResult(couponIntent, 128)
                } else {

                    AndroidUtils.showToast(activity, "No Coupon Available!", 1, true)

                }


            }

            R.id.ivClose -> {
                val etvCoupon: AppCompatEditText =
                    requireView().findViewById(ResourceIds.couponCodeInput)
                etvCoupon.setText(null)
            }

            R.id.llSelectAddress -> {
                val addrIntent = Intent(activity, CommonActivity::class.java)
                addrIntent.putExtra("redirect_to", 123)
                startActivityForResult(addrIntent, 123)
            }
            R.id.ll_payment -> {
                val payIntent = Intent(activity, CommonActivity::class.java)
                payIntent.putExtra("redirect_to", 121)

                startActivityForResult(payIntent, 121)

            }

            R.id.btnConfirmOrder -> {


                var isAnyIssue = false
                var productName: String? = null
                var attributeName: String? = null
                var attributeFName: String? = null

                // Find the first option of a product that still needs a selection
                loop@ for (i in checkoutDataList.indices) {

                    val storeData = checkoutDataList[i]
                    val storeProdList = storeData.productData

                    if (storeProdList.size > 0) {
                        for (j in storeProdList.indices) {
                            val productData: ProductData = storeProdList[j]
                            val pOptions: ArrayList<Any?> = productData.option
                            for (k in pOptions.indices) {
                                val optionData = pOptions[k] as OptionData?
                                if (optionData!!.min.equals("1", true) && // min
                                    optionData.max.equals("1", true) && // max
                                    optionData.is_required.equals("1", true) // required
                                ) {

                                    //Issue msg
                                    if (optionData.selectedOption !== null && optionData.selectedOption == -1) {
                                        isAnyIssue = true
                                        productName = productData.product_title.toString()
                                        attributeName = optionData.label
                                        attributeFName = storeData.title.toString()
                                        break@loop
                                    }


                                } else {

                                    //Issue msg
                                    // check in selected options
                                    if (optionData.is_required == "" && optionData.selectedOptionsID.size < optionData.min.toInt()) {
                                        isAnyIssue = true
                                        productName = productData.product_title.toString()
                                        attributeName = optionData.label
                                        attributeFName = storeData.title.toString()
                                        break@loop
                                    }

                                }
                            }
                        }
                    }
                }

                if (isAnyIssue) {

                    val alertMessage = String.format(
                        getString(R.string.error_msg_for_select_any_option_from_attribute),
                        attributeName, attributeFName, productName
                    )

                    AppUtils.showConfirmDialog("", alertMessage, this.getActivity())
                    return
                }


                val isLoggedIn: Boolean =
                    PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)
                if (!isLoggedIn) {
                    return
                }


                val callback = callback@{ which: Int ->
                    if (which == 1) {
                        var etvDiningCharge: AppCompatTextView =
                            requireView().findViewById(ResourceIds.diningChargeText)
                        val cahcharge: String = etvDiningCharge.text.toString()
                        val dishcharge = cahcharge.replace("$", "")


                        if (dishcharge.trim().toString() == "") {

                            refreshCheckoutView(this)

                            return@callback

                        }
                        val diningChoice =
                            PreferenceStore.getSharedPreferences()
                                .getString("dining_choice", "1")


                        if (diningChoice == "") {
                            if (getAddressData(this) == null || getAddressData(this)!!.id
                                    .isNullOrEmpty() || getAddressData(this)!!.unit_number.isNullOrEmpty()
                            ) {
                                Toast.makeText(
                                    getFoodCourtActivity(this),
                                    getString(R.string.msg_please_enter_a_valid_delivery_address),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@callback
                            }

                        }


                        val llPayment = requireView().findViewById<LinearLayout>(ResourceIds.paymentLayout)

                        if (llPayment.visibility == View.VISIBLE && getCardPaymentData() == null) {
                            Toast.makeText(
                                getFoodCourtActivity(this),
                                getString(R.string.msg_please_select_payment_method),
                                Toast.LENGTH_LONG
                            ).show()
                            return@callback
                        }

                        refreshCheckoutView(this)
                    }
                }
                val context = getActivity()
                if (context != null) {
                    val appFullName: String =
                        (getString(R.string.msg_order_will_be_placed_at)
                                + activity.getOutletName() + getString(R.string.txt_full_stop))
                    val msgOrderProcessed = getString(R.string.msg_proceed_with_order)
                    val message = appFullName + msgOrderProcessed
                    DialogUtils.showConfirmationDialog(context, message, callback, getString(R.string.btn_yes), getString(R.string.btn_cancel)
                    )
                }
            }

            R.id.img_coupon_code -> {
                AppUtils.hideKeyboard(this.getActivity())
                val edtCoupon = requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                edtCoupon.clearFocus()
                appliedDiscounts.clear()
                couponCode = null
                couponJson = null
                val txtCouponCode = requireView().findViewById<AppCompatTextView>(ResourceIds.couponCodeText)
                txtCouponCode.text = null
                val llCouponApplied = requireView().findViewById<LinearLayout>(ResourceIds.couponAppliedLayout)
                llCouponApplied.visibility = View.GONE
                val etCouponCode = requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                etCouponCode.setText(null)
                etCouponCode.setError(null)
                val llCouponAvai = requireView().findViewById<LinearLayout>(ResourceIds.couponAvailableLayout)
                llCouponAvai.visibility = View.VISIBLE
                updateOrderTotals()
                populateStallDiscounts()
                checkoutAdapter.notifyDataSetChanged()
            }

            R.id.btn_coupon_code -> {
                updateCheckoutButton()
                when (requireView().findViewById<AppCompatButton>(ResourceIds.couponCodeButton).tag as Int) {
                    1 -> {
                        val etvAddress =
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                        val address =
                            etvAddress.text?.toString()?.let { it.trim() }
                        if (TextUtils.isEmpty(address.toString())) {
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                                .error = getString(R.string.hint_enter_promo_code)
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                                .requestFocus()
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                                .isFocusableInTouchMode = true
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                                .isFocusable = true
                            return
                        } else {
                            AppUtils.hideKeyboard(this.getActivity())
                            applyCoupon()
                        }
                    }

                    0 -> {
                        AppUtils.showConfirmDialog(
                            null,
                            getString(R.string.msg_already_on_discount),
                            this.getActivity()
                        )
                    }

                    2 -> AppUtils.showConfirmDialog(
                        null,
                        getString(R.string.msg_Product_not_eligible_for_promotion),
                        this.getActivity()
                    )
                }
            }

            R.id.cb_reward -> {
                toggleRewardPoints()
            }

            R.id.ll_rewards -> {
                val chbReward = requireView().findViewById<CheckBox>(ResourceIds.rewardCheckBox)
                if (chbReward.isEnabled()) chbReward.performClick()
            }

            R.id.cb_wallet -> updateWalletToggle()
            R.id.ll_wallet -> {
                val chbWallet = requireView().findViewById<CheckBox>(ResourceIds.walletCheckBox)
                if (chbWallet.isEnabled()) chbWallet.performClick()
            }

            R.id.btn_login -> {
                val loginIntent: Intent = Intent(getActivity(), LoginKotlinActivity::class.java)
                loginIntent.putExtra("call_login", true)
                startActivityForResult(loginIntent, 106)
            }

            else -> {}
        }
    }
}
