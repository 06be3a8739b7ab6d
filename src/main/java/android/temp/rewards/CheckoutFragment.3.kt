package android.temp.rewards

import android.temp.prefs.PreferenceStore
import android.temp.util.isNetworkConnected
import android.temp.util.resolveLocale
import android.temp.util.showToast
import android.temp.viewmodel.CheckoutViewModel
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DeliverySlabsData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import java.math.BigDecimal
import java.util.Locale

class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var context: FoodCourtActivity

    // Card payment data
    private var cardPaymentData: CardPaymentData? = null

    // Delivery data
    private lateinit var deliveryData: DeliveryData

    // ViewModel for checkout operations
    private lateinit var viewModel: CheckoutViewModel

    /**
     * Check if user is logged in and load language data.
     */
    private fun checkLoginAndLoad() {
        // Nothing happens when the user is not logged in; no request is made and no message is
        // shown.
        if (PreferenceStore.getPreferences().getBoolean("is_logged_in", false)) {
            // When offline, only an error toast is shown, and the loading view is never displayed.
            if (isNetworkConnected(context)) {
                (context as BaseActivity).showLoadingView()
                viewModel.getLanguageData(
                    resolveLocale(
                        context,
                        (PreferenceStore.getPreferences().getString("LocaleKoufu", "1") as String).toString()
                    )
                )
            } else {
                context.showToast(
                    getString(R.string.msg_no_internet_connection), isError = true
                )
            }
        }
    }

    /**
     * Perform click on the payment image view.
     */
    private fun performImageClick() {
        (findChildView(R.id.iv_change_payment) as AppCompatImageView).performClick()
    }

    /**
     * Calculate the part of the offer share that exceeds the rounded distance based
     * delivery fee and the rounded slab based small basket fee.
     *
     * @param totalPayable Order subtotal, used to pick the slab
     * @param mOfferShare Amount compared against the fees
     * @return Remaining amount (0 if the fees are not exceeded)
     */
    private fun calculateExtraCharge(totalPayable: Float, mOfferShare: Float): Float {
        var slabCharge = "0"
        var distanceCharge = "0"

        //slab charges calculation
        for (i in 0 until deliveryData.getSlabsList().size) {
            val slabsData: DeliverySlabsData = deliveryData.getSlabsList().get(i)

            // Ranges are half-open, min inclusive and max exclusive, so a subtotal equal to one
            // slab's max falls into the next slab. The first match wins, and if no slab matches,
            // the fee stays "0".
            if ((slabsData.min.toFloat() <= totalPayable) && (slabsData.max.toFloat() > totalPayable)) {
                slabCharge = slabsData.fee
                break
            }
        }
        AnalyticsTracker.logScreen("totalPay>>>", totalPayable.toString() + "")
        AnalyticsTracker.logScreen("slabCharge>>>", slabCharge + "")

        //distance based fees
        var distance =
            deliveryData.getDelivery_distance() ?: "0" // Handle null delivery_distance

        // The raw distance is divided by 1000 before it is compared with the from/to bounds, so
        // "2500" becomes 2.5. A null distance counts as 0, and a non-numeric string throws
        // NumberFormatException.
        val dis = distance.toDouble() / 1000f

        AnalyticsTracker.logScreen("distance>>>", dis.toString() + "")
        for (i in 0 until deliveryData.getDistanceList().size) {
            val distanceData = deliveryData.getDistanceList().get(i)

            // Same half-open rule as the slabs: the first band with from <= dis < to sets the fee,
            // otherwise it stays "0".
            if (distanceData.from.toFloat() <= dis && distanceData.to.toFloat() > dis) {
                distanceCharge = distanceData.fee
                break
            }
        }
        AnalyticsTracker.logScreen("distanceCharge>>>", distanceCharge + "====")

        // Slab and distance fees act as multipliers of the base charge. For example, base 3 with a
        // slab fee of "1.5" gives 4.5.
        val smallBasketCharge =
            (deliveryData.base_delivery_charges.toFloat().toDouble() * slabCharge.toFloat())
        val deliveryCharge =
            (deliveryData.base_delivery_charges.toFloat().toDouble() * distanceCharge.toFloat())
        AnalyticsTracker.logScreen("deliveryFee>>>", deliveryCharge.toString() + "====")
        AnalyticsTracker.logScreen("smallBasketFee>>>", smallBasketCharge.toString() + "====")
        // Rounds up to one decimal place, so 4.53 becomes 4.6 and 4.50 stays 4.5. The "%.2f" text
        // is then "4.60", which parses back to 4.6.
        val deliveryChargeDecimal = BigDecimal.valueOf(deliveryCharge)
            .setScale(1, BigDecimal.ROUND_CEILING)
        // Formatted with a fixed locale so that the text can be parsed back as a number
        val deliveryChargeText = String.format(
            Locale.US, "%.2f", deliveryChargeDecimal
        )
        AnalyticsTracker.logScreen("deliveryFeeRounded>>>", deliveryChargeText + "====")
        val deliveryChargeRounded = deliveryChargeText.toFloat()

        // The offer share first covers the rounded delivery fee, then whatever is left covers the
        // rounded small basket fee. Only a strict excess over both is returned. For example, share
        // 10, delivery 4.6 and basket 2.0 give 3.4. A share equal to either fee gives 0.
        if (mOfferShare > deliveryChargeRounded) {
            val remainingShare = mOfferShare - deliveryChargeRounded
            // The small basket fee is rounded the same way as the delivery fee, so both are
            // compared at one-decimal precision.
            val smallBasketChargeDecimal = BigDecimal.valueOf(smallBasketCharge)
                .setScale(1, BigDecimal.ROUND_CEILING)
            val smallBasketChargeText = String.format(
                Locale.US, "%.2f", smallBasketChargeDecimal
            )
            AnalyticsTracker.logScreen("deliveryFeeRounded>>>", smallBasketChargeText + "====")
            val smallBasketChargeRounded = smallBasketChargeText.toFloat()
            if (remainingShare > smallBasketChargeRounded) {
                return remainingShare - smallBasketChargeRounded
            }
        }

        return 0f
    }

    /**
     * Update order status UI.
     *
     * @param orderStatus 0 shows the "placing order at" labels, any other value shows the status text
     */
    private fun updateOrderStatus(orderStatus: Int) {
        // Only 0 shows the "placing order at" labels; every other value, including negatives,
        // shows the status text.
        if (orderStatus == 0) {
            (context.getCachedView(R.id.txt_placing_order_at) as TextView).visibility =
                View.VISIBLE
            (context.getCachedView(R.id.txt_placing_order_at) as TextView).setText(
                getString(
                    R.string.lbl_placing_order_at
                )
            )
            (context.getCachedView(R.id.txt_placing_order_time) as TextView).visibility =
                View.VISIBLE
            (context.getCachedView(R.id.txt_order_status) as AppCompatTextView).visibility =
                View.GONE
        } else {
            (context.getCachedView(R.id.txt_placing_order_at) as TextView).visibility =
                View.GONE
            (context.getCachedView(R.id.txt_placing_order_time) as TextView).visibility =
                View.GONE
            (context.getCachedView(R.id.txt_order_status) as AppCompatTextView).visibility =
                View.VISIBLE
        }
    }

    /**
     * Update card display based on payment method.
     */
    private fun updateCardDisplay() {
        // With no card selected, the default logo and the "select payment method" prompt are
        // shown, and the discount badge and card number are hidden.
        if (cardPaymentData == null) {
            (findChildView(R.id.iv_discount_badge) as AppCompatImageView).visibility = View.GONE
            (findChildView(R.id.iv_card_logo) as AppCompatImageView).setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_dbs_posb_new)
            )
            (findChildView(R.id.txt_payment_mode) as AppCompatTextView).visibility =
                View.VISIBLE
            (findChildView(R.id.txt_payment_mode) as AppCompatTextView).setText(
                getString(
                    R.string.txt_select_payment_method
                )
            )
            (findChildView(R.id.txt_cardNo) as AppCompatTextView).visibility = View.GONE
        } else {
            // "2" and "4" share one logo, and any other or null type falls back to the
            // placeholder.
            when (cardPaymentData?.card_type) {
                "2", "4" -> {
                    (findChildView(R.id.iv_card_logo) as AppCompatImageView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_dbs_paylah)
                    )
                }

                "M" -> {
                    (findChildView(R.id.iv_card_logo) as AppCompatImageView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.paymentsdk_mastercard_logo)
                    )
                }

                "V" -> {
                    (findChildView(R.id.iv_card_logo) as AppCompatImageView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.paymentsdk_visa_logo)
                    )
                }

                else -> {
                    (findChildView(R.id.iv_card_logo) as AppCompatImageView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_placeholder)
                    )
                }
            }

            // The badge shows only for the exact value 1; null or any other value hides it.
            if (cardPaymentData?.can_apply_general_discount == 1) {
                findChildView(R.id.iv_discount_badge).visibility = View.VISIBLE
            } else {
                findChildView(R.id.iv_discount_badge).visibility = View.GONE
            }

            // A null or empty masked number hides the card number field instead of showing blank
            // text.
            if (!cardPaymentData?.mask_card_number.isNullOrEmpty()) {
                findChildView(R.id.txt_cardNo).visibility = View.VISIBLE
                (findChildView(R.id.txt_cardNo) as AppCompatTextView).text =
                    cardPaymentData?.mask_card_number ?: "" // Handle null
            } else {
                findChildView(R.id.txt_cardNo).visibility = View.GONE
            }
            (findChildView(R.id.txt_payment_mode) as AppCompatTextView).text =
                cardPaymentData?.bank_name ?: ""// Handle null
        }
    }

    /**
     * Set up click listeners for all interactive views.
     */
    private fun setClickListeners() {
        (findChildView(R.id.btn_modify) as Button).setOnClickListener(this)
        (findChildView(R.id.iv_back) as AppCompatImageView).setOnClickListener(this)
        (findChildView(R.id.btn_checkout) as Button).setOnClickListener(this)
        (findChildView(R.id.ll_add_more) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.ll_delivery_note) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.checkbox_secondary) as CheckBox).setOnClickListener(this)
        (findChildView(R.id.ll_delivery_charges) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.checkbox_primary) as CheckBox).setOnClickListener(this)
        (findChildView(R.id.cl_favourite) as ConstraintLayout).setOnClickListener(this)
        (findChildView(R.id.btn_place_order) as AppCompatButton).setOnClickListener(this)
        (findChildView(R.id.iv_change_payment) as AppCompatImageView).setOnClickListener(this)
        (findChildView(R.id.ll_unavailable_popup) as LinearLayout).setOnClickListener(this)
    }

    companion object {
        /**
         * Handle touch events on the delivery info drawable.
         */
        private fun onDrawableTouch(
            v: TextView,
            finalDeliveryMsg: String,
            fmCheckoutDelivery: CheckoutFragment,
            view: View,
            event: MotionEvent
        ): Boolean {
            // Only ACTION_UP is consumed. Every other action returns false, so the view keeps its
            // normal touch handling.
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable. Only a release within
                // that drawable's width from the view's right edge opens the dialog.
                if (event.getRawX() >= v.getRight() - v.compoundDrawables.get(2).bounds.width()) {
                    AppUtils.showConfirmDialog(
                        "200", finalDeliveryMsg, fmCheckoutDelivery.context
                    )
                    return true
                }
                return false
            }
            return false
        }
    }
}
