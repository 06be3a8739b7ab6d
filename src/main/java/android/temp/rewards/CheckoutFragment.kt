/*
 * Runs the checkout screen of a food-court cart. It lists the stores and products taken from the
 * host FoodCourtActivity, totals them, applies stall and coupon discounts, and adds delivery and
 * small-basket fees when dining_choice is "3". It then splits the payable amount between wallet,
 * reward points and a saved card, and sends coupon and order requests through CheckoutViewModel.
 * onViewCreated sets up once, fires the first requests and registers LiveData observers; companion
 * helpers hide the loading view and pass each reply to a member handler that updates fields and
 * views. The discount maps, the per-store total strings and the three payment amounts are read and
 * written across many methods, so recomputation must run in order: updateOrderTotals writes the
 * store totals that parseStoreTotal reads, populateStallDiscounts rebuilds stall discounts and
 * re-applies a saved coupon, and updateTotalPay turns the subtotal text and both maps into the
 * payable amount.
 */
package android.temp.rewards

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import com.google.gson.Gson
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.isNetworkConnected
import android.temp.util.resolveLocale
import android.temp.util.showToast
import android.temp.viewmodel.CheckoutViewModel
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AmountData
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.datalayer.model.AvailableCouponResponse
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.CheckoutResponse
import com.valberen.koufueat.datalayer.model.CouponData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DeliverySlabsData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.DistanceSlabsData
import com.valberen.koufueat.datalayer.model.EWalletAmountResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.OptionData
import com.valberen.koufueat.datalayer.model.PaymentAndEnetsResponse
import com.valberen.koufueat.datalayer.model.PaymentMethodData
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.RewardPointResponse
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.datalayer.model.Value
import com.valberen.koufueat.payment.WirecardWebPaymentActivity
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.RsaAesDecryptor
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.math.min
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * The fragment is its own click listener: setClickListeners registers it on every interactive
 * view, and onClick dispatches by view id. Views are reached through findChildView, so every
 * lookup goes through the viewCache map declared below.
 */
class CheckoutFragment : Fragment(), View.OnClickListener {

    /**
     * Set from promotion_price_is_stackable in handlePaymentMethodsResponse, with "2" as the
     * fallback. While it is "2", items with a special_price count as already discounted in
     * updateCheckoutButton and buildStoreDiscountPayload. It is also sent as delivery_type in the
     * order payload.
     */
    private var deliveryType = ""
    // Delivery data
    private lateinit var deliveryData: DeliveryData
    /**
     * Holds the payment_method of the last checkout reply that required payment. onActivityResult
     * compares it with "6" when the payment screen returns 402, to choose between loadCoupons and
     * a retry dialog.
     */
    private var paymentMethod: String? = null

    /**
     * The toggles move value between these three so that they add up to the payable amount.
     * updateOrderTotals and updateTotalPay overwrite cardAmount with the whole payable amount and
     * leave the other two as they are.
     */
    private var cardAmount = 0F // Amount should be paid from selected card
    private var pointsAmount = 0F // Amount should be paid using loyalty points
    private var walletAmount = 0F // Amount should be paid using wallet amount

    /**
     * The host activity, cast in onCreate. Inside this class the name hides Fragment.getContext,
     * so every use of context means this FoodCourtActivity. The cast throws ClassCastException if
     * the fragment sits in any other activity.
     */
    private lateinit var context: FoodCourtActivity
    /**
     * A new item-details dialog is built on each row tap. It gets this fragment as target with
     * request 115, and onActivityResult answers that request by recomputing totals.
     */
    private lateinit var helperFragment: ItemDetailsFragment
    /**
     * Keeps the first inflated view. onCreateView returns it again, and onViewCreated runs its
     * one-time setup only while this is still null.
     */
    private var rootView: View? = null
    /**
     * Stores with their products, taken in onCreate from the host's selectedStores. Deletions,
     * out-of-stock replies and price updates change it in place. The adapter was built on this
     * same list, so notifyDataSetChanged shows those changes.
     */
    private lateinit var checkoutDataList: MutableList<StoreData>
    /**
     * Wallet balance from the e-wallet reply; amount is a numeric string that updateWalletToggle
     * and refreshWalletBalance parse with toFloat.
     */
    private var amountData: AmountData? = null
    /**
     * Filled by loadSavedAddresses from the default_address or temp_address preference. Callers
     * check isInitialized before reading it, because it stays unset when neither preference holds
     * an address.
     */
    private lateinit var addressData: AddressData
    // Card payment data
    private var cardPaymentData: CardPaymentData? = null
    /**
     * Created in initCheckoutView; its row callback reports the store index, item index and tapped
     * view id.
     */
    private lateinit var checkoutAdapter: CheckoutListAdapter
    /**
     * Text of the coupon shown as applied, read from the input in applyDiscount. The
     * img_coupon_code click resets it to null, and buildOrderPayload sends it as coupon_code.
     */
    private var couponCode: String? = null
    /**
     * order_no of the last checkout reply that required payment; loadCoupons passes it to
     * oderDetailCheckout, and the "5" payment branch sends it as REQUEST_ID.
     */
    private var lastCode: String? = null
    /**
     * Data of the last accepted coupon, set by onCouponLoaded. While it is non-null,
     * populateStallDiscounts re-applies it after rebuilding stall discounts, so a coupon survives
     * quantity changes. Removing the coupon clears it.
     */
    private var couponJson: JSONObject? = null
    /**
     * Stays null until the coupon list arrives in onCouponsLoaded; a tap on llCoupan shows a toast
     * instead of the list while it is null.
     */
    private var availableCoupons: ArrayList<AvailableCouponData>? = null
    // ViewModel for checkout operations
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Reward redeem ratio as text in the form "a:b", set from reward_point_redeem_ratio. Until it
     * holds a colon, split gives one part and reward points are not converted to money.
     */
    private var couponText = ""
    /**
     * Only parseStoreTotal reads it, and nothing in this class assigns it again, so it stays "2".
     */
    private var deliveryType2 = "2"

    //hashmap  String is for store id
    private val storeDiscounts = HashMap<String, DiscountData>()
    /**
     * storeDiscounts, declared just above, holds per-store stall discounts (couponDiscount false)
     * and promotion "3" coupon shares (couponDiscount true); populateStallDiscounts clears it each
     * time. This map holds coupon discounts of promotion types "1" and "6" and is cleared only
     * when the coupon is removed. updateTotalPay and buildOrderPayload subtract both maps.
     */
    private val appliedDiscounts = HashMap<String, DiscountData>()
    /**
     * Store ids that a coupon may apply to; buildStoreDiscountPayload clears and refills it, and
     * updateCheckoutButton returns it as it is.
     */
    private val couponList = ArrayList<String>()

    /**
     * Maps a view id to its looked-up view. findChildView fills it and onDestroyView empties it.
     */
    var viewCache = mutableMapOf<Int, View>()
    /**
     * One Gson instance is shared by the card and address readers; payment handlers that write
     * JSON create their own.
     */
    private val gson = Gson()

    /**
     * Reads the card that handlePaymentMethodsResponse stored as JSON.
     */
    private fun loadSavedCard() {
        // Reset first, so an empty preference also drops a card chosen earlier.
        cardPaymentData = null
        val defaultCardData = PreferenceStore.getSharedPreferences().getString("default_card_details", "") as String
        if (defaultCardData.isNotEmpty()) {
            cardPaymentData = gson.fromJson(defaultCardData, CardPaymentData::class.java)
        }
    }

    /**
     * Called when the wallet checkbox is clicked, after the checkbox has already switched state.
     * When checked, the wallet covers as much of cardAmount as its balance allows. Example:
     * cardAmount 10 with balance 4 gives walletAmount 4 and cardAmount 6. With balance 12 it gives
     * walletAmount 10 and cardAmount 0, and the card section is hidden.
     */
    private fun updateWalletToggle() {
        if ((findChildView(ResourceIds.checkboxWallet) as CheckBox).isChecked) {
            // Acts only on a present, non-negative balance; a checked box with no balance leaves
            // all three amounts unchanged.
            if (amountData != null && amountData?.amount?.isNotEmpty() == true && (amountData?.amount?.toFloat() ?: 0F) >= 0F) {
                // Wallet balance covers the whole remaining amount
                if ((amountData?.amount?.toFloat() ?: 0F) >= cardAmount) {
                    // The wallet takes the whole remaining amount, so no card charge is left.
                    walletAmount = cardAmount
                    cardAmount = 0F
                    (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.GONE

                    // With nothing left to pay, reward points are disabled unless already in use,
                    // so they cannot be added on top.
                    if (!(findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isChecked) {
                        (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = false
                    }
                } else {
                    // Partial cover: the whole balance goes to the wallet and the card pays the
                    // rest.
                    walletAmount = amountData?.amount.toString().toFloat()
                    cardAmount -= amountData?.amount.toString().toFloat()
                    (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.VISIBLE
                    (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = true
                }
            }
        } else {
            // Unchecking returns the wallet share to the card amount.
            cardAmount = cardAmount + walletAmount
            walletAmount = 0F
            (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.VISIBLE
            (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = true
            // If points are also in use, their share is added back as well (walletAmount is
            // already zero here), and toggleRewardPoints works out the points share again against
            // the larger card amount. Example: card 0, points 6, wallet 4; unchecking the wallet
            // gives card 4, then card 10, and points with enough value take all 10.
            if ((findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isChecked) {
                cardAmount = cardAmount + pointsAmount + walletAmount
                toggleRewardPoints()
            }
        }

        // Logs the split after every change, for checking that the three parts still add up.
        AnalyticsTracker.logScreen("CHECK_Price2", "Price>> $cardAmount" + "Reward>> $pointsAmount" + "Wallet>> $walletAmount")
    }

    /**
     * Returns the unrounded delivery fee plus the unrounded small-basket fee for an amount;
     * deliveryData must already be set. Each fee is base_delivery_charges times a multiplier from
     * the first matching range. Example: base 2, total 12 inside slab [10,15) with fee 0.5 gives
     * 1.0; a distance of 2500 m is 2.5 km, inside range [2,3) with fee 1.5, giving 3.0; the result
     * is 4.0.
     */
    private fun calculateDeliveryFee(totalPay: Double): Float {
        var slabCharge = "0"
        // Slabs are half-open, min inclusive and max exclusive, and the first match wins; with no
        // match the multiplier stays "0" and that fee is zero.
        for (i in 0 until deliveryData.slabsList.size) {
            val slab: DeliverySlabsData = deliveryData.slabsList.get(i)
            if (slab.min.toFloat() <= totalPay && slab.max.toFloat() > totalPay) {
                slabCharge = slab.fee
                break
            }
        }

        AnalyticsTracker.logScreen("totalPay>>>", "" + totalPay)
        AnalyticsTracker.logScreen("slabCharge>>>", "" + slabCharge)

        var distanceCharge = "0"
        // delivery_distance is in metres and is turned into kilometres; a null distance counts as
        // zero.
        var distance = (deliveryData.delivery_distance?.toDouble() ?: 0.0) / 1000.toFloat()

        AnalyticsTracker.logScreen("distance>>>", "" + distance)

        for (distanceSlab: DistanceSlabsData in deliveryData.distanceList) {
            if (distanceSlab.from.toFloat() <= distance && distanceSlab.to.toFloat() > distance) {
                distanceCharge = distanceSlab.fee
                break
            }
        }

        AnalyticsTracker.logScreen("distanceCharge>>>", distanceCharge + "====")

        // Both fees scale the same base charge; only the multiplier differs.
        val smallBasketFee = deliveryData.base_delivery_charges.toFloat() * slabCharge.toFloat()
        val deliveryFee = deliveryData.base_delivery_charges.toFloat() * distanceCharge.toFloat()

        AnalyticsTracker.logScreen("deliveryFeeee>>>", deliveryFee.toString() + "====")
        AnalyticsTracker.logScreen("smallBasketFeeee>>>", smallBasketFee.toString() + "====")

        return (deliveryFee + smallBasketFee)
    }

    /**
     * Leaves the host activity with result code 111 and a redirect_to extra of 113 when
     * dining_choice is "3", otherwise 112. Every dialog click handler of this fragment ends here.
     */
    private fun returnWithRedirect() {
        context.resultIntent.putExtra(
            "redirect_to",
            if ((PreferenceStore.getSharedPreferences().getString("dining_choice", "1") as String) == "3")
                113
            else
                112
        )
        // The result is set on the host's shared resultIntent, so extras put earlier, such as
        // is_login, go back with it.
        context.setResult(111, context.resultIntent)
        context.finish()
    }

    /**
     * Adds the delivery and small-basket fees to totalPay, lays out the two fee rows and, when
     * dataObject holds a coupon, takes its delivery discount off those fees. The final fees and
     * discount parts are written into deliveryData, where buildOrderPayload reads them. Without
     * deliveryData it returns totalPay unchanged.
     */
    private fun calculateCheckoutTotal(totalPay: Float, dataObject: JSONObject?): Float {
        var grandTotal = totalPay
        // deliveryData arrives only with the PaymentMethodData reply, so this can run before any
        // delivery data exists.
        if (this::deliveryData.isInitialized) {
            // Fees and discount are reset first, so values from an earlier call or an earlier
            // coupon never reach the payload.
            deliveryData.delivery_fee = "0.00"
            deliveryData.small_basket_fee = "0.00"

            deliveryData.coupon_or_stall_discount = 0.00f

            var grandTotal1 = 0f
            var promotionType = ""

            // A missing promotion_type only prints the stack trace and leaves the value as
            // initialised.
            if (dataObject != null) {
                try {
                    promotionType = dataObject.getString("promotion_type")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // When set, a help icon on the small-basket row shows this message.
            var discountMessage: String? = null
            var slabCharge = "0"
            if (promotionType == "") {
                grandTotal1 =
                    (findChildView(ResourceIds.grandTotalView) as AppCompatTextView).text.toString().trim()
                        .replace("$", "").toFloat()
                // This slab search reads the amount from grandTotalView with the dollar sign
                // removed. When a higher slab exists, the hint states how much more to spend and
                // how much the fee drops. Example: total 12 in [10,15) with fee 0.5 and next slab
                // min 15 with fee 0.2 gives 3.0 and 0.3.
                for (i in 0 until deliveryData.slabsList.size) {
                    val slabObject: DeliverySlabsData = deliveryData.slabsList[i]
                    if (slabObject.min.toFloat() <= grandTotal1 && slabObject.max.toFloat() > grandTotal1) {
                        slabCharge = slabObject.fee
                        // The last slab has no higher tier, so no hint is built for it.
                        if (i < deliveryData.slabsList.size - 1) {
                            discountMessage =
                                String.format(
                                    getString(R.string.text_discount_delivery_fee_msg),
                                    deliveryData.slabsList[i + 1].min.toFloat() - grandTotal1,
                                    slabObject.fee.toFloat() - deliveryData.slabsList[i + 1].fee.toFloat()
                                )
                        }
                        break
                    }
                }
                AnalyticsTracker.logScreen("grandTotal>>>", "$grandTotal1")
                AnalyticsTracker.logScreen("slabCharge>>>", "$slabCharge")
            } else {
                // This slab search uses the amount passed in, already reduced by discounts,
                // instead of the text on screen.
                for (i in 0 until deliveryData.slabsList.size) {
                    val slabObject: DeliverySlabsData = deliveryData.slabsList[i]
                    if (slabObject.min.toFloat() <= grandTotal && slabObject.max.toFloat() > grandTotal) {
                        slabCharge = slabObject.fee
                        if (i < deliveryData.slabsList.size - 1) {
                            // The hint comes from small_basket_fee_popup_message, with its
                            // tier_amount token replaced by a value built from the last slab's
                            // min.
                            val tierAmount = String.format(
                                Locale.getDefault(),
                                "",
                                deliveryData.slabsList[deliveryData.slabsList.size - 1].min.toFloat().toInt()
                            )
                            discountMessage =
                                deliveryData.small_basket_fee_popup_message?.replace("tier_amount", tierAmount)
                        }
                        break
                    }
                }
                AnalyticsTracker.logScreen("totalPay>>>", "$grandTotal")
                AnalyticsTracker.logScreen("slabCharge>>>", "$slabCharge")
            }

            // Distance is turned from metres into kilometres before the range search, as in
            // calculateDeliveryFee.
            var distance =
                0.0
            if (deliveryData.delivery_distance != null) distance =
                deliveryData.delivery_distance!!.toDouble()
            distance /= 1000
            AnalyticsTracker.logScreen("distance>>>", "" + distance)
            var distanceCharge = "0"
            for (distance1 in deliveryData.distanceList) {
                if (distance1.from.toFloat() <= distance && distance1.to.toFloat() > distance) {
                    distanceCharge = distance1.fee
                    break
                }
            }
            AnalyticsTracker.logScreen("distanceCharge>>>", "$distanceCharge====")

            // Same formula as calculateDeliveryFee, but computed as Double so BigDecimal.valueOf
            // can round it below.
            val smallBasketFee =
                deliveryData.base_delivery_charges.toFloat().toDouble() * slabCharge.toFloat()

            val deliveryFee = deliveryData.base_delivery_charges.toFloat().toDouble() * distanceCharge.toFloat()
            AnalyticsTracker.logScreen("deliveryFee>>>", "$deliveryFee====")
            AnalyticsTracker.logScreen("smallBasketFee>>>", "$smallBasketFee====")
            // Fees are rounded up to one decimal place with ROUND_CEILING, so 2.34 becomes 2.4
            // while 2.30 stays 2.3.
            val deliveryFeeStr = (BigDecimal.valueOf(
                deliveryFee
            ).setScale(1, BigDecimal.ROUND_CEILING))
            val deliveryFeeRoundedStr = kotlin.String.format(
                Locale.getDefault(),
                "",
                deliveryFeeStr
            )
            AnalyticsTracker.logScreen("deliveryFeeRounded>>>", "$deliveryFeeRoundedStr====")
            var deliveryFeeRounded =
                deliveryFeeRoundedStr.toFloat()

            val smallBasketFeeStr = (BigDecimal.valueOf(
                smallBasketFee
            ).setScale(1, BigDecimal.ROUND_CEILING))
            val smallBasketFeeRoundedStr = kotlin.String.format(
                Locale.getDefault(),
                "",
                smallBasketFeeStr
            )
            AnalyticsTracker.logScreen("deliveryFeeRounded>>>", "$smallBasketFeeRoundedStr====")
            var smallBasketFeeRounded =
                smallBasketFeeRoundedStr.toFloat()

            // Both fee rows come from the same stall-discount layout; the first shows the delivery
            // fee and the second the small-basket fee.
            val binding = layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)
            val priceStallTextView: TextView =
                binding.findViewById(R.id.txt_discount_stall_name)
            val price_lbl_StallTextView: TextView =
                binding.findViewById(R.id.txt_discount_stall_price)
            priceStallTextView.text = String.format(
                "",
                getString(R.string.txt_delivery_fee)
            )

            // The small-basket row, which carries the help icon when a hint exists.
            val feeRowView =
                layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)
            val priceBasketStallTextView: TextView =
                feeRowView.findViewById(R.id.txt_discount_stall_name)
            val price_lbl_BasketStallTextView: TextView =
                feeRowView.findViewById(R.id.txt_discount_stall_price)
            priceBasketStallTextView.text = String.format(
                "",
                getString(R.string.txt_small_basket_fee)
            )
            // The icon is given fixed 48 by 48 pixel bounds, because setCompoundDrawables draws a
            // drawable only with bounds set.
            if (discountMessage != null) {
                val drawable = resources.getDrawable(R.drawable.ic_help)
                drawable.setBounds(0, 0, 48, 48)
                priceBasketStallTextView.setCompoundDrawables(null, null, drawable, null)
                val helpMessage: String = discountMessage
                // helpMessage is a non-null copy of the hint for the listener; onDrawableTouch
                // shows it only when the touch ends over the icon.
                priceBasketStallTextView.setOnTouchListener { v, event ->
                    onDrawableTouch(priceBasketStallTextView, helpMessage, this@CheckoutFragment, v, event)
                }
            }
            // A coupon is in effect: couponDiscount makes buildOrderPayload send discount and
            // coupon_code.
            if (dataObject != null) {
                deliveryData.couponDiscount = true
                var discountType = ""
                var discountValue = ""
                var discountNum = 0f
                var promotionStores: JSONArray? = null
                // If any key is missing or discount_value is not numeric, the discount falls to 0
                // and the fees stay in full.
                try {
                    promotionType = dataObject.getString("promotion_type")
                    discountType = dataObject.getString("discount_type")
                    discountValue = dataObject.getString("discount_value")
                    promotionStores = dataObject.getJSONArray("store_ids")
                    discountNum = discountValue.toFloat()
                } catch (e: JSONException) {
                    discountNum = 0f
                    e.printStackTrace()
                }
                // Stored so that buildOrderPayload can send the discount split for promotion "3".
                deliveryData.promotion_type = promotionType

                if (promotionType == "") {
                    if (discountType == "") {
                        (findChildView(ResourceIds.couponMessageView) as AppCompatTextView).text =
                            String.format(
                                requireActivity().getString(R.string.txt_discount_percentage_msg),
                                discountValue
                            )
                        // Turns discount_value into a percentage of the rounded delivery fee.
                        // Example: 50 with a fee of 4.0 gives 2.0.
                        discountNum = (discountNum * deliveryFeeRounded / 100)
                    } else {
                        if (discountType == "") {
                            (findChildView(ResourceIds.couponMessageView) as AppCompatTextView).text =
                                String.format(
                                    requireActivity().getString(R.string.txt_discount_price_msg),
                                    discountValue
                                )
                        } else {
                            discountNum = 0f
                        }
                    }
                    deliveryData.coupon_or_stall_discount = discountNum

                    // Built like buildPriceSpan: the old fee struck through at 14sp, then the
                    // reduced fee at 16sp in red.
                    val couponBuilder = SpannableStringBuilder()
                    val priceCouponStr = kotlin.String.format("", deliveryFeeRoundedStr)
                    val discountSpan = SpannableString(priceCouponStr)
                    discountSpan.setSpan(
                        StrikethroughSpan(), 0, discountSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val sizeSpan1 = AbsoluteSizeSpan(14, true)
                    discountSpan.setSpan(
                        sizeSpan1, 0, discountSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    couponBuilder.append(discountSpan)

                    // The discount comes off the delivery fee only; the small-basket row keeps its
                    // full fee.
                    deliveryFeeRounded -= discountNum
                    val nameSpan1 = kotlin.String.format(Locale.getDefault(), "", deliveryFeeRounded)
                    val nameSpan = SpannableString(nameSpan1)
                    val sizeSpan = AbsoluteSizeSpan(16, true)
                    nameSpan.setSpan(sizeSpan, 0, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val colorSpan =
                        resources.getColor(R.color.red_color)
                    val foregroundColorSpan = ForegroundColorSpan(colorSpan)
                    nameSpan.setSpan(foregroundColorSpan, 0, nameSpan.length, 0)
                    couponBuilder.append(nameSpan)
                    price_lbl_StallTextView.setText(couponBuilder, TextView.BufferType.SPANNABLE)
                    price_lbl_BasketStallTextView.text = kotlin.String.format("", smallBasketFeeRoundedStr)

                } else if (promotionType == "") {
                    if (discountType == "") {
                        // Collects the promoted store ids, sums their totals with parseStoreTotal,
                        // adds the unrounded fees for that sum, and takes discount_value percent
                        // of the result. Example: promoted stores total 20 and
                        // calculateDeliveryFee(20) is 4, so 10 percent gives 2.4.
                        val subtotalArray = ArrayList<String>()
                        var subtotal = 0.0

                        if (promotionStores != null) {
                            for (i in 0 until promotionStores.length()) {
                                try {
                                    subtotalArray.add(promotionStores.getString(i))
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Stores outside store_ids add nothing to the amount the discount is based
                        // on.
                        for (i in checkoutDataList.indices) {
                            if (subtotalArray.contains(
                                    checkoutDataList[i].store_id
                                )
                            ) {
                                subtotal += parseStoreTotal(checkoutDataList[i]).toDouble()
                            }
                        }
                        val deliveryBasketAmount = subtotal + calculateDeliveryFee(subtotal)
                        val discountStores = (deliveryBasketAmount * discountNum / 100).toFloat()
                        deliveryData.coupon_or_stall_discount = discountStores
                        // Whatever exceeds the delivery fee is taken off the small basket fee
                        val remainingDiscount: Float
                        // The discount fills the delivery fee first and passes any remainder on.
                        // Example: rounded delivery fee 2.0 with discount 2.4 records
                        // delivery_charges_discount 2.0, sets the fee to 0 and leaves 0.4 for the
                        // small-basket fee.
                        if (discountStores > deliveryFeeRounded) {
                            remainingDiscount = discountStores - deliveryFeeRounded
                            deliveryData.delivery_charges_discount = deliveryFeeRounded
                            deliveryFeeRounded = 0f
                        } else {
                            deliveryFeeRounded -= discountStores
                            deliveryData.delivery_charges_discount =
                                discountStores
                            remainingDiscount = 0f
                        }
                        val deliveryFeeRoundedStr1 =
                            kotlin.String.format(Locale.getDefault(), "", deliveryFeeRounded)

                        price_lbl_StallTextView.setText(
                            buildPriceSpan(deliveryFeeRoundedStr, deliveryFeeRoundedStr1),
                            TextView.BufferType.SPANNABLE
                        )


                        // The small-basket row shows a struck-through old price only when part of
                        // the discount reaches it.
                        if (remainingDiscount != 0f) {
                            // The remainder is capped at the small-basket fee, so neither fee goes
                            // below zero.
                            if (remainingDiscount > smallBasketFeeRounded) {
                                deliveryData.small_basket_fee_discount =
                                    smallBasketFeeRounded
                                smallBasketFeeRounded = 0f
                            } else {
                                smallBasketFeeRounded -= remainingDiscount
                                deliveryData.small_basket_fee_discount = remainingDiscount
                            }
                            val smallBasketFeeRoundedStr1 =
                                kotlin.String.format(
                                    Locale.getDefault(),
                                    "",
                                    smallBasketFeeRounded
                                )
                            price_lbl_BasketStallTextView.setText(
                                buildPriceSpan(smallBasketFeeRoundedStr, smallBasketFeeRoundedStr1),
                                TextView.BufferType.SPANNABLE
                            )
                        } else {
                            price_lbl_BasketStallTextView.text =
                                kotlin.String.format(
                                    Locale.getDefault(),
                                    "",
                                    smallBasketFeeRounded
                                )
                        }
                    } else if (discountType == "") {
                        // A fixed discount amount, split between delivery fee and small-basket fee
                        // in the same order as the branch above.
                        deliveryData.coupon_or_stall_discount = discountNum
                        // Whatever exceeds the delivery fee is taken off the small basket fee
                        val remainingDiscount: Float
                        // Example: delivery fee 1.5 and discount 3 record 1.5 as delivery discount
                        // and leave 1.5 for the small-basket fee.
                        if (discountNum > deliveryFeeRounded) {
                            remainingDiscount = discountNum - deliveryFeeRounded
                            deliveryData.delivery_charges_discount = deliveryFeeRounded
                            deliveryFeeRounded = 0f
                        } else {
                            deliveryFeeRounded -= discountNum
                            deliveryData.delivery_charges_discount = discountNum
                            remainingDiscount = 0f
                        }
                        val deliveryFeeRoundedStr1 =
                            kotlin.String.format(
                                Locale.getDefault(),
                                "",
                                deliveryFeeRounded
                            )

                        price_lbl_StallTextView.setText(
                            buildPriceSpan(deliveryFeeRoundedStr, deliveryFeeRoundedStr1),
                            TextView.BufferType.SPANNABLE
                        )


                        if (remainingDiscount != 0f) {
                            if (remainingDiscount > smallBasketFeeRounded) {
                                deliveryData.small_basket_fee_discount =
                                    smallBasketFeeRounded
                                smallBasketFeeRounded = 0f
                            } else {
                                smallBasketFeeRounded -= remainingDiscount
                                deliveryData.small_basket_fee_discount = remainingDiscount
                            }
                            val smallBasketFeeRoundedStr1 =
                                kotlin.String.format(
                                    Locale.getDefault(),
                                    "",
                                    smallBasketFeeRounded
                                )
                            price_lbl_BasketStallTextView.setText(
                                buildPriceSpan(smallBasketFeeRoundedStr, smallBasketFeeRoundedStr1),
                                TextView.BufferType.SPANNABLE
                            )
                        } else {
                            price_lbl_BasketStallTextView.text = kotlin.String.format(Locale.getDefault(),"",smallBasketFeeRounded)
                        }
                    }
                }
            } else {
                // No coupon: both flags are cleared, so the order payload carries no delivery
                // discount.
                deliveryData.promotion_type = null
                deliveryData.couponDiscount = false
                price_lbl_StallTextView.text = kotlin.String.format("",deliveryFeeRoundedStr)
                price_lbl_BasketStallTextView.text = kotlin.String.format("",smallBasketFeeRoundedStr)
            }
            (findChildView(ResourceIds.feeContainer) as LinearLayout).removeAllViews()
            (findChildView(ResourceIds.feeContainer) as LinearLayout).addView(binding)
            (findChildView(ResourceIds.feeContainer) as LinearLayout).addView(feeRowView)
            val deliveryFeeText = kotlin.String.format(Locale.getDefault(), "",deliveryFeeRounded)
            val smallBasketFeeText = kotlin.String.format(Locale.getDefault(), "",smallBasketFeeRounded)
            // These strings are what buildOrderPayload sends as delivery_charges and
            // small_basket_fee.
            deliveryData.delivery_fee = deliveryFeeText
            deliveryData.small_basket_fee = smallBasketFeeText
            // The returned amount includes both fees after any coupon reduction.
            grandTotal = grandTotal + deliveryFeeRounded + smallBasketFeeRounded
        }
        return grandTotal
    }

    /**
     * Check if user is logged in and load language data.
     */
    private fun checkLoginAndLoad() {
        // Only a logged-in user's payment info is requested; the host's loading view stays up
        // until an observer hides it.
        if (PreferenceStore.getPreferences().getBoolean("is_logged_in", false)) {
            // Without a network connection only an error toast is shown.
            if (isNetworkConnected(context)) {
                (context as BaseActivity).showLoadingView()
                // The LocaleKoufu preference is mapped by resolveLocale to the language code sent
                // with the request.
                viewModel.getPaymentInfo(
                    resolveLocale(
                        context,
                        (PreferenceStore.getPreferences().getString("LocaleKoufu", "1") as String)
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
     * Perform click on the coupon's remove icon, which recomputes the totals.
     */
    private fun performImageClick() {
        (findChildView(R.id.img_coupon_code) as AppCompatImageView).performClick()
    }

    /**
     * Calculate the part of the offer share that exceeds the rounded distance based
     * delivery fee and the rounded slab based small basket fee.
     *
     * @param totalPayable Order subtotal, used to pick the slab
     * @param offerShare Amount compared against the fees
     * @return Remaining amount (0 if the fees are not exceeded)
     */
    private fun calculateExtraCharge(totalPayable: Float, offerShare: Float): Float {
        // Both multipliers start at "0", so an amount or distance outside every range adds no fee.
        var slabCharge = "0"
        var distanceCharge = "0"

        //slab charges calculation
        for (i in 0 until deliveryData.slabsList.size) {
            val slabsData: DeliverySlabsData = deliveryData.slabsList.get(i)

            if ((slabsData.min.toFloat() <= totalPayable) && (slabsData.max.toFloat() > totalPayable)) {
                slabCharge = slabsData.fee
                break
            }
        }
        AnalyticsTracker.logScreen("totalPay>>>", totalPayable.toString() + "")
        AnalyticsTracker.logScreen("slabCharge>>>", slabCharge + "")

        //distance based fees
        var distance =
            deliveryData.delivery_distance ?: "0" // Handle null delivery_distance

        // Kilometres, as in the other fee methods; a null distance was replaced by "0" above.
        val dis = distance.toDouble() / 1000f

        AnalyticsTracker.logScreen("distance>>>", dis.toString() + "")
        for (i in 0 until deliveryData.distanceList.size) {
            val distanceData = deliveryData.distanceList.get(i)

            if (distanceData.from.toFloat() <= dis && distanceData.to.toFloat() > dis) {
                distanceCharge = distanceData.fee
                break
            }
        }
        AnalyticsTracker.logScreen("distanceCharge>>>", distanceCharge + "====")

        val smallBasketCharge =
            (deliveryData.base_delivery_charges.toFloat().toDouble() * slabCharge.toFloat())
        val deliveryCharge =
            (deliveryData.base_delivery_charges.toFloat().toDouble() * distanceCharge.toFloat())
        AnalyticsTracker.logScreen("deliveryFee>>>", deliveryCharge.toString() + "====")
        AnalyticsTracker.logScreen("smallBasketFee>>>", smallBasketCharge.toString() + "====")
        val deliveryChargeDecimal = BigDecimal.valueOf(deliveryCharge)
            .setScale(1, BigDecimal.ROUND_CEILING)
        // Formatted with a fixed locale so that the text can be parsed back as a number
        val deliveryChargeText = String.format(
            Locale.US, "%.2f", deliveryChargeDecimal
        )
        AnalyticsTracker.logScreen("deliveryFeeRounded>>>", deliveryChargeText + "====")
        val deliveryChargeRounded = deliveryChargeText.toFloat()

        // Worked example: offer 5, rounded delivery 2.4, rounded small basket 1.3; 5 minus 2.4 is
        // 2.6, which exceeds 1.3, so 1.3 is returned. With offer 3 the remainder 0.6 does not
        // exceed 1.3 and the result is 0.
        if (offerShare > deliveryChargeRounded) {
            val remainingShare = offerShare - deliveryChargeRounded
            val smallBasketChargeDecimal = BigDecimal.valueOf(smallBasketCharge)
                .setScale(1, BigDecimal.ROUND_CEILING)
            val smallBasketChargeText = String.format(
                Locale.US, "%.2f", smallBasketChargeDecimal
            )
            AnalyticsTracker.logScreen("deliveryFeeRounded>>>", smallBasketChargeText + "====")
            val smallBasketChargeRounded = smallBasketChargeText.toFloat()
            // The small-basket fee is rounded only when the delivery fee has been exceeded,
            // because otherwise the result is 0 anyway.
            if (remainingShare > smallBasketChargeRounded) {
                return remainingShare - smallBasketChargeRounded
            }
        }

        // Every case where the offer does not exceed both fees ends here.
        return 0f
    }

    /**
     * Update order status UI.
     *
     * @param orderStatus 0 shows the "placing order at" labels, any other value shows the status text
     */
    private fun updateOrderStatus(orderStatus: Int) {
        // These views belong to the host activity and are read through its getCachedView; onResume
        // passes 0 and onPause passes 8.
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
        // With no card the logo falls back to a default drawable, the mode text asks the user to
        // select a payment method, and the discount badge and card number are hidden.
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
            // card_type picks the logo: "2" and "4" share one drawable, "M" and "V" each have
            // their own, and any other value, null included, gets the placeholder.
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

            // Same flag that populateStallDiscounts checks, so the badge is shown exactly when
            // stall discounts are applied.
            if (cardPaymentData?.can_apply_general_discount == 1) {
                findChildView(R.id.iv_discount_badge)!!.visibility = View.VISIBLE
            } else {
                findChildView(R.id.iv_discount_badge)!!.visibility = View.GONE
            }

            // The masked number row is shown only when there is one; otherwise only the bank name
            // appears.
            if (!cardPaymentData?.mask_card_number.isNullOrEmpty()) {
                findChildView(R.id.txt_cardNo)!!.visibility = View.VISIBLE
                (findChildView(R.id.txt_cardNo) as AppCompatTextView).text =
                    cardPaymentData?.mask_card_number ?: "" // Handle null
            } else {
                findChildView(R.id.txt_cardNo)!!.visibility = View.GONE
            }
            (findChildView(R.id.txt_payment_mode) as AppCompatTextView).text =
                cardPaymentData?.bank_name ?: ""// Handle null
        }
    }

    /**
     * Set up click listeners for all interactive views.
     */
    private fun setClickListeners() {
        (findChildView(R.id.btn_login) as Button).setOnClickListener(this)
        (findChildView(R.id.ivClose) as AppCompatImageView).setOnClickListener(this)
        (findChildView(R.id.btnConfirmOrder) as Button).setOnClickListener(this)
        (findChildView(R.id.llCoupan) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.ll_payment) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.cb_reward) as CheckBox).setOnClickListener(this)
        (findChildView(R.id.ll_rewards) as LinearLayout).setOnClickListener(this)
        (findChildView(R.id.cb_wallet) as CheckBox).setOnClickListener(this)
        (findChildView(R.id.llSelectAddress) as ConstraintLayout).setOnClickListener(this)
        (findChildView(R.id.btn_coupon_code) as AppCompatButton).setOnClickListener(this)
        (findChildView(R.id.img_coupon_code) as AppCompatImageView).setOnClickListener(this)
        (findChildView(R.id.ll_wallet) as LinearLayout).setOnClickListener(this)
    }

    /**
     * Builds the cart-details request address for the stored dining choice and passes it to
     * viewModel.getPaymentMethod. A PaymentMethodData body in checkoutLiveData later sets
     * deliveryData and shows the delivery info.
     */
    private fun requestCheckoutUrl() {
        if (AndroidUtils.isNetworkConnected(context)) {
            AnalyticsTracker.logScreen("abcd", "checkout payment method api")

            context.showLoadingView()
            // Values other than "1", "2" and "3" match no branch and leave checkoutUrl as
            // initialised.
            val diningChoice = PreferenceStore.preferences.getString("dining_choice", "1") as String
            var checkoutUrl = ""
            // Only "3" adds outlet, coordinates and order total; the coordinates are empty when no
            // address is loaded, and the order total is the orderTotal text without its dollar
            // sign.
            when (diningChoice) {
                "1" -> {
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                context,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String)
                            )
                        }&dining_choice=1"
                }

                "2" -> {
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                context,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String)
                            )
                        }&dining_choice=2"
                }

                "3" -> {
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                context,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String)
                            )
                        }" +
                                "&outlet_id=${context.outletId}&lat=${if (::addressData.isInitialized) addressData.lat else ""}&lng=${if (::addressData.isInitialized) addressData.long else ""}&dining_choice=3&order_total=${
                                    requireView().findViewById<AppCompatTextView>(
                                        ResourceIds.orderTotal
                                    ).text.toString().replace("$", "").trim()
                                }"
                }
            }

            // The {lang_code} token sits in the path, so it is replaced after the query, which
            // already holds the same code.
            checkoutUrl = checkoutUrl.replace(
                "{lang_code}",
                AndroidUtils.resolveLocale(context, (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String))
            )
            AnalyticsTracker.logScreen("abcd", "checkout url String:-$checkoutUrl")

            // The loading view shown above is hidden by the checkoutLiveData observer.
            viewModel.getPaymentMethod(checkoutUrl)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    private fun observeViewModel() {

        // Observers are tied to this fragment, so they stay registered while its view is destroyed
        // and created again, and they hand on only results that this fragment has not seen.
        viewModel.checkoutLiveData.observe(this, Observer {

            // Loading is hidden for every result, failed ones included, before the success check.
            context.hideLoadingView()
            if (context.getSuccessResponse(it)) {
                AnalyticsTracker.logScreen("abcd", "checkout response (place order response)")

                // Retrofit leaves body() null for a non-2xx reply, so a 417 reply is read from
                // errorBody() as a CheckoutResponse and goes to the out-of-stock handling.
                val response = it.response as Response<*>?
                if (response?.code() == OUT_OF_STOCK_CODE) {
                    val gson = Gson()
                    handleCheckoutResponse(
                        gson.fromJson(
                            response.errorBody()?.string(),
                            CheckoutResponse::class.java
                        )
                    )
                }

                // A successful order reply and a cart-details reply arrive on the same LiveData
                // and are told apart by body type.
                if (response?.body() is CheckoutResponse) {
                    AnalyticsTracker.logScreen("abcd", "checkout this is checkout response")

                    val checkoutResponse =
                        response?.body() as CheckoutResponse
                    AnalyticsTracker.logScreen("CheckoutResponse", "" + checkoutResponse)
                    handleCheckoutResponse(checkoutResponse)
                } else if (response?.body() is PaymentMethodData) {


                    AnalyticsTracker.logScreen("abcd", "checkout this is payment method data response")

                    val paymentMethodData = response?.body() as PaymentMethodData
                    AnalyticsTracker.logScreen("CheckoutResponse", "" + paymentMethodData)

                    // A reply without delivery_data keeps the earlier deliveryData and skips the
                    // refresh.
                    paymentMethodData.delivery_data?.let { deliveryData ->
                        this@CheckoutFragment.deliveryData = deliveryData
                        showDeliveryInfo()
                    }

                }
            }
        })

        // Each LiveData goes through a companion helper to a member handler, and the names do not
        // match: orderLiveData reaches onCouponsLoaded, paymentLiveData the e-wallet handler,
        // languageLiveData the payment-methods handler, cancelLiveData onSubmitResponse,
        // detailLiveData onOrderStatusResponse, submitLiveData the coupon handler and
        // refundLiveData the reward-points handler.
        viewModel.orderLiveData.observe(this, Observer { onCartLoaded(this, it) })
        viewModel.paymentLiveData.observe(this, Observer { onDeliveryLoaded(this, it) })
        viewModel.languageLiveData.observe(this, Observer { onStoreLoaded(this, it) })
        viewModel.cancelLiveData.observe(this, Observer { onPaymentLoaded(this, it) })
        viewModel.detailLiveData.observe(this, Observer { onVoucherLoaded(this, it) })
        viewModel.submitLiveData.observe(this, Observer { onCouponLoaded(this, it) })
        viewModel.refundLiveData.observe(this, Observer { onAddressLoaded(this, it) })
    }

    // Uses the total without promotion when it differs from the discountable total, unless the type is "1"
    private fun parseStoreTotal(cartData: StoreData): Float {
        // deliveryType2 starts as "2". With
        // discountable 8.0 and without-promo 10.0, type "2" gives 10.0f and type "1" gives 8.0f.
        return (if (cartData.discountableItemTotal != cartData.stallTotalWithoutPromoPrice && deliveryType2 != "1") {
            cartData.stallTotalWithoutPromoPrice
        } else {
            cartData.discountableItemTotal
        }).toFloat()
    }

    /**
     * Returns the old price with a dollar sign and line break, struck through at 14sp, followed by
     * the new price at 16sp in red; the new price gets no dollar sign here.
     */
    private fun buildPriceSpan(firstPrice: String, secondPrice: String):SpannableStringBuilder{
        val result = SpannableStringBuilder()
        val firstString = SpannableString(String.format("$%s\n", firstPrice))
        firstString.setSpan(StrikethroughSpan(), 0, firstString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstString.setSpan(AbsoluteSizeSpan(14, true), 0, firstString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.append(firstString)

        // The colour span is set with flags 0, which is taken as the default span behaviour.
        val secondString = SpannableString(secondPrice)
        secondString.setSpan(AbsoluteSizeSpan(16, true), 0, secondString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = resources.getColor(R.color.red_color)
        secondString.setSpan(ForegroundColorSpan(color), 0, secondString.length, 0)

        result.append(secondString)
        return result
    }

    /**
     * Runs once from onViewCreated: builds the list, shows the dining-choice sections, loads the
     * card and the address, and computes the first totals.
     */
    private fun initCheckoutView() {
        val mCheckoutList = requireView().findViewById<RecyclerView>(ResourceIds.checkoutList)
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        mCheckoutList.isNestedScrollingEnabled = false

        // The callback reports storePosition and itemPosition as indexes into checkoutDataList and
        // its productData.
        checkoutAdapter = CheckoutListAdapter(checkoutDataList) { storePosition, itemPosition, viewId ->
            when (viewId) {
                // Quantity changes rewrite the store totals first, because populateStallDiscounts
                // and the coupon code read them.
                R.id.txtMenuPlusQuantity, R.id.tvMenuMinusQuantity -> {
                    updateOrderTotals()
                    populateStallDiscounts()
                }

                // Deleting a row removes the product and recomputes through onImageClick.
                R.id.delete_layout -> {
                    onImageClick(storePosition, itemPosition)
                }

                // Any other view of the row opens the item details dialog
                else -> {
                    // ItemDetailsFragment.newInstance gets -1 as its second argument; request 115
                    // comes back to onActivityResult, which recomputes totals.
                    helperFragment = ItemDetailsFragment.newInstance(storePosition, -1, itemPosition)
                    helperFragment.setStyle(0, R.style.Dialog_FullScreen)
                    helperFragment.setTargetFragment(this, 115)
                    helperFragment.show(
                        context.supportFragmentManager,
                        helperFragment.javaClass.name
                    )
                }
            }
        }
        mCheckoutList.adapter = checkoutAdapter

        // Only delivery ("3") shows the address, delivery-info and fee sections and loads an
        // address; dine-in and takeaway hide all three.
        when (PreferenceStore.instance.sharedPreferences.getString("dining_choice", "1")) {
            "1" -> {
                requireView().findViewById<AppCompatImageView>(ResourceIds.diningChoiceIcon).setImageResource(
                    R.drawable.ic_dinein_black_new
                )
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_dine_in)
            }

            "2" -> {
                requireView().findViewById<ImageView>(ResourceIds.diningChoiceIcon)
                    .setImageResource(R.drawable.ic_takeway_black_new)
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_takeaway)
            }

            "3" -> {
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ResourceIds.diningChoiceIcon)
                    .setImageResource(R.drawable.ic_cycle_black_new)
                // The address is loaded before showSelectedAddress, which falls back to
                // placeholder text when none exists.
                loadSavedAddresses()
                showSelectedAddress()
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_delivery)
            }
        }

        // The card is loaded before the totals, because whether stall discounts apply depends on
        // it.
        loadSavedCard()
        updateCardDisplay()

        val coupon = requireView().findViewById<AppCompatEditText>(ResourceIds.couponEditText)
        // AllCaps upper-cases each character as it is typed, so codes go out in capitals.
        coupon.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        coupon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The clear icon is visible only while the input holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                val clear = requireView().findViewById<AppCompatImageView>(ResourceIds.clearCouponIcon)
                clear.visibility = if (length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The first totals; stall discounts follow only with a card, since without one
        // populateStallDiscounts would add none.
        updateOrderTotals()
        if (cardPaymentData != null) populateStallDiscounts()
        // Logged-in users see the payment panels; others see only the login button, whose result
        // comes back as request 106.
        if (PreferenceStore.instance.sharedPreferences.getBoolean("is_logged_in", false)) {
            requireView().findViewById<LinearLayout>(ResourceIds.loggedInLayout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(ResourceIds.loggedInPanel).visibility = View.VISIBLE
            requireView().findViewById<Button>(ResourceIds.btnLogin).visibility = View.GONE
        } else {
            requireView().findViewById<View>(ResourceIds.loggedInPanel).visibility = View.GONE
            requireView().findViewById<View>(ResourceIds.loggedInLayout).visibility = View.GONE
            requireView().findViewById<Button>(ResourceIds.btnLogin).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the estimated delivery window and any wet-weather notice from deliveryData, then
     * recomputes the payable amount with the fees.
     */
    private fun showDeliveryInfo() {
        AnalyticsTracker.logScreen("abcd", "checkout setting up delivery data")

        // A null time gives an empty array, which hides the estimate.
        val parts = deliveryData.estimated_delivery_time
            ?.split(" - ".toRegex())
            ?.toTypedArray() ?: emptyArray()

        // Example: "12:00 - 12:30" gives two parts, each formatted by AppUtils.formatTimeAmPm;
        // parts after the second are ignored.
        if (parts.size > 1) {
            val eta = requireView().findViewById<AppCompatTextView>(ResourceIds.estimatedDeliveryTimeText)
            eta.visibility = View.VISIBLE
            eta.text = String.format(
                "%s - %s",
                AppUtils.formatTimeAmPm(parts[0], Locale.getDefault()),
                AppUtils.formatTimeAmPm(parts[1], Locale.getDefault())
            )
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.estimatedDeliveryTimeText).visibility = View.GONE
        }

        // An empty or null notice hides its view.
        if (TextUtils.isEmpty(deliveryData.wet_weather_message)) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.wetWeatherMessageText).visibility = View.GONE
        } else {
            val surcharge = requireView().findViewById<AppCompatTextView>(ResourceIds.wetWeatherMessageText)
            surcharge.visibility = View.VISIBLE
            surcharge.text = deliveryData.wet_weather_message
        }

        // null tells calculateCheckoutTotal that no coupon is in effect, so delivery-coupon rows
        // are dropped until applyDiscount calls updateTotalPay with the coupon again.
        updateTotalPay(null)
    }

    /**
     * The balance row is hidden when there is no wallet data, no amount, or an amount of zero or
     * less.
     */
    private fun refreshWalletBalance() {
        if (amountData == null || amountData?.amount.isNullOrEmpty() ||
            !((amountData?.amount?.toFloat() ?: 0f) > 0)
        ) {
            (findChildView(ResourceIds.walletBalanceLayout) as LinearLayout)
                .visibility = LinearLayout.GONE
        } else {
            (findChildView(ResourceIds.walletBalanceLayout) as LinearLayout)
                .visibility = LinearLayout.VISIBLE
            (findChildView(ResourceIds.walletBalanceText) as androidx.appcompat.widget.AppCompatTextView).text =
                String.format(
                    getString(R.string.e_wallet_total_balance),
                    String.format(Locale.getDefault(), "", amountData?.amount?.toFloat())
                )
        }
    }

    /**
     * Shows the point count together with its money value, as points times a divided by b of the
     * "a:b" ratio. Example: 500 points at "1:100" show 5.0. Float.parseFloat trims whitespace, so
     * the trailing space that handleRewardPointsResponse stores does not break the parse.
     */
    private fun refreshRewardPoints() {
        val reward =
            PreferenceStore.getPreferences().getString(
                "reward_points",
                ""
            ) as String
        if (reward != "") {
            (findChildView(ResourceIds.rewardPointsLayout) as LinearLayout)
                .visibility = LinearLayout.VISIBLE
            // Until couponText holds the ratio, split gives one part and the money value stays 0.
            val couponSplitText =
                couponText.split(":")
            var rewardAmount = 0f
            if (couponSplitText.size > 1) {
                rewardAmount =
                    ((PreferenceStore.getPreferences()
                        .getString("reward_points", "0") as String)
                        .toFloat()) * (couponSplitText[0]
                        .toFloat() / couponSplitText[1]
                        .toFloat())
            }
            (findChildView(ResourceIds.rewardPointsText) as androidx.appcompat.widget.AppCompatTextView).text =
                String.format(
                    getString(R.string.rewards_total_points),
                    PreferenceStore.getPreferences().getString("reward_points", "-") as String,
                    String.format(Locale.getDefault(), "", rewardAmount)
                )
        } else {
            (findChildView(ResourceIds.rewardPointsLayout) as LinearLayout)
                .visibility = LinearLayout.GONE
        }
    }

    //    confirm and alert dialog
    //show confirm dialog
    private fun showConfirmDialog(text: String) {
        // A dialog that cannot be cancelled and has one button; it returns to the previous screen
        // when the cart has been emptied.
        val loginDialog = Dialog(context)
        loginDialog.setCancelable(false)
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loginDialog.setContentView(R.layout.confirm_dialog)
        val textLbl: TextView = loginDialog.findViewById(R.id.text_lbl)
        val okBtn: Button = loginDialog.findViewById(R.id.btnOk)
        textLbl.text = text

        // Dismissing also leaves the screen if the out-of-stock handling removed every store.
        okBtn.setOnClickListener {
            loginDialog.dismiss()
            if (checkoutDataList.size == 0) {
                requireActivity().onBackPressed()
            }
        }

        loginDialog.show()
    }

    /**
     * A two-button dialog for items the server rejected: the OK button, labelled review, keeps
     * them for manual changes, and the cancel button, labelled remove, deletes every product
     * listed in jsonProductOptionObj.
     */
    private fun showAlertDialog(description: String, jsonProductOptionObj: JSONObject) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert_app)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog.findViewById<TextView>(R.id.tvDialogText).text = description
        val okBtn = dialog.findViewById<Button>(R.id.btnOk)
        val cancelBtn = dialog.findViewById<Button>(R.id.btnCancel)
        cancelBtn.text = getString(R.string.txt_remove)
        okBtn.text = getString(R.string.btn_review)
        // Review only closes the dialog, and leaves the screen if the cart is already empty.
        okBtn.setOnClickListener {
            dialog.dismiss()
            if (checkoutDataList.size == 0) {
                activity?.onBackPressed()
            }
        }

        // items is an array of objects that each hold stall_id and product_ids, in the shape
        // handleCheckoutResponse builds.
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            try {
                val array: JSONArray = jsonProductOptionObj.getJSONArray("items")
                for (index in 0 until array.length()) {
                    val storeId = array.getJSONObject(index).getString("stall_id")
                    val jsonArr: JSONArray =
                        array.getJSONObject(index).getJSONArray("product_ids")
                    for (indexProduct in 0 until jsonArr.length()) {
                        val productId = jsonArr.getString(indexProduct)
                        for (index1 in checkoutDataList.indices) {
                            if (checkoutDataList[index1].store_id == storeId) {
                                for (productIndex in checkoutDataList[index1].productData.indices) {
                                    if (checkoutDataList[index1].productData[productIndex].productId == productId) {
                                        // The loop stops right after removing an item, so the
                                        // shifted indexes are never read.
                                        checkoutDataList[index1].productData.removeAt(productIndex)
                                        break
                                    }
                                }
                                // A store left with no products is removed too; the break after it
                                // keeps the outer loop off the removed index.
                                if (checkoutDataList[index1].productData.size == 0) {
                                    checkoutDataList.removeAt(index1)
                                }
                                break
                            }
                        }
                    }
                }
                // Goes through the coupon-removal click, which recomputes totals and discounts for
                // the smaller cart.
                performImageClick()
                checkoutAdapter.notifyDataSetChanged()
                if (checkoutDataList.size == 0) {
                    activity?.onBackPressed()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        dialog.show()
    }

    /**
     * Turns a coupon reply into discounts. Promotion "3" spreads the coupon share left after the
     * fees across stores as storeDiscounts, "2" leaves all the work to the fee calculation, and
     * "1" and "6" split the coupon across promoted stores into appliedDiscounts. Each branch
     * redraws the discount rows and updates the payable amount, then the coupon area switches to
     * the applied state.
     */
    private fun applyDiscount(
        jsonPromoData: JSONObject,
        responseMessage: String?
    ) {
        // Any missing or mistyped key lands in the final catch, which only prints the trace; the
        // coupon area is then not switched to the applied state.
        try {
            // is_stackable 1 reduces each store's base by its existing stall discount, and 2
            // removes those stall discounts entirely before the coupon is computed.
            val isStackable = jsonPromoData.getInt("is_stackable")
            val promotionType = jsonPromoData.getString("promotion_type")
            val discountType = jsonPromoData.getString("discount_type")
            val discountValue = jsonPromoData.getString("discount_value")

            // A non-numeric discount_value throws NumberFormatException, which the JSONException
            // catch does not handle.
            val discountValueFloat: Float = discountValue.toFloat()

            // Non-stackable promotion: drop the previous discounts of its stores
            if (isStackable == 2) {
                // Removing stall discounts here means updateTotalPay no longer subtracts them for
                // these stores.
                val jsonArrayCondition = jsonPromoData.getJSONArray("store_ids")
                for (i in 0 until jsonArrayCondition.length()) {
                    val storeId = jsonArrayCondition.getString(i)
                    storeDiscounts.remove(storeId)
                }
            }

            // Promotion types other than "1", "2", "3" and "6" add no discount but still mark the
            // coupon as applied.
            when (promotionType) {
                "3" -> {
                    // Promoted store ids, used below to pick which stores share the discount.
                    val storeList = ArrayList<String>()
                    val promoArrayCond = jsonPromoData.getJSONArray("store_ids")
                    if (promoArrayCond != null) {
                        for (d in 0 until promoArrayCond.length()) {
                            val promoCond = promoArrayCond.getString(d)
                            storeList.add(promoCond)
                        }
                    }

                    // Subtotal of the promoted stores; with stackable 1 each store's existing
                    // stall discount is taken off first.
                    var totalSubPrice: Double = 0.0
                    for (storePosition in checkoutDataList.indices) {
                        val currentStoreId: String = checkoutDataList[storePosition].store_id
                        if (storeList.contains(currentStoreId)) {
                            totalSubPrice += parseStoreTotal(checkoutDataList[storePosition]).toDouble()
                            // Stores without a stall discount count 0 through the elvis fallback.
                            if (isStackable == 1) {
                                val storeDiscount = storeDiscounts[currentStoreId]
                                val getCurrStoreCouponDis = storeDiscount?.coupon_or_stall_discount ?: 0.0f
                                totalSubPrice -= getCurrStoreCouponDis
                            }
                        }
                    }

                    val totalPriceTextView = findChildView(ResourceIds.totalPriceText) as AppCompatTextView
                    // The on-screen total price, without its dollar sign, is what
                    // calculateExtraCharge uses to choose the fee slab.
                    val totalPrice = totalPriceTextView.text.toString().trim().replace("$", "").toFloat()
                    var totalSubCouponDiscount: Float = 0f

                    if (discountType == ""){
                        // This branch treats discount_value as a percentage of the promoted
                        // subtotal plus its unrounded fees. Example: subtotal 20 plus fees 4 at 10
                        // percent gives a share of 2.4.
                        val deliveryFees = calculateDeliveryFee(totalSubPrice)

                        totalSubPrice += deliveryFees
                        val totalSubPricePerC = ((discountValueFloat * totalSubPrice) / 100.0f).toFloat()

                        // Only the part of the share beyond both rounded fees counts as a store
                        // discount; the rest is meant for the fees, which calculateCheckoutTotal
                        // handles.
                        totalSubCouponDiscount = calculateExtraCharge(totalPrice, totalSubPricePerC)

                        val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_percentage_msg), discountValue)
                        (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)

                        // The fees are taken back out so totalSubPrice is again the goods subtotal
                        // that the shares below divide by.
                        totalSubPrice -= deliveryFees
                    }
                    else if (discountType == ""){
                        // This branch passes discount_value to calculateExtraCharge as a fixed
                        // amount instead of a percentage.
                        totalSubCouponDiscount = calculateExtraCharge(totalPrice, discountValue.toFloat())

                        val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_price_msg), discountValue)
                        (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)

                    }
                    else {
                        // This return also skips switching the coupon area and showing the reply
                        // message.
                        return
                    }

                    (findChildView(ResourceIds.discountListLayout) as LinearLayout).removeAllViews()

                    // These track the sum of the store shares and the store with the largest
                    // share, which receives any rounding remainder.
                    var keyOfMaxDiscVal = ""
                    var updatedTotalDiscount: Float = 0f
                    var currentStoreTotalDiscountValue = 0.0f

                    for (checkoutStoreData in checkoutDataList) {
                        val currentStoreStallDiscount = checkoutStoreData.stall_discount
                        val currentStoreId = checkoutStoreData.store_id
                        // Stores outside the promotion are skipped, and so is every store when
                        // nothing is left beyond the fees.
                        if (!(totalSubCouponDiscount != 0.0f && storeList.contains(currentStoreId))) continue
                        var getCurrStoreTotalPrice = parseStoreTotal(checkoutStoreData)

                        if (isStackable == 1) {
                            val storeDiscount = storeDiscounts[currentStoreId]
                            getCurrStoreTotalPrice -= storeDiscount?.coupon_or_stall_discount ?: 0.0f
                        }

                        var currentStoreCouponDiscountValue = 0.0
                        // A store whose stall discount already reaches its total gets no coupon
                        // share.
                        if (getCurrStoreTotalPrice <= 0.0f) continue
                        if (discountType == "") {
                            val discValFloat = getCurrStoreTotalPrice.toString().toBigDecimal().multiply(totalSubCouponDiscount.toString().toBigDecimal())
                            currentStoreCouponDiscountValue = discValFloat.divide("100.0".toBigDecimal()).toDouble()
                        } else if (discountType == "") {
                            // Each store gets its part of the amount in proportion to its total,
                            // rounded to five decimal places, and never more than its own total.
                            // Example: store total 6 of subtotal 20 with amount 5 gives 0.3 times
                            // 5, which is 1.5.
                            currentStoreCouponDiscountValue = min(floatToDouble(getCurrStoreTotalPrice), (getCurrStoreTotalPrice.toString().toBigDecimal().divide(totalSubPrice.toString().toBigDecimal(), 5, RoundingMode.HALF_UP).multiply(totalSubCouponDiscount.toString().toBigDecimal())).toDouble()
                            )
                        }
                        // Shares are floored to cents, so their sum can fall short of the coupon
                        // amount; the step below gives the shortfall to the top store.
                        val newCS = floorDiscount(currentStoreCouponDiscountValue)

                        // Both branches store a new DiscountData marked as a coupon discount, so a
                        // coupon share replaces any stall discount left for that store.
                        if (storeDiscounts[currentStoreId] == null) {
                            val storeDiscount = DiscountData(checkoutStoreData.store_id, newCS, checkoutStoreData.title, true, promotionType)
                            storeDiscounts[currentStoreId] = storeDiscount
                            updatedTotalDiscount += newCS

                            if (newCS > currentStoreTotalDiscountValue) {
                                currentStoreTotalDiscountValue = newCS
                                keyOfMaxDiscVal = currentStoreId
                            }
                        } else {
                            storeDiscounts.remove(currentStoreId)
                            val storeDiscount = DiscountData(checkoutStoreData.store_id, newCS, checkoutStoreData.title, true, promotionType)
                            storeDiscounts[currentStoreId] = storeDiscount
                            updatedTotalDiscount += newCS
                            if (newCS > currentStoreTotalDiscountValue) {
                                currentStoreTotalDiscountValue = newCS
                                keyOfMaxDiscVal = currentStoreId
                            }
                        }
                    }

                    // Give the rounding remainder to the store with the highest discount
                    if (discountType.equals("2") &&
                        totalSubCouponDiscount > updatedTotalDiscount
                    ) {
                        // When the coupon reaches the whole subtotal, the top store gets the
                        // shortfall up to the subtotal, so the store shares add up to the subtotal
                        // instead of the larger coupon amount.
                        if (totalSubCouponDiscount >= totalSubPrice) {
                            val maxStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = (currentStoreTotalDiscountValue + (totalSubPrice - updatedTotalDiscount)).toFloat()
                        } else {
                            // Example: three equal stores sharing 10 get 3.33 each, 9.99 in all,
                            // so the top store gets 3.34.
                            val maxStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = currentStoreTotalDiscountValue + (
                                    totalSubCouponDiscount - updatedTotalDiscount)
                        }
                    }else if (discountType.equals("1")){
                        // The coupon total is worked out as a percentage of the subtotal, floored
                        // to cents, and any amount it exceeds the floored shares by goes to the
                        // top store.
                        val totalCouponDiscount = floorDiscount(totalSubCouponDiscount * totalSubPrice / 100.0f)
                        if (totalCouponDiscount > updatedTotalDiscount) {
                            val checkoutStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            checkoutStoreDiscount?.coupon_or_stall_discount = currentStoreTotalDiscountValue + (totalCouponDiscount - updatedTotalDiscount)
                        }
                    }

                    // Add a discount row for each store that has a discount
                    for (checkOutStoreData in checkoutDataList) {
                        // Stores with no entry in storeDiscounts get no row.
                        val getStoreDiscountOfStore = storeDiscounts[checkOutStoreData.store_id] ?: continue

                        val checkout_discount_stall_inflate =
                            layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)

                        val discStoreTextView: TextView = checkout_discount_stall_inflate
                            .findViewById<View>(ResourceIds.discountTitleText) as AppCompatTextView

                        // Coupon shares show a title with the entered code; stall discounts show a
                        // title without it.
                        val discStoreText = if (storeDiscounts[checkOutStoreData.store_id]?.couponDiscount == true) String.format(
                            "",
                            storeDiscounts[checkOutStoreData.store_id]?.store_title,
                            (findChildView(ResourceIds.couponCodeInput) as AppCompatEditText).text.toString().trim(),
                            getString(R.string.txt_discount)
                        ) else String.format(
                            "",
                            storeDiscounts[checkOutStoreData.store_id]?.store_title,
                            getString(R.string.txt_discount)
                        )
                        discStoreTextView.text = discStoreText

                        val discStoreValueTextView: TextView = checkout_discount_stall_inflate
                            .findViewById<View>(ResourceIds.discountValueText) as AppCompatTextView

                        val storeDiscDecimal = String.format(
                            Locale.getDefault(),
                            "",
                            storeDiscounts[checkOutStoreData.store_id]?.coupon_or_stall_discount
                        )
                        discStoreValueTextView.text = storeDiscDecimal
                        val discountLinear =
                            findChildView(ResourceIds.discountListLayout) as LinearLayout
                        discountLinear.addView(checkout_discount_stall_inflate)
                    }

                    // The coupon data is passed on so calculateCheckoutTotal also takes the coupon
                    // off the delivery fees.
                    updateTotalPay(jsonPromoData)
                }
                "2" -> {
                    // Promotion "2" discounts only the delivery fees, which calculateCheckoutTotal
                    // computes from the coupon data.
                    updateTotalPay(jsonPromoData)
                }
                "1", "6" -> {
                    // Promotions "1" and "6" put their store shares into appliedDiscounts and keep
                    // any stall discounts in storeDiscounts, so each store can show two rows.
                    val storeList = ArrayList<String>()
                    val promoArrayCond = jsonPromoData.getJSONArray("store_ids")
                    if (promoArrayCond != null) {
                        for (d in 0 until promoArrayCond.length()) {
                            val promoCond = promoArrayCond.getString(d)
                            storeList.add(promoCond)
                        }
                    }

                    (findChildView(ResourceIds.discountListLayout) as LinearLayout).removeAllViews()

                    // Same promoted subtotal as in promotion "3", kept as Float here.
                    var totalSubPrice: Float = 0.0f
                    for (storePosition in checkoutDataList.indices) {
                        val currentStoreId: String = checkoutDataList[storePosition].store_id
                        if (storeList.contains(currentStoreId)) {
                            totalSubPrice += parseStoreTotal(checkoutDataList[storePosition])
                            if (isStackable == 1) {
                                val storeDiscount = storeDiscounts[currentStoreId]
                                val getCurrStoreCouponDis = storeDiscount?.coupon_or_stall_discount ?: 0.0f
                                totalSubPrice -= getCurrStoreCouponDis
                            }
                        }
                    }

                    var keyOfMaxDiscVal = ""
                    var updatedTotalDiscount: Float = 0f
                    var currentStoreTotalDiscountValue = 0.0f

                    for (checkoutStoreData in checkoutDataList) {
                        val currentStoreStallDiscount = checkoutStoreData.stall_discount
                        val currentStoreId = checkoutStoreData.store_id
                        if (storeList.contains(currentStoreId)) {
                            var getCurrStoreTotalPrice = parseStoreTotal(checkoutStoreData)

                            if (isStackable == 1) {
                                val storeDiscount = storeDiscounts[currentStoreId]
                                getCurrStoreTotalPrice -= storeDiscount?.coupon_or_stall_discount ?: 0.0f
                            }

                            var currentStoreCouponDiscountValue = 0.0
                            // Stores whose total is zero or less after the stall discount get no
                            // coupon row.
                            if (getCurrStoreTotalPrice > 0.0f) {
                                if (discountType == "") {
                                    val discValFloat = getCurrStoreTotalPrice.toString().toBigDecimal().multiply(discountValueFloat.toString().toBigDecimal())
                                    currentStoreCouponDiscountValue = discValFloat.divide("100.0".toBigDecimal()).toDouble()

                                    val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_percentage_msg), discountValue)
                                    (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)
                                } else if (discountType == "") {
                                    // Proportional share capped at the store total, as in
                                    // promotion "3", but based on discount_value itself.
                                    currentStoreCouponDiscountValue = min(floatToDouble(getCurrStoreTotalPrice), (getCurrStoreTotalPrice.toString().toBigDecimal().divide(totalSubPrice.toString().toBigDecimal(), 5, RoundingMode.HALF_UP).multiply(discountValueFloat.toString().toBigDecimal())).toDouble()
                                    )

                                    val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_price_msg), discountValue)
                                    (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)
                                }
                                val newCS = floorDiscount(currentStoreCouponDiscountValue)

                                // Each promoted store's entry is overwritten, so applying a coupon
                                // twice does not stack it.
                                val storeDiscount = DiscountData(checkoutStoreData.store_id, newCS, checkoutStoreData.title, true, promotionType)
                                appliedDiscounts[currentStoreId] = storeDiscount

                                updatedTotalDiscount += newCS

                                if (newCS > currentStoreTotalDiscountValue) {
                                    currentStoreTotalDiscountValue = newCS
                                    keyOfMaxDiscVal = currentStoreId
                                }
                            }
                        }
                    }

                    // Give the rounding remainder to the store with the highest discount
                    if (discountType.equals("2") &&
                        discountValueFloat > updatedTotalDiscount
                    ) {
                        // Same remainder rule as in promotion "3": the top store gets the floored
                        // shortfall, capped by the subtotal.
                        if (discountValueFloat >= totalSubPrice) {
                            val maxStoreDiscount = appliedDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = (currentStoreTotalDiscountValue + (
                                    totalSubPrice - updatedTotalDiscount))
                        } else {
                            val maxStoreDiscount = appliedDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = (currentStoreTotalDiscountValue + (
                                    discountValueFloat - updatedTotalDiscount))
                        }
                    }else if (discountType.equals("1")){
                        // percentage discounts need no adjustment here
                    }

                    // Each store can show two rows, its stall discount first and then its coupon
                    // share.
                    for (checkOutStoreData in checkoutDataList) {
                        val getStoreDiscountOfStore = storeDiscounts[checkOutStoreData.store_id]
                        if (getStoreDiscountOfStore != null) {
                            val checkout_discount_stall_inflate =
                                layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)

                            val discStoreTextView: TextView = checkout_discount_stall_inflate
                                .findViewById<View>(ResourceIds.discountTitleText) as AppCompatTextView
                            val discStoreText = String.format(
                                "",
                                storeDiscounts[checkOutStoreData.store_id]?.store_title,
                                getString(R.string.txt_discount)
                            )
                            discStoreTextView.text = discStoreText

                            val discStoreValueTextView: TextView = checkout_discount_stall_inflate
                                .findViewById<View>(ResourceIds.discountValueText) as AppCompatTextView
                            val storeDiscDecimal = String.format(
                                Locale.getDefault(),
                                "",
                                storeDiscounts[checkOutStoreData.store_id]?.coupon_or_stall_discount
                            )
                            discStoreValueTextView.text = storeDiscDecimal

                            val discountLinear =
                                findChildView(ResourceIds.discountListLayout) as LinearLayout
                            discountLinear.addView(checkout_discount_stall_inflate)

                        }

                        // The coupon row's title includes the entered coupon code.
                        val getDiscountOfStore = appliedDiscounts[checkOutStoreData.store_id]
                        if (getDiscountOfStore != null) {
                            val checkout_discount_stall_inflate =
                                layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)

                            val discStoreTextView: TextView = checkout_discount_stall_inflate
                                .findViewById<View>(ResourceIds.discountTitleText) as AppCompatTextView

                            val discStoreText = String.format(
                                "",
                                appliedDiscounts[checkOutStoreData.store_id]?.store_title,
                                (findChildView(ResourceIds.couponCodeInput) as AppCompatEditText).text.toString().trim(),
                                getString(R.string.txt_discount)
                            )
                            discStoreTextView.text = discStoreText

                            val discStoreValueTextView: TextView = checkout_discount_stall_inflate
                                .findViewById<View>(ResourceIds.discountValueText) as AppCompatTextView

                            val storeDiscDecimal = String.format(
                                Locale.getDefault(),
                                "",
                                appliedDiscounts[checkOutStoreData.store_id]?.coupon_or_stall_discount
                            )
                            discStoreValueTextView.text = storeDiscDecimal

                            val discountLinear =
                                findChildView(ResourceIds.discountListLayout) as LinearLayout
                            discountLinear.addView(checkout_discount_stall_inflate)
                        }
                    }

                    // null keeps coupon data away from the fee calculation, so these promotions
                    // never reduce delivery fees.
                    updateTotalPay(null)
                }
                else -> {}
            }

            (findChildView(ResourceIds.appliedCouponLayout) as LinearLayout).visibility =
                View.VISIBLE
            (findChildView(ResourceIds.couponInputLayout) as LinearLayout).visibility =
                View.GONE
            // The applied code is taken from the input field, not from the reply.
            couponCode = (findChildView(
                    ResourceIds.couponCodeInput
                ) as AppCompatEditText).text.toString().trim()
            (findChildView(ResourceIds.appliedCouponText) as AppCompatTextView).text = couponCode


            // The message dialog appears only on a fresh coupon reply; populateStallDiscounts
            // re-applies with null, so recomputations stay silent.
            if (responseMessage != null) {
                AppUtils.showConfirmDialog(
                    "200",
                    responseMessage,
                    context
                )
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the stall discounts of every store and then either re-applies the saved coupon or
     * only recomputes the payable amount. With an empty cart it stops after clearing, and
     * updateTotalPay is not called.
     */
    private fun populateStallDiscounts() {
        // Clearing also drops promotion "3" coupon shares, which applyDiscount rebuilds when a
        // coupon is saved.
        storeDiscounts.clear()
        (findChildView(ResourceIds.stallDiscountContainer) as LinearLayout).removeAllViews()
        if (checkoutDataList.isNotEmpty()) {
            // With no card the fallback 2 fails the test, so stall discounts apply only with a
            // card that allows them.
            if ((cardPaymentData?.can_apply_general_discount ?: 2) == 1) {
                checkoutDataList.forEach { data ->
                    if ((data.stall_discount ?: 0.0f) > 0.0f) {
                        val storeId = data.store_id
                        val discountPer = data.stall_discount
                        val storeTotal = parseStoreTotal(data)
                        // Example: store total 12.35 with stall_discount 10 gives 1.235, floored
                        // to 1.23; a result of zero adds no entry and no row.
                        computeDiscount(storeTotal, discountPer!!).takeIf { it > 0.0f }?.also {
                            val discountData = DiscountData(data.store_id, it, data.title, false, "")
                            storeDiscounts[storeId] = discountData
                            val layout = layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null).apply {
                                findViewById<AppCompatTextView>(ResourceIds.stallDiscountTitle).text = "%s %s".format(discountData.store_title, getString(R.string.txt_discount))
                                findViewById<AppCompatTextView>(ResourceIds.stallDiscountAmount).text = "-$%.2f".format(Locale.getDefault(), discountData.coupon_or_stall_discount)
                            }
                            (findChildView(ResourceIds.stallDiscountContainer) as LinearLayout).addView(layout)
                        }
                    }
                }
            }
            // A saved coupon is applied on top of the new stall discounts, and applyDiscount ends
            // by updating the payable amount itself.
            couponJson?.run { applyDiscount(this, null) } ?: updateTotalPay(null)
        }
    }

    /**
     * Sends the entered code together with the eligible stores and their totals through
     * submitOrder; the CouponData reply reaches onCouponLoaded, which applies it.
     */
    private fun applyCoupon() {
        val (storeIds, storeData) = buildStoreDiscountPayload()
        val storeIdArr = JSONArray(storeIds)
        val storeIdsLength = storeIdArr.length()
        // No eligible store means the code cannot apply to anything, so no request is made.
        if (storeIdsLength > 0) {
            try {
                // The payload holds store_data (store id to total), store_ids, coupon and
                // dining_choice.
                val storeDataPayload = JSONObject()
                storeDataPayload.put("store_data", storeData)
                storeDataPayload.put("store_ids", storeIdArr)
                val couponCode = findChildView(ResourceIds.couponInput) as AppCompatEditText
                storeDataPayload.put("coupon", couponCode.text.toString().trim())
                val sharedPreferences = PreferenceStore.sharedPreferences
                storeDataPayload.put("dining_choice", sharedPreferences.getString("dining_choice", "1") as String)
                // submitOrder shows the loading view, which the reply's observer hides.
                submitOrder(storeDataPayload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // The status text is cleared before the toast, so no old coupon message stays on
            // screen.
            val coupon = findChildView(ResourceIds.couponStatusText) as AppCompatTextView
            coupon.text = null
            Toast.makeText(requireContext(), "This coupon code not Apply", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns one product row's total as "$x.xx": final_price plus the price of each selected
     * option value, times quantity. Example: 4.50 plus an option of 0.80, times 2, gives "$10.60".
     * A null final_price counts as 0.
     */
    @SuppressLint("DefaultLocale")
    private fun formatProductPrice(storePosition: Int, productPosition: Int): String {
        val product = checkoutDataList[storePosition].productData[productPosition] as ProductData
        // The row total is rebuilt from final_price, so handleCheckoutResponse must update prices
        // before calling this.
        var productPrice = (product.final_price ?: "0").toFloat()
        if (product.option.size > 0) {
            for (optionCounter in product.option.indices) {
                for (j in product.option[optionCounter].value.indices) {
                    val option = product.option[optionCounter] as OptionData
                    val value = product.option[optionCounter].value[j] as Value
                    // selectedOption other than -1 marks a single-choice option; only the matching
                    // value's price is added.
                    if (option.selectedOption != -1) {
                        if (option.selectedOption == value.value_id) {
                            productPrice += java.lang.Float.valueOf(value.price)
                            break
                        }
                    } else if (option.selectedOptionsID.size > 0) {
                        for (k in option.selectedOptionsID.indices) {
                            if (option.selectedOptionsID[k] == value.value_id) {
                                productPrice += java.lang.Float.valueOf(value.price)
                                break
                            }
                        }
                    }
                }
            }
        }
        // Quantity multiplies the base price and the options together.
        productPrice = productPrice * product.quantity
        // The default locale is used, so the text can differ from the "$x.xx" form between
        // devices.
        return String.format(Locale.getDefault(), "$%.2f", productPrice)
    }

    /**
     * Opens the web payment screen with request code 100; onActivityResult reacts to its result
     * codes 200, 400, 401, 402 and 2001.
     */
    private fun openWirecardPayment(url: String?) {
        val intent = Intent(requireContext(), WirecardWebPaymentActivity::class.java).apply {
            putExtra("web_url", url)
            putExtra("title", getString(R.string.title_wirecard_payment))
        }
        // The result comes back to this fragment because the fragment itself starts the activity.
        startActivityForResult(intent, 100)
    }

    /**
     * Recomputes each store's three total strings and the cart total from row_total, shows the
     * cart total in three views, and resets cardAmount to it. Example: items of 5 (discountable,
     * no special price), 3 (discountable, special price) and 2 (not discountable) give stall_total
     * 10, without-promo 5 and discountable 8.
     */
    private fun updateOrderTotals() {
        var storeTotal: Float
        var stallTotalWithoutPromoPrice: Float
        var grandTotal = 0.0f
        AnalyticsTracker.logScreen("abcd", "checkout order calculation")
        for (storeIndex in checkoutDataList.indices) {
            storeTotal = 0.0f
            stallTotalWithoutPromoPrice = 0.0f
            var discountable_items_total = 0.0f
            for (productIndex in checkoutDataList[storeIndex].productData.indices) {
                val product = checkoutDataList[storeIndex].productData[productIndex] as ProductData
                // Only discountable items without a special price count toward the without-promo
                // total that parseStoreTotal can pick.
                if (product.special_price == null && product.discountable.equals("1")) {
                    stallTotalWithoutPromoPrice += (product.row_total ?: "0").toFloat()
                }
                // discountable "1" counts toward the total that decides whether the store can take
                // a coupon.
                if (product.discountable.equals("1")) {
                    discountable_items_total += (product.row_total ?: "0").toFloat()
                }
                // Every item counts toward the cart total and its store total; a null row_total
                // counts 0.
                grandTotal += (product.row_total ?: "0").toFloat()
                storeTotal += (product.row_total ?: "0").toFloat()
            }
            // Totals are stored as strings with two decimals and a fixed decimal point, so they
            // can be parsed back as numbers.
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].stall_total = String.format(Locale.US, "%.2f", storeTotal)
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].stallTotalWithoutPromoPrice = String.format(Locale.US, "%.2f", stallTotalWithoutPromoPrice)
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].discountableItemTotal = String.format(Locale.US, "%.2f", discountable_items_total)
        }
        (findChildView(ResourceIds.subTotalText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        (findChildView(ResourceIds.totalText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        (findChildView(ResourceIds.payableText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        // The whole total goes to the card, while pointsAmount and walletAmount keep their old
        // values until their checkboxes are handled again.
        cardAmount = grandTotal
        // A zero total hides the payment options.
        if (cardAmount == 0.0f) (findChildView(ResourceIds.paymentOptionsLayout) as LinearLayout).visibility = View.GONE
        else (findChildView(ResourceIds.paymentOptionsLayout) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * Stores the wallet balance and refreshes its row; the success message is read with !!, which
     * throws on an empty body.
     */
    private fun onEWalletResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val apiResponse = data.response as Response<EWalletAmountResponse>
            context.showMessage(apiResponse.body()!!.message)
            amountData = apiResponse.body()?.data
            refreshWalletBalance()
        }
    }

    /**
     * Computes the payable amount: the subtotal on screen minus the sum of both discount maps,
     * plus fees for delivery. Example: "$25.00" with discounts 1.23 and 2.00 gives 21.77. The
     * result is shown twice and becomes cardAmount.
     */
    private fun updateTotalPay(jsonObject: JSONObject?) {
        AnalyticsTracker.logScreen("abcd","checkout calculating total pay")
        var totalDiscounts = 0f
        // Both maps are summed, so a store with a stall discount and a coupon share is reduced by
        // both.
        for ((_, discount) in storeDiscounts) {
            totalDiscounts += discount.coupon_or_stall_discount
        }
        for ((_, discount) in appliedDiscounts) {
            totalDiscounts += discount.coupon_or_stall_discount
        }

        val amountText =
            (findChildView(ResourceIds.subtotalText) as AppCompatTextView).text.toString()
        // The dollar sign is removed and a comma becomes a dot, so text written with a comma as
        // decimal separator still parses.
        val cleanedAmount = amountText.trim().replace("$", "").replace(',', '.')

        // The discount sum is rounded to cents through a fixed-locale string before it is
        // subtracted.
        var payable = cleanedAmount.toFloat() - String.format(Locale.US, "%.2f", totalDiscounts).toFloat()

        val diningChoice = PreferenceStore.sharedPreferences.getString("dining_choice", "1")
        // Only delivery adds fees; jsonObject decides whether the delivery fees carry a coupon
        // discount.
        if (diningChoice == "3") {
            payable = calculateCheckoutTotal(payable, jsonObject)
        }

        // A zero amount enables the pay button; nothing here disables it again.
        if (payable == 0f) {
            val payNowButton = findChildView((ResourceIds.payButton)) as Button
            payNowButton.isEnabled = true
        }

        (findChildView(ResourceIds.payableAmountText) as AppCompatTextView).text =
            String.format(Locale.getDefault(), "$%.2f", payable)
        (findChildView(ResourceIds.payableSummaryText) as AppCompatTextView).text =
            String.format(Locale.getDefault(), "$%.2f", payable)
        
        // As in updateOrderTotals, wallet and points shares are not reset here.
        cardAmount = payable

        val totalLayout = findChildView(ResourceIds.paymentMethodLayout) as LinearLayout
        // With nothing to pay, the payment method section is hidden.
        if (payable == 0f) {
            totalLayout.visibility = View.GONE
        } else {
            totalLayout.visibility = View.VISIBLE
        }
    }

    /**
     * An empty message means the reply holds the coupon list; any message leaves availableCoupons
     * as it was and shows the count 0.
     */
    private fun onCouponsLoaded(response: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(response, viewModel)) {
            val apiResponse =
                response.response as Response<AvailableCouponResponse>
            // The body data is cast to a list, and the list is kept for the coupon picker.
            if (apiResponse.body()?.message.isNullOrEmpty()) {
                val availableCoupons: ArrayList<AvailableCouponData> =
                    apiResponse.body()?.data as ArrayList<AvailableCouponData>

                this.availableCoupons=availableCoupons;
                // More than one coupon picks the plural label; zero or one picks the singular.
                if (availableCoupons.size > 1) {
                    (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                        getString(R.string.txt_coupons_available_to_apply)
                } else {
                    (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                        getString(R.string.txt_coupon_available_to_apply)
                }

                val availableCouponText = findChildView(ResourceIds.couponCountText) as AppCompatTextView
                availableCouponText.text = availableCoupons.size.toString()
            } else {
                (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                    getString(R.string.txt_coupon_available_to_apply)
                (findChildView(ResourceIds.couponCountText) as AppCompatTextView).text = "0"
            }
        }
    }


    /**
     * For a logged-in user with delivery, cart details are requested first; checkLoginAndLoad then
     * checks the login again itself and requests payment info.
     */
    private fun refreshCheckoutState() {
        val isLoggedIn = PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            val diningChoice = PreferenceStore.sharedPreferences.getString("dining_choice", "1")
            if (diningChoice == "3") {
                requestCheckoutUrl()
            }
        }
        // Reached for logged-out users too, where it does nothing.
        checkLoginAndLoad()
    }

    /**
     * On success the screen closes through returnWithRedirect; the reply body is not read.
     */
    private fun onSubmitResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(response, viewModel)) {
            val apiResponse = response.response as Response<BaseResponse>
            returnWithRedirect()
        }
    }

    /**
     * Despite the name, applyCoupon calls this with a coupon payload; the loading view is hidden
     * by the reply's observer.
     */
    private fun submitOrder(displayCartItems: JSONObject) {
        context.showLoadingView()
        viewModel.checkoutObject(displayCartItems)
    }

    /**
     * Reads order_status and message from the reply data and shows a dialog. Every status leads
     * through its click handler to returnWithRedirect, so the separate branches change nothing.
     */
    private fun onOrderStatusResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(response, viewModel)) {
            val apiResponse = response.response as Response<BaseResponse>
            val baseResponse = apiResponse.body()
            val paymentData = baseResponse?.data
            // Null or JSON-null data shows nothing and leaves the screen open.
            if (paymentData != null && !paymentData.isJsonNull) {
                val jsonResponse = JSONObject(paymentData.toString())
                val status=jsonResponse.getString("order_status")
                val message=jsonResponse?.getString("message")
                // Statuses "10", "8" and "2" and all others differ only in their handler names.
                when(status){
                    "10"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onStatus10DialogClick(it)
                        })
                    }
                    "8"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onStatus8DialogClick(it)
                        })
                    }
                    "2"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onSubmitClick(it)
                        })
                    }
                    else->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onOtherStatusDialogClick(it)
                        })
                    }
                }
            }
        }
    }

    /**
     * The same as every other dialog handler: it leaves through returnWithRedirect.
     */
    private fun onStatus10DialogClick(v: View?) {
        returnWithRedirect()
    }

    private fun onStatus8DialogClick(v: View?) {
        returnWithRedirect()
    }

    private fun onOtherStatusDialogClick(v: View?) {
        returnWithRedirect()
    }

    /**
     * Despite the name, this asks oderDetailCheckout for the order in lastCode; onActivityResult
     * calls it after a 402 result when paymentMethod is "6".
     */
    private fun loadCoupons(){
        if(AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            val localeKoufu = PreferenceStore.sharedPreferences.getString("LocaleKoufu", "1")
            val resolvedLocaleKoufu = AndroidUtils.resolveLocale(context, localeKoufu.toString())
            // An empty string is sent when no order number has been received.
            viewModel.oderDetailCheckout(resolvedLocaleKoufu,lastCode.orEmpty())
        } else {
            val noInternet = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(context, noInternet, isError = true)
        }
    }

    /**
     * buildOrderPayload passes the host's requestId and orderMode in these two slots.
     */
    private fun updateOrder(value: JSONObject, paymentMethod: String, txId: String){
        context.showLoadingView()
        viewModel.updateCheckoutObject(value,paymentMethod,txId);
    }

    /**
     * Builds the order request: one JSON object per store with totals, discounts and items, plus
     * payment parts, captured amount and, for delivery, fees and address. It returns quietly when
     * the cart is empty, when delivery has no complete address, or on a JSONException.
     */
    private fun buildOrderPayload() {
        if (checkoutDataList.size <= 0) return
        try {
            AnalyticsTracker.logScreen("abcd", "checkout order request api")

            // The points text without its dollar sign decides which payment parts are listed.
            var points = (findChildView(ResourceIds.pointsText) as AppCompatTextView).text.toString()
            points = points.replace("$", "")
            points = points.trim { it <= ' ' }

            val jsonObj = JSONObject()
            val jsonArray = JSONArray()
            // One pass per store; the top-level keys below are written again on each pass, so
            // values such as type come from the last store, while orders refers to jsonArray,
            // which by then holds every store.
            for (i in checkoutDataList.indices) {
                val storeJson = JSONObject()
                val store_id: String = checkoutDataList[i].store_id
                storeJson.put("store_id", store_id)
                storeJson.put("subtotal", checkoutDataList[i].stall_total.toFloat())
                // net_amount, pickup_time and fulfillment_delay are fixed values sent for every
                // store.
                storeJson.put("net_amount", 0.0)
                storeJson.put("pickup_time", 8)
                // Without any discount the store total is sent as it is.
                if (storeDiscounts[store_id] == null && appliedDiscounts[store_id] == null) {
                    storeJson.put("grand_total", checkoutDataList[i].stall_total.toFloat())
                } else {
                    // JSONObject.put with a null value removes the key, so stall_discount is
                    // absent when the store has only a coupon share.
                    storeJson.put("stall_discount", storeDiscounts[store_id]?.coupon_or_stall_discount)
                    if (appliedDiscounts[store_id] != null && appliedDiscounts[store_id]?.couponDiscount == true) {
                        storeJson.put("discount", appliedDiscounts[store_id]?.coupon_or_stall_discount)
                        storeJson.put("coupon_code", couponCode)
                    }
                    // Example: store total 20 with stall discount 1.5 and coupon share 2 sends
                    // grand_total 16.5.
                    storeJson.put("grand_total", checkoutDataList[i].stall_total.toFloat() - (storeDiscounts[store_id]?.coupon_or_stall_discount
                        ?: 0f) - (appliedDiscounts[store_id]?.coupon_or_stall_discount ?: 0f))
                }
                storeJson.put("fulfillment_delay", 10)

                val cartDataList = checkoutDataList[i].productData
                if (cartDataList.size > 0) {
                    val itemsJson = JSONArray()
                    // highest_preparation_time is written only when an item's time beats the
                    // running maximum, so it is absent when every time is 0.
                    var max = 0
                    for (j in cartDataList.indices) {
                        if (cartDataList[j].preparation_time.toInt() > max) {
                            max = cartDataList[j].preparation_time.toInt()
                            storeJson.put("highest_preparation_time", max)
                        }
                        val jsonObject = JSONObject()
                        jsonObject.put("product_id", cartDataList[j].productId)
                        jsonObject.put("discountable", cartDataList[j].discountable)
                        jsonObject.put("name", cartDataList[j].product_title)
                        jsonObject.put("qty", cartDataList[j].quantity.toString() + "")
                        if (cartDataList[j].isdisplay_instruction == "") {
                            jsonObject.put("instruction", cartDataList[j].instruction)
                        }
                        jsonObject.put("price", cartDataList[j].price)
                        jsonObject.put("row_total", cartDataList[j].row_total)
                        var diningType = PreferenceStore.getSharedPreferences()
                            .getString("dining_choice", "1") as String
                        jsonObject.put("dining_choice", diningType)

                        val productOptionObj = JSONObject()
                        for (k in cartDataList[j].option.indices) {
                            // Multi-choice selections go as an array keyed by option id; a single
                            // choice is wrapped in a one-element array.
                            if (cartDataList[j].option[k].selectedOptionsID.size > 0) {
                                val optionArray = JSONArray(cartDataList[j].option[k].selectedOptionsID)
                                productOptionObj.put(cartDataList[j].option[k].optionId.toString() + "", optionArray)
                            } else if (cartDataList[j].option[k].selectedOption != null && cartDataList[j].option[k].selectedOption != -1) {
                                val optionArray = JSONArray()
                                optionArray.put(cartDataList[j].option[k].selectedOption)
                                productOptionObj.put(cartDataList[j].option[k].optionId.toString() + "", optionArray)
                            }
                        }

                        // product_options is sent only when at least one option has a selection.
                        if (productOptionObj.length() != 0) {
                            jsonObject.put("product_options", productOptionObj)
                        }
                        itemsJson.put(jsonObject)
                    }
                    storeJson.put("items", itemsJson)
                }
                jsonArray.put(storeJson)

                // The card amount is rounded to cents with HALF_EVEN; example: 16.125 becomes
                // 16.12.
                val roundoff = BigDecimal.valueOf(cardAmount.toDouble())
                val chargeAmount = roundoff.setScale(2, RoundingMode.HALF_EVEN)

                val paymentArray = JSONArray()
                if (points == "") {
                    val paymentObj = JSONObject()
                    paymentObj.put("payment_method", "3")
                    paymentObj.put("amount", points)
                    paymentArray.put(paymentObj)
                } else {
                    // Wallet and points each add a part with their own method code only when their
                    // amount is above zero.
                    if (walletAmount > 0) {
                        val paymentObj = JSONObject()
                        paymentObj.put("payment_method", "7")
                        paymentObj.put("amount", walletAmount)
                        paymentArray.put(paymentObj)
                    }
                    if (pointsAmount > 0) {
                        val paymentObj = JSONObject()
                        paymentObj.put("payment_method", "8")
                        paymentObj.put("amount", pointsAmount)
                        paymentArray.put(paymentObj)
                    }
                    // The card part is added only with a positive amount and a chosen card, and
                    // its id and method type are also set at the top level.
                    if (cardAmount > 0 && cardPaymentData != null) {
                        val paymentObj = JSONObject()
                        paymentObj.put("amount", cardAmount)
                        paymentObj.put("card_id", cardPaymentData?.id)
                        jsonObj.put("card_id", cardPaymentData?.id)
                        paymentObj.put("payment_method", cardPaymentData?.payment_method_type)
                        jsonObj.put("payment_method", cardPaymentData?.payment_method_type)
                        if (cardPaymentData?.payment_method_type == "") {
                            val returnUrl = "" + requireContext().packageName + ""
                            jsonObj.put("return_url", returnUrl)
                            paymentObj.put("return_url", returnUrl)
                        }
                        paymentArray.put(paymentObj)
                    }
                }

                // captured_amount is the rounded card amount, not the whole order amount.
                jsonObj.put("captured_amount", chargeAmount.toString())
                jsonObj.put("payment", paymentArray)
                jsonObj.put("app_version", "3.0.7")
                jsonObj.put("device_type", "android")

                var diningType = PreferenceStore.getSharedPreferences().getString("dining_choice", "1") as String
                jsonObj.put("dining_choice", diningType)
                // type is replaced by "6" in the delivery block below.
                jsonObj.put("type", checkoutDataList[i].type)

                val diningChoice = PreferenceStore.getSharedPreferences()
                    .getString("dining_choice", "1") as String

                if (diningChoice == "") {
                    jsonObj.put("delivery_charges", deliveryData.delivery_fee)
                    jsonObj.put("small_basket_fee", deliveryData.small_basket_fee)
                    jsonObj.put("delivery_type", deliveryType)
                    jsonObj.put("promotion_type", deliveryData.promotion_type)
                    jsonObj.put("type", "6")
                    val phoneNo = PreferenceStore.getSharedPreferences().getString("user_phone_no", "") as String
                    jsonObj.put("mobile", phoneNo)
                    val phoneCode = PreferenceStore.getSharedPreferences().getString("user_phone_code", "+65") as String
                    jsonObj.put("country_code", phoneCode)
                    jsonObj.put("estimated_delivery_time", deliveryData.estimated_delivery_time)
                    if (deliveryData.couponDiscount) {
                        jsonObj.put("discount", deliveryData.coupon_or_stall_discount)
                        jsonObj.put("coupon_code", couponCode)
                        if (deliveryData.promotion_type != null && deliveryData.promotion_type == "3") {
                            jsonObj.put("delivery_charges_discount", deliveryData.delivery_charges_discount)
                            jsonObj.put("small_basket_fee_discount", deliveryData.small_basket_fee_discount)
                            jsonObj.put("promotion_type", deliveryData.promotion_type)
                        }
                    }

                    // The address must have both an id and a unit number; the remarks input is
                    // sent with it.
                    val customerAddress = JSONObject()
                    if (::addressData.isInitialized && !addressData.id.isNullOrEmpty() && !addressData.unit_number.isNullOrEmpty()) {
                        customerAddress.put("address_id", addressData.id)
                        customerAddress.put("unit_number", addressData.unit_number)
                        customerAddress.put("delivery_address", addressData.address)
                        customerAddress.put("street_name", addressData.street_name)
                        customerAddress.put("pincode", addressData.pincode)
                        customerAddress.put("lat", addressData.lat)
                        customerAddress.put("long", addressData.long)
                        val remarksStr = (findChildView(ResourceIds.remarksInput) as AppCompatEditText).text.toString()
                        customerAddress.put("remarks", remarksStr.trim().toString())
                        jsonObj.put("customer_address", customerAddress)
                    } else {
                        // Without a usable address the toast is shown and nothing is sent.
                        Toast.makeText(context, getString(R.string.msg_please_enter_a_valid_delivery_address), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // orders is put again on each pass; the last put carries the complete array.
                jsonObj.put("orders", jsonArray)
            }

            // Sent only after every store has been added.
            updateOrder(jsonObj, context.requestId, context.orderMode)

        } catch (e: JSONException) {
            // On a JSON error nothing is sent and no message is shown.
            e.printStackTrace()
        }
    }

    /**
     * Dialog handler for order status "2"; leaves the screen like the others.
     */
    private fun onSubmitClick(view: View) {
        returnWithRedirect()
    }

    /**
     * Handles an order reply. 200 may open a payment flow or confirm the order, 417 removes or
     * updates rejected items and explains why, and 400 shows the server message. Any other code,
     * or a null body, does nothing.
     */
    private fun handleCheckoutResponse(body: CheckoutResponse?) {
        // Runs for every reply, before the code is checked.
        context.setLoading()

        when (body?.code) {
            HttpURLConnection.HTTP_OK -> {
                // The promotion info is saved for later display only when the flag equals 1.
                body.can_display_promotion_popup?.let {
                    if (it.equals(1)) {
                        PreferenceStore.saveValue(
                            "banner_after_payment_response",
                            body.promotion_info
                        )
                    }
                }

                val mPrefs = PreferenceStore
                val diningChoice = mPrefs.sharedPreferences.getString("dining_choice", "1") as String

                when (diningChoice) {
                    "" -> {
                        val msg = if (body.message.isNullOrEmpty()) {
                            getString(R.string.msg_for_koufu_payment)
                        } else {
                            body.message
                        }

                        AppUtils.showActionDialog(
                            activity,
                            msg
                        ) { onRetryClick(this, it) }
                    }
                    else -> {
                        // With no data nothing is shown, but temp_address is still cleared below.
                        if (body.data != null) {
                            AnalyticsTracker.logScreen("abcd", "checkout responce if takeaway")
                            val response = JSONObject(body.data.toString())
                            // When payment is still needed, the method and order number are kept
                            // for onActivityResult and loadCoupons.
                            if (response.getBoolean("isPaymentRequired")) {
                                paymentMethod = response.getString("payment_method")
                                lastCode = response.getString("order_no")

                                // A method code that matches no branch leaves the screen open with
                                // nothing shown.
                                when (response.getString("payment_method")) {
                                    "5" -> startActivity(Intent(activity, com.valberen.koufueat.payment.DbsWebViewActivity::class.java).putExtra("REQUEST_ID", lastCode).putExtra("TOTAL_PAY", cardAmount.toString()).putExtra("ORDER_LIST", ArrayList(checkoutDataList.map { s -> android.temp.order.OrderGroup().apply { title = s.title; subTotal = s.stall_total; price = s.stall_total; items = ArrayList() } })))
                                    // This method and PAYMENT_METHOD_AMEX both open the web
                                    // payment screen on the given url.
                                    PAYMENT_METHOD_PAYNOW -> {
                                        val redirectUrl = response.getString("url")
                                        openWirecardPayment(redirectUrl)
                                    }
                                    // The transaction reference comes encrypted; RsaAesDecryptor
                                    // decrypts it with the encrypted password from the same reply,
                                    // and the redirect address is built from its txnResponse
                                    // object.
                                    PAYMENT_METHOD_ALIPAY -> {
                                        val rsaEncripted = response.getString("encriptedTxnReferenceResponse");
                                        val rsaEncriptedPassword =
                                            response.getString("rsaEncriptedPassword")
                                        val fromDecryptedMessage = RsaAesDecryptor.decrypt(
                                            rsaEncripted,
                                            rsaEncriptedPassword
                                        )
                                        val decryptedJson =
                                            JSONObject(fromDecryptedMessage).getJSONObject("txnResponse")
                                        val redirectUrl =
                                            "" + decryptedJson.getString(
                                                ""
                                            )
                                        val viewIntent =
                                            Intent("android.intent.action.VIEW", Uri.parse(redirectUrl))
                                        // The address opens in whichever app handles a VIEW
                                        // intent, and the screen closes right away without waiting
                                        // for a result.
                                        startActivity(viewIntent)
                                        returnWithRedirect()
                                    }
                                    PAYMENT_METHOD_AMEX ->{
                                        val redirectUrl = response.getString("url")
                                        openWirecardPayment(redirectUrl)

                                    }

                                    // This method only shows the server message and closes the
                                    // screen when it is dismissed.
                                    PAYMENT_METHOD_APPLE_PAY -> {
                                        val str = response.getString("message")
                                        AppUtils.showActionDialog(
                                            activity,
                                            str
                                        ) { onCancelClick(this, it) }
                                    }
                                }
                            } else {
                                // No payment needed: a confirmation dialog closes the screen.
                                AnalyticsTracker.logScreen("abcd","checkout payment has been made")
                                AppUtils.showActionDialog(
                                    activity,
                                    getString(R.string.msg_for_koufu_payment)
                                ) { onApplyClick(this, it) }
                            }
                        }
                    }


                }
                // The temporary delivery address is dropped after a 200 reply, so the next
                // checkout falls back to default_address.
                mPrefs.saveValue("temp_address", "");

            }
            OUT_OF_STOCK_CODE -> {
                // Drop or update the cart items the server rejected, then tell the user why.
                val response = if (body.data != null) JSONObject(body.data.toString()) else null
                // With no data, the server message starts the text shown to the user.
                var outOfStock = ""
                if (response == null && body.message != null) {
                    outOfStock = body.message + "\n"
                }

                // Each known section appends its own message line; the sections that name items
                // also change checkoutDataList.
                response?.also { data ->
                    if (data.has("stalls")) {
                        val stallsAvailable = data.getJSONObject("stalls")
                        outOfStock = outOfStock + stallsAvailable.getString("message") + "\n"
                        // Listed stores are removed whole, products first; the break after the
                        // removal keeps the index loop off the shifted list.
                        val store = stallsAvailable.getJSONArray("ids")
                        for (j in 0 until store.length()) {
                            val storeId = store.getString(j)
                            for (k in 0 until checkoutDataList.size)
                                if (checkoutDataList[k].store_id == storeId) {
                                    while (checkoutDataList[k].productData.size > 0) {
                                        checkoutDataList[k].productData.removeAt(0)
                                    }
                                    checkoutDataList.removeAt(k)
                                    break
                                }
                        }
                    }

                    // Listed products are removed from their store, and a store left empty is
                    // removed as well.
                    if (data.has("product_status")) {

                        val outOfStockArr = data.getJSONObject("product_status")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                        val items = outOfStockArr.getJSONArray("items")
                        for (i in 0 until items.length()) {
                            val storeId = items.getJSONObject(i).getString("stall_id")
                            val products = items.getJSONObject(i).getJSONArray("product_ids")

                            for (j in 0 until products.length()) {
                                val pid = products.getString(j)
                                for (k in 0 until checkoutDataList.size) {
                                    if (checkoutDataList[k].store_id == storeId) {
                                        // Only the first product with the matching id is removed.
                                        for (l in 0 until checkoutDataList[k].productData.size) {
                                            if (checkoutDataList[k].productData[l].productId != pid)
                                                continue
                                            checkoutDataList[k].productData.removeAt(l)
                                            break
                                        }
                                        if (checkoutDataList[k].productData.size == 0) checkoutDataList.removeAt(
                                            k
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Same removal as product_status, for a different section of the reply.
                    if (data.has("outofstock_products")) {

                        val outOfStockArr = data.getJSONObject("outofstock_products")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                        val items = outOfStockArr.getJSONArray("items")
                        for (i in 0 until items.length()) {
                            val storeId = items.getJSONObject(i).getString("stall_id")
                            val products = items.getJSONObject(i).getJSONArray("product_ids")

                            for (j in 0 until products.length()) {
                                val pid = products.getString(j)
                                for (k in 0 until checkoutDataList.size) {
                                    if (checkoutDataList[k].store_id == storeId) {
                                        for (l in 0 until checkoutDataList[k].productData.size) {
                                            if (checkoutDataList[k].productData[l].productId != pid)
                                                continue
                                            checkoutDataList[k].productData.removeAt(l)
                                            break
                                        }
                                        if (checkoutDataList[k].productData.size == 0) checkoutDataList.removeAt(
                                            k
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // New prices are written into the cart: special_price becomes final_price when
                    // present, otherwise price does and special_price is cleared.
                    if (data.has("product_price")) {

                        val outOfStockArr = data.getJSONObject("product_price")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                        val items = outOfStockArr.getJSONArray("items")
                        for (i in 0 until items.length()) {
                            val storeId = items.getJSONObject(i).getString("stall_id")
                            val products = items.getJSONObject(i).getJSONArray("products")

                            for (j in 0 until products.length()) {
                                val product = products.getJSONObject(j)
                                val pid = product.getString("product_id")
                                val price = product.getString("price")
                                for (k in 0 until checkoutDataList.size) {
                                    if (checkoutDataList[k].store_id == storeId) {
                                        for (l in 0 until checkoutDataList[k].productData.size) {
                                            if (checkoutDataList[k].productData[l].productId == pid) {
                                                val productData = checkoutDataList[k].productData[l]
                                                // price is the regular price in both cases; only
                                                // final_price and special_price depend on the
                                                // special price.
                                                if (product.has("special_price")) {
                                                    productData.special_price =
                                                        product.getString("special_price")
                                                    productData.price = price
                                                    productData.final_price =
                                                        product.getString("special_price")
                                                } else {
                                                    productData.price = price
                                                    productData.final_price = price
                                                    productData.special_price = null
                                                }
                                                // Option value prices are matched by option id and
                                                // value id in string form and replaced.
                                                val options = product.getJSONArray("options")
                                                for (m in 0 until options.length()) {
                                                    val optionId =
                                                        options.getJSONObject(m).getString("")
                                                    val values =
                                                        options.getJSONObject(m).getJSONArray("values")

                                                    for (n in 0 until values.length()) {
                                                        val valueId =
                                                            values.getJSONObject(n).getString("")
                                                        val subOptionPrice =
                                                            values.getJSONObject(n).getString("price")

                                                        for (o in 0 until productData.option.size) {
                                                            if (productData.option[o].optionId.toString() == optionId) {
                                                                for (p in 0 until productData.option[o].value.size) {
                                                                    if (productData.option[o].value[p].value_id.toString() == valueId) {
                                                                        val ovalue =
                                                                            productData.option[o].value[p]
                                                                        ovalue.price = subOptionPrice
                                                                        break
                                                                    }
                                                                }
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // The row total is rebuilt from the new prices and
                                                // stored without its dollar sign.
                                                val  rowTotal= formatProductPrice(k, l);
                                                if(rowTotal != null) {
                                                    productData.row_total = rowTotal.replace("\$", "")

                                                }else{
                                                    productData.row_total =null
                                                }
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Listed products become discountable ("1"), which the totals and the coupon
                    // eligibility read.
                    if (data.has("discountable")) {

                        val outOfStockArr = data.getJSONObject("discountable")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                        val items = outOfStockArr.getJSONArray("items")
                        for (i in 0 until items.length()) {
                            val storeId = items.getJSONObject(i).getString("stall_id")
                            val products = items.getJSONObject(i).getJSONArray("product_ids")

                            for (j in 0 until products.length()) {
                                val pid = products.getString(j)
                                for (k in 0 until checkoutDataList.size) {
                                    if (checkoutDataList[k].store_id == storeId) {
                                        for (l in 0 until checkoutDataList[k].productData.size) {
                                            if (checkoutDataList[k].productData[l].productId != pid)
                                                continue
                                            checkoutDataList[k].productData[l].discountable = "1"
                                            break
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Listed products become not discountable ("2").
                    if (data.has("not_discountable")) {

                        val outOfStockArr = data.getJSONObject("not_discountable")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                        val items = outOfStockArr.getJSONArray("items")
                        for (i in 0 until items.length()) {
                            val storeId = items.getJSONObject(i).getString("stall_id")
                            val products = items.getJSONObject(i).getJSONArray("product_ids")

                            for (j in 0 until products.length()) {
                                val pid = products.getString(j)
                                for (k in 0 until checkoutDataList.size) {
                                    if (checkoutDataList[k].store_id == storeId) {
                                        for (l in 0 until checkoutDataList[k].productData.size) {
                                            if (checkoutDataList[k].productData[l].productId != pid)
                                                continue
                                            checkoutDataList[k].productData[l].discountable = "2"
                                            break
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // These four sections only add their message; three of them also feed the
                    // remove dialog below.
                    if (data.has("remove_coupon")) {
                        val outOfStockArr = data.getJSONObject("remove_coupon")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                    }
                    if (data.has("product_diningchoice")) {
                        val outOfStockArr = data.getJSONObject("product_diningchoice")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                    }
                    if (data.has("outofstock_attribute")) {
                        val outOfStockArr = data.getJSONObject("outofstock_attribute")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                    }
                    if (data.has("outofstock_options")) {
                        val outOfStockArr = data.getJSONObject("outofstock_options")
                        outOfStock = outOfStock + outOfStockArr.getString("message") + "\n"
                    }

                }
                var stringBuilder = outOfStock.substring(0, outOfStock.length - 1)
                // Option, attribute and dining-choice problems are gathered into one items array,
                // so the remove button of showAlertDialog can delete those products.
                if (response != null && (response.has("outofstock_options") || response.has("outofstock_attribute") || response.has(
                        "product_diningchoice"
                    ))
                ) {
                    val items = JSONArray()
                    if (response.has("outofstock_options")) {
                        val outOfStockArr =
                            response.getJSONObject("outofstock_options").getJSONArray("items")
                        for (i in 0 until outOfStockArr.length()) {
                            items.put(outOfStockArr.getJSONObject(i))
                        }
                    }
                    if (response.has("outofstock_attribute")) {
                        val outOfStockArr =
                            response.getJSONObject("outofstock_attribute").getJSONArray("items")
                        for (i in 0 until outOfStockArr.length()) {
                            items.put(outOfStockArr.getJSONObject(i))
                        }
                    }
                    if (response.has("product_diningchoice")) {
                        val outOfStockArr =
                            response.getJSONObject("product_diningchoice").getJSONArray("items")
                        for (i in 0 until outOfStockArr.length()) {
                            items.put(outOfStockArr.getJSONObject(i))
                        }
                    }

                    val itemsObj = JSONObject()
                    itemsObj.put("items", items)

                    val type: String = ""
                    stringBuilder = String.format(type, stringBuilder)
                    showAlertDialog(stringBuilder, itemsObj)
                } else {

                    val type: String = ""
                    stringBuilder = String.format(type, stringBuilder)
                    // Other problems need no removal choice, so a dialog with one button is
                    // enough.
                    showConfirmDialog(stringBuilder)
                }
                // Totals and discounts are recomputed for the changed cart, with any coupon
                // removed.
                performImageClick()
                checkoutAdapter.notifyDataSetChanged()
            }
            // 400 shows the server message only when there is one.
            INVALID_ATTRIBUTES_CODE -> {
                if (!body.message.isNullOrEmpty()) {
                    DialogUtils.showMessageDialog(context, body.message.toString()) { }
                }
            }
        }
    }

    private fun loadSavedAddresses() {
        // Preferences are read according to the requested value type; here it is always String
        val addrType: KClass<*> = String::class
        val addr: String = when (addrType) {
            String::class -> PreferenceStore.getPreferences().getString("default_address", "") as String
            Int::class -> PreferenceStore.getPreferences().getInt("default_address", ("" as? Int) ?: -1) as String
            Boolean::class -> PreferenceStore.getPreferences().getBoolean("default_address", false) as String
            Float::class -> PreferenceStore.getPreferences().getFloat("default_address", ("" as? Float) ?: -1f) as String
            Long::class -> PreferenceStore.getPreferences().getLong("default_address", ("" as? Long) ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // An empty preference leaves addressData as it was.
        if (addr.isNotEmpty()) addressData = gson.fromJson(addr, AddressData::class.java)
        val tempType: KClass<*> = String::class
        val temp: String = when (tempType) {
            String::class -> PreferenceStore.getPreferences().getString("temp_address", "") as String
            Int::class -> PreferenceStore.getPreferences().getInt("temp_address", ("" as? Int) ?: -1) as String
            Boolean::class -> PreferenceStore.getPreferences().getBoolean("temp_address", false) as String
            Float::class -> PreferenceStore.getPreferences().getFloat("temp_address", ("" as? Float) ?: -1f) as String
            Long::class -> PreferenceStore.getPreferences().getLong("temp_address", ("" as? Long) ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // temp_address is read second, so it wins over default_address; handleCheckoutResponse
        // clears it after a 200 reply.
        if (temp.isNotEmpty()) addressData = gson.fromJson(temp, AddressData::class.java)
    }

    /**
     * Sets the coupon button tag: 0 when every item already has a counted special price, 2 when
     * every item is either special-priced or not discountable, 1 otherwise. An empty cart gives 0.
     * Example: three items, one special-priced with deliveryType "2" and two not discountable,
     * give tag 2.
     */
    private fun updateCheckoutButton(): ArrayList<String> {
        var discountableItems = 0; var totalItems = 0; var nonDiscountableItems = 0
        for (store in checkoutDataList) {
            totalItems += store.productData.size
            if (store.productData.size > 0) {
                var hasSpecialPrice = false
                for (item in store.productData) {
                    // Special prices count only while deliveryType is "2".
                    if (deliveryType == "2" && item.special_price != null) {
                        discountableItems++
                        hasSpecialPrice = true
                        continue
                    }
                    // An item counts as not discountable only through discountable "2".
                    if (item.discountable.equals("2")) nonDiscountableItems++
                }
                if (hasSpecialPrice || store.discountableItemTotal.toFloat() == 0f) { }
            }
        }
        when {
            // onClick's btn_coupon_code branch reads a button tag to choose between applying and a
            // refusal dialog.
            discountableItems == totalItems -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 0
            discountableItems + nonDiscountableItems == totalItems -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 2
            else -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 1
        }
        // The list is not rebuilt here; it holds whatever buildStoreDiscountPayload last produced.
        return couponList
    }

    /**
     * Collects the stores a coupon may apply to and their totals from parseStoreTotal. A store
     * qualifies when it has at least one item without a counted special price and a discountable
     * total above zero. Example: items 5 (special price) and 3 (none) with discountable total 8
     * qualify.
     */
    private fun buildStoreDiscountPayload(): Pair<ArrayList<String>, JSONObject> {
        // The shared list is cleared, so the result never carries stores from an earlier call.
        couponList.clear()
        val payload = JSONObject()
        for (store in checkoutDataList) {
            if (store.productData.size > 0) {
                // Stays true only when every item of the store carries a stackable special price
                var isDiscountable = false
                for (item in store.productData) {
                    if (deliveryType == "2" && item.special_price != null) { isDiscountable = true; continue }
                    isDiscountable = false
                    break
                }
                // Stores whose discountable total is 0 are left out, since the coupon would give
                // them nothing.
                if (!isDiscountable && store.discountableItemTotal.toFloat() > 0f) {
                    couponList.add(store.store_id.toString())
                    // Keys are store ids and values are Float totals.
                    payload.put(store.store_id, parseStoreTotal(store))
                }
            }
        }
        return Pair(couponList, payload)
    }

    /**
     * Saves the new point count and refreshes its row; the success message is read with !!, which
     * throws on an empty body.
     */
    private fun handleRewardPointsResponse(resource: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(resource, viewModel)) {
            val response = resource.response as Response<RewardPointResponse>
            context.showMessage(response.body()!!.message)
            // The count is stored with a trailing space, and a null count is stored as the text
            // "null".
            PreferenceStore.saveValue("reward_points", "${response.body()?.data?.points} ")
            refreshRewardPoints()
        }
    }

    /**
     * Picks the default payment method from the reply and stores it as JSON in
     * default_card_details, then reloads and shows it and rebuilds stall discounts. It also sets
     * deliveryType and the reward ratio.
     */
    private fun handlePaymentMethodsResponse(resource: ItemLiveData<Any, Response<Any>>) {
        if (!context.getSuccessResponse(resource, viewModel)) return
        val response = resource.response as Response<PaymentAndEnetsResponse>

        val store = PreferenceStore
        // Cleared first, so a reply without a default method leaves no card selected.
        store.saveValue("default_card_details", "")
        // A missing flag falls back to "2", which makes special-priced items count as already
        // discounted.
        deliveryType = response.body()?.promotion_price_is_stackable ?: "2"
        // Methods are processed in order, and a later default overwrites an earlier one.
        response.body()?.data?.forEach { paymentData ->
            val name = paymentData.name
            when (paymentData.method_id) {
                "1" -> {
                    // For method "1" the default card from wirecard_cards is kept, with the method
                    // name as bank name.
                    response.body()?.wirecard_cards?.forEach { card ->
                        if (card.is_default.equals("1")) {
                            card.bank_name = name; card.payment_method_type = "1"
                            store.saveValue("default_card_details", Gson().toJson(card))
                        }
                    }
                }
                "4" -> {
                    val isActive = response.body()?.ec_setup_enabled ?: false
                    // Method "4" is saved only when ec_setup_enabled is true and the method itself
                    // is the default.
                    if (isActive && paymentData.is_default == "1") {
                        store.saveValue("default_card_details", Gson().toJson(CardPaymentData().apply {
                            bank_name = name; is_default = paymentData.is_default
                            can_apply_general_discount = paymentData.can_apply_general_discount
                            card_type = "4"; payment_method_type = "4"
                        }))
                    }
                }
                "6" -> {
                    // For method "6" the default entry of enets_cards is kept, including its
                    // masked number and discount flag.
                    response.body()?.enets_cards?.forEach { enet ->
                        if (enet.is_default.equals("1")) {
                            store.saveValue("default_card_details", Gson().toJson(CardPaymentData().apply {
                                bank_name = name; payment_method_type = "6"; mask_card_number = enet.pan
                                can_apply_general_discount = enet.can_apply_general_discount
                                card_type = enet.card_type; id = enet.id; is_default = enet.is_default
                            }))
                        }
                    }
                }
            }
        }

        // loadSavedCard reads back what was just written.
        loadSavedCard()
        updateCardDisplay()
        if (cardPaymentData != null) populateStallDiscounts()

        // A null ratio becomes the text "null", which has no colon, so points keep no money value.
        val rewardRatio = response.body()?.reward_point_redeem_ratio
        couponText = "$rewardRatio"

        response.body()?.data?.forEach { pm ->
            if (pm.method_id == "") true else pm.method_id == ""
        }
    }

    /**
     * All six handlers below simply close the screen through returnWithRedirect; they differ only
     * in which dialog uses them.
     */
    private fun onConfirmClick(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    private fun onApplyClick(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    private fun onCancelClick(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    private fun onRefreshClick(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    private fun onSubmitClick2(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    private fun onRetryClick(fragment: CheckoutFragment, v: View?) {
        fragment.returnWithRedirect()
    }

    /**
     * Removes one product, removes its store if that leaves it empty, and recomputes through the
     * coupon-removal click, so deleting an item also removes an applied coupon.
     */
    private fun onImageClick(storeIndex: Int, productIndex: Int) {
        checkoutDataList[storeIndex].productData.removeAt(productIndex)
        if (checkoutDataList[storeIndex].productData.size == 0) {
            checkoutDataList.removeAt(storeIndex)
            // The recompute also refreshes the adapter; the screen closes when no store is left.
            performImageClick()
            if (checkoutDataList.size == 0) {
                context.onBackPressed()
            }
        } else {
            performImageClick()
        }
    }

    /**
     * Called when the points checkbox is clicked, after it has switched state. When checked,
     * points cover as much of cardAmount as their value allows. Example: 500 points at "1:100" are
     * worth 5.0, so cardAmount 8 gives pointsAmount 5 and cardAmount 3.
     */
    private fun toggleRewardPoints() {
        if ((findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked) {
            // Without a stored point count, checking the box changes no amount.
            if ((PreferenceStore.getSharedPreferences()
                    .getString("reward_points", "") as String) != ""
            ) {
                var points =
                    (PreferenceStore.getSharedPreferences().getString("reward_points", "0") as String)
                        .toFloat()
                // The rate has the form "a:b"
                val arr = couponText.split(":")
                if (arr.size > 1) {
                    points = points * (arr[0].toFloat() / arr[1].toFloat())
                }
                // Points cover everything, so the card section is hidden and the wallet disabled
                // unless it is already in use.
                if (points >= cardAmount) {
                    pointsAmount = cardAmount
                    cardAmount = 0f
                    (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility =
                        View.GONE
                    // A wallet already in use stays enabled, so the user can still uncheck it.
                    if (!(findChildView(ResourceIds.checkWallet) as CheckBox).isChecked) {
                        (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = false
                    }
                } else {
                    // Partial cover: the whole points value is used and the card pays the rest.
                    pointsAmount = points
                    cardAmount -= points
                    (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility =
                        View.VISIBLE
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = true
                }
            }


        } else {
            // Unchecking returns the points share to the card.
            cardAmount += pointsAmount

            pointsAmount = 0f

            (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility = View.VISIBLE
            (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = true
            // If the wallet is also in use, its share is added back and updateWalletToggle works
            // it out again against the larger card amount.
            if ((findChildView(ResourceIds.checkWallet) as CheckBox).isChecked) {
                cardAmount += pointsAmount + walletAmount
                updateWalletToggle()
            }


        }
        AnalyticsTracker.logScreen("CHECK_Price1", "Price>> $cardAmount" + "Reward>> " + pointsAmount + "Wallet>> " + walletAmount)

    }

    /**
     * Returns a percentage of an amount, floored to cents. Both floats are turned into BigDecimal
     * through their text, so 12.35f counts as exactly 12.35. Example: 12.35 and 10 give 1.235,
     * floored to 1.23.
     */
    fun computeDiscount(discountPercentage: Float, totalAmount: Float): Float {
        // Division by 100.0 always ends in a finite decimal, so divide without a scale never
        // throws here.
        val discount = BigDecimal(discountPercentage.toString())
            .multiply(BigDecimal(totalAmount.toString()))
            .divide(BigDecimal("100.0"))
            .toDouble()

        AnalyticsTracker.logScreen("discount_is______1", "$discount")
        // FLOOR rounds toward negative infinity, so a share is never rounded up.
        val flooredDiscount = BigDecimal.valueOf(discount).setScale(2, RoundingMode.FLOOR)
        AnalyticsTracker.logScreen("discount_is_floor______1", "$flooredDiscount")
        return flooredDiscount.toFloat()
    }

    /**
     * Floors a double to cents; BigDecimal.valueOf uses the double's shortest text form, so 1.239
     * gives 1.23 and -0.001 gives -0.01.
     */
    fun floorDiscount(discount: Double): Float {
        AnalyticsTracker.logScreen("discount_is>", "$discount")
        // Used on every coupon share, so the shares never add up to more than the coupon amount.
        val floorDiscount = BigDecimal.valueOf(discount).setScale(2, RoundingMode.FLOOR)
        AnalyticsTracker.logScreen("discount_is_floor>", "$floorDiscount")
        return floorDiscount.toFloat()
    }

    /**
     * Going through text keeps the short decimal form: 0.1f becomes 0.1 instead of
     * 0.10000000149011612.
     */
    fun floatToDouble(floatValue: Float): Double {
        return floatValue.toString().toDouble()
    }

    /**
     * The host refreshes its cart totals, and the status area shows the "placing order at" labels
     * again.
     */
    override fun onResume() {
        super.onResume()
        context.updateCartTotals()
        updateOrderStatus(0)
    }

    /**
     * Any value other than 0 switches the status area to the order status text.
     */
    override fun onPause() {
        super.onPause()
        updateOrderStatus(8)
    }

    /**
     * Shows the loaded address, or a dash and a prompt when none is loaded.
     */
    fun showSelectedAddress() {
        var title: String? = getString(R.string.txt_dash)
        var description = getString(R.string.txt_select_location)
        if (this::addressData.isInitialized) {
            description =
                "${addressData.street_name}\n${addressData.unit_number}, Singapore ${addressData.pincode}"
            title = addressData.name
        }
        (findChildView(ResourceIds.txtAddressName) as AppCompatTextView).text = title
        (findChildView(ResourceIds.txtAddressDetail) as AppCompatTextView).text = description
    }


    /**
     * The one-time setup runs only on the first view; later views are the same rootView, so its
     * state is kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model exists before initCheckoutView and the requests use it,
        // and the observers come last.
        if (rootView == null) {
            rootView = view
            viewModel = ViewModelProviders.of(this).get(CheckoutViewModel::class.java)
            initCheckoutView()
            setClickListeners()
            refreshCheckoutState()
            // LiveData hands its latest value to an observer once it becomes active, so a reply
            // posted before this runs still arrives.
            observeViewModel()
        }

    }

    /**
     * Request 100 is the web payment screen; the second when handles the pickers (121 payment, 128
     * coupon, 123 address), login (106) and item details (115).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every payment result shows a dialog that closes the screen, except 402 with method "6",
        // which asks for the order details again.
        if (requestCode == 100) {
            when (resultCode) {
                200 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.msg_for_koufu_payment
                        )
                    )
                    { onRefreshClick(this, it) }
                }

                400 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.msg_your_payment_for_order_has_been_failed
                        )
                    )
                    { onConfirmClick(this, it) }
                }

                401 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.txt_payment_for_order_has_been_cancelled
                        )
                    )
                    { onCancelClick(this, it) }
                }

                // paymentMethod holds the method of the last reply that required payment.
                402 ->
                    if (paymentMethod == "6") {
                        loadCoupons()
                    } else {
                        AppUtils.showActionDialog(
                            activity,
                            getString(
                                R.string.txt_payment_failed_try_again
                            )
                        )
                        { onRetryClick(this, it) }
                    }


                2001 ->
                    AppUtils.showActionDialog(
                        activity,
                        getString(R.string.msg_for_koufu_payment)
                    )
                    { onSubmitClick2(this, it) }
            }
        }

        // Runs for every request code, request 100 included, which matches none of these branches.
        when (requestCode) {
            // A payment method was picked: wallet and points are reset and the new card drives the
            // discounts.
            121 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isChecked = false
                    (findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked = false

                    // setChecked does not fire the click listener, so the amounts are reset here
                    // instead of in the toggle methods.
                    pointsAmount = 0f
                    walletAmount = 0f
                    // A result without the DATA extra leaves cardPaymentData null.
                    cardPaymentData =
                        data?.getSerializableExtra("DATA") as CardPaymentData?
                    updateCardDisplay()
                    // Rebuilds stall discounts for the new card's flag and recomputes the payable
                    // amount.
                    populateStallDiscounts()
                }
            }
            // A coupon was picked in the list: the current coupon is removed, the new code entered
            // and the apply button clicked, as if typed.
            128 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isChecked = false
                    (findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked = false

                    pointsAmount = 0f
                    walletAmount = 0f
                    (findChildView(ResourceIds.imgClearCoupon) as AppCompatImageView)
                        .performClick()
                    // A missing extra sets the input to the text "null".
                    val couponData =
                        data?.getSerializableExtra("DATA") as AvailableCouponData?
                    (findChildView(ResourceIds.edtPromoCode) as AppCompatEditText)
                        .setText(couponData?.promo_code.toString())
                    (findChildView(ResourceIds.btnApplyCoupon) as AppCompatButton).performClick()
                }

            }
            // An address was chosen; it is read back from preferences, so temp_address takes
            // precedence.
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadSavedAddresses()
                    showSelectedAddress()
                }
            }
            // After login the screen refreshes its state, loads the delivery address and shows the
            // logged-in panels.
            106 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The host asks for phone verification before any data is reloaded.
                    context.showPhoneVerification()
                    refreshCheckoutState()
                    val objChoice =
                        PreferenceStore.getSharedPreferences()
                            .getString("dining_choice", "1") as String
                    if (objChoice == "3") {
                        loadSavedAddresses()
                        showSelectedAddress()

                    }

                    val isLogin = PreferenceStore.getSharedPreferences()
                        .getBoolean("is_logged_in", false)
                    if (isLogin) {
                        (findChildView(ResourceIds.layoutLoggedInPayment) as LinearLayout).visibility =
                            View.VISIBLE
                        (findChildView(ResourceIds.layoutLoggedInOptions) as RelativeLayout).visibility =
                            View.VISIBLE
                        (findChildView(ResourceIds.btnLogin) as Button).visibility = View.GONE
                    } else {
                        (findChildView(ResourceIds.layoutLoggedInOptions) as RelativeLayout).visibility =
                            View.GONE
                        (findChildView(ResourceIds.layoutLoggedInPayment) as LinearLayout).visibility =
                            View.GONE
                        (findChildView(ResourceIds.btnLogin) as Button).visibility = View.VISIBLE
                    }
                    // The host result is set at once, so leaving by back still reports the login.
                    context.resultIntent.putExtra("is_login", true)
                    context.setResult(111, context.resultIntent)
                }
            }
            // The item details dialog returned: the positions are only logged, and totals and
            // discounts are recomputed for the edited item.
            115 -> {
                if (resultCode == Activity.RESULT_OK) {
                    AnalyticsTracker.logScreen(
                        "dataisad_11",
                        data?.extras?.getInt("STALL_POSITION", 0).toString() + "   >>>>>"
                    )
                    AnalyticsTracker.logScreen(
                        "dataisad_22",
                        data?.extras?.getInt("ITEM_POSITION", 0).toString() + "   >>>>>"
                    )

                    // Goes through the coupon-removal click, which recomputes everything and drops
                    // any applied coupon.
                    performImageClick()

                    checkoutAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The checkboxes have already switched state when their click listener runs, because
     * CompoundButton toggles before it calls the listener.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the coupon list with request 128; the current code is passed so the list can
            // show it.
            R.id.llCoupan -> {
                if (availableCoupons != null) {
                    val couponIntent = Intent(context, CommonActivity::class.java)
                    couponIntent.putExtra("redirect_to", 128)
                    couponIntent.putExtra(
                        "data", availableCoupons
                    )
                    couponIntent.putExtra("COUPON_CODE", couponCode)
                    startActivityForResult(couponIntent, 128)
                } else {

                    AndroidUtils.showToast(context, "No Coupon Available!", 1, true)

                }


            }

            // Clears only the input text; an applied coupon stays.
            R.id.ivClose -> {
                val etvCoupon: AppCompatEditText =
                    requireView().findViewById(ResourceIds.couponCodeInput)
                etvCoupon.setText(null)
            }

            // Requests 123 and 121 open the same activity; redirect_to tells it which screen to
            // show.
            R.id.llSelectAddress -> {
                val addrIntent = Intent(context, CommonActivity::class.java)
                addrIntent.putExtra("redirect_to", 123)
                startActivityForResult(addrIntent, 123)
            }
            R.id.ll_payment -> {
                val payIntent = Intent(context, CommonActivity::class.java)
                payIntent.putExtra("redirect_to", 121)

                startActivityForResult(payIntent, 121)

            }

            // Checks required options first, then login, then asks for confirmation;
            // buildOrderPayload runs only from the confirmation callback.
            R.id.btnConfirmOrder -> {


                // These keep the first problem found, for the error message.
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
                            val pOptions: List<Any?> = productData.option
                            for (k in pOptions.indices) {
                                // Options with min, max and is_required all "1" are single-choice
                                // and must not keep the unselected value -1.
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

                // The message names the option, the store and the product of the first problem.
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
                // Logged-out users get no message here; the login button is shown instead.
                if (!isLoggedIn) {
                    return
                }


                // which 1 is the confirm choice; any other value does nothing.
                val callback = callback@{ which: Int ->
                    if (which == 1) {
                        var etvDiningCharge: AppCompatTextView =
                            requireView().findViewById(ResourceIds.diningChargeText)
                        val diningChargeText: String = etvDiningCharge.text.toString()
                        val diningCharge = diningChargeText.replace("$", "")


                        if (diningCharge.trim().toString() == "") {

                            buildOrderPayload()

                            return@callback

                        }
                        val diningChoice =
                            PreferenceStore.getSharedPreferences()
                                .getString("dining_choice", "1")


                        if (diningChoice == "") {
                            if (!::addressData.isInitialized || addressData.id
                                    .isNullOrEmpty() || addressData.unit_number.isNullOrEmpty()
                            ) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.msg_please_enter_a_valid_delivery_address),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@callback
                            }

                        }


                        val llPayment = requireView().findViewById<LinearLayout>(ResourceIds.paymentLayout)

                        // A visible payment section with no card chosen blocks the order.
                        if (llPayment.visibility == View.VISIBLE && cardPaymentData == null) {
                            Toast.makeText(
                                context,
                                getString(R.string.msg_please_select_payment_method),
                                Toast.LENGTH_LONG
                            ).show()
                            return@callback
                        }

                        buildOrderPayload()
                    }
                }
                // This local context hides the field, so this.context is used below to reach the
                // host's outletName.
                val context = getActivity()
                if (context != null) {
                    val appFullName: String =
                        (getString(R.string.msg_order_will_be_placed_at)
                                + this.context.outletName + getString(R.string.txt_full_stop))
                    val msgOrderProcessed = getString(R.string.msg_proceed_with_order)
                    val message = appFullName + msgOrderProcessed
                    // The message names the outlet and asks whether to go ahead.
                    DialogUtils.showConfirmationDialog(context, message, callback, getString(R.string.btn_yes), getString(R.string.btn_cancel)
                    )
                }
            }

            // Removes the coupon and recomputes everything; performImageClick reuses this branch
            // as a full recompute.
            R.id.img_coupon_code -> {
                AppUtils.hideKeyboard(this.getActivity())
                val edtCoupon = requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                edtCoupon.clearFocus()
                // Coupon shares of promotions "1" and "6" go away here; promotion "3" shares go
                // when populateStallDiscounts clears storeDiscounts.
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
                // Totals first, because the stall discounts read the store totals.
                updateOrderTotals()
                populateStallDiscounts()
                checkoutAdapter.notifyDataSetChanged()
            }

            // The tag set by updateCheckoutButton decides whether the code is checked and sent or
            // a refusal dialog appears.
            R.id.btn_coupon_code -> {
                // Run for its tag side effect; the returned list is ignored.
                updateCheckoutButton()
                // The tag must be an Int; a missing tag throws at this cast.
                when (requireView().findViewById<AppCompatButton>(ResourceIds.couponCodeButton).tag as Int) {
                    1 -> {
                        val etvAddress =
                            requireView().findViewById<AppCompatEditText>(ResourceIds.couponCodeInput)
                        val address =
                            etvAddress.text?.toString()?.let { it.trim() }
                        // An empty code puts an error on the input and focuses it, without a
                        // request.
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

                    // Tag 0: every item already has a special price.
                    0 -> {
                        AppUtils.showConfirmDialog(
                            null,
                            getString(R.string.msg_already_on_discount),
                            this.getActivity()
                        )
                    }

                    // Tag 2: no item can take the coupon.
                    2 -> AppUtils.showConfirmDialog(
                        null,
                        getString(R.string.msg_Product_not_eligible_for_promotion),
                        this.getActivity()
                    )
                }
            }

            // toggleRewardPoints reads the new checked state.
            R.id.cb_reward -> {
                toggleRewardPoints()
            }

            R.id.ll_rewards -> {
                val chbReward = requireView().findViewById<CheckBox>(ResourceIds.rewardCheckBox)
                // The row forwards the click only when the checkbox is enabled, so a disabled
                // checkbox cannot be turned on through its row.
                if (chbReward.isEnabled()) chbReward.performClick()
            }

            // updateWalletToggle reads the new checked state.
            R.id.cb_wallet -> updateWalletToggle()
            R.id.ll_wallet -> {
                val chbWallet = requireView().findViewById<CheckBox>(ResourceIds.walletCheckBox)
                if (chbWallet.isEnabled()) chbWallet.performClick()
            }

            // The login result comes back as request 106.
            R.id.btn_login -> {
                val loginIntent: Intent = Intent(getActivity(), LoginKotlinActivity::class.java)
                loginIntent.putExtra("call_login", true)
                startActivityForResult(loginIntent, 106)
            }

            else -> {}
        }
    }

    /**
     * Runs before the view exists; the host activity and its store list are taken here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment is not attached to a FoodCourtActivity.
        context = requireActivity() as FoodCourtActivity
        // The adapter, the totals and the order payload all work on this list.
        checkoutDataList = context.selectedStores

        // Each product gets a swipe id made of its store index and its product index
        for (i in checkoutDataList.indices)
            for (j in checkoutDataList[i].productData.indices)
                checkoutDataList[i].productData[j].swipeID = ("" + i + j)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A retained view is returned again, so the screen keeps its state between view creations.
        return rootView ?: inflater.inflate(R.layout.checkout_fragment, container, false)
    }

    /**
     * The cache is dropped with the view and refilled on the next lookup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up a view through the cache, falling back to getView().findViewById. Callers cast the
     * result, so a lookup made while there is no view throws at the cast.
     */
    fun findChildView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            // Misses are not cached, so a view that appears later is still found.
            if(view != null)
                viewCache[viewId] = view
        }
        return view
    }

    /**
     * Payment method codes are strings compared with payment_method in the checkout reply; the
     * response codes are HTTP status numbers.
     */
    companion object {
        private const val PAYMENT_METHOD_PAYNOW = "1"
        private const val PAYMENT_METHOD_ALIPAY = "2"
        private const val PAYMENT_METHOD_APPLE_PAY = "4"
        private const val PAYMENT_METHOD_AMEX = "6"

        /**
         * 417 replies carry their body in errorBody, which the checkoutLiveData observer reads.
         */
        private const val OUT_OF_STOCK_CODE = 417
        private const val INVALID_ATTRIBUTES_CODE = 400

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
            // Only the end of a touch counts; every other action returns false so the touch is
            // passed on.
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables index 2 is the right-hand drawable set in
                // calculateCheckoutTotal; a touch within its width of the right edge shows the
                // message.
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

        /**
         * Each helper hides the loading view and then calls the member handler that
         * observeViewModel assigned to it.
         */
        private fun onCartLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            fragment.context.hideLoadingView()
            fragment.onCouponsLoaded(response)
        }

        private fun onDeliveryLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            fragment.context.hideLoadingView()
            fragment.onEWalletResponse(response)
        }

        private fun onStoreLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            fragment.context.hideLoadingView()
            fragment.handlePaymentMethodsResponse(response)
        }

        private fun onPaymentLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            fragment.context.hideLoadingView()
            fragment.onSubmitResponse(response)
        }

        private fun onVoucherLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            fragment.context.hideLoadingView()
            fragment.onOrderStatusResponse(response)
        }

        /**
         * A CouponData body is kept as couponJson so populateStallDiscounts can re-apply it, then
         * applied with the server message, which applyDiscount shows once.
         */
        private fun onCouponLoaded(fragment: CheckoutFragment, liveData: ItemLiveData<Any, Response<Any>>) {
            fragment.context.hideLoadingView()
            if (fragment.context.getSuccessResponse(liveData)) {
                val res = liveData.response
                val data = res?.body()
                if (data is CouponData) {
                    val couponData = data
                    AnalyticsTracker.logScreen(
                        "CouponData",
                        couponData.toString()
                    )
                    // The data is read back from its text form into a JSONObject for
                    // applyDiscount.
                    fragment.couponJson = JSONObject(couponData.data.toString())
                    fragment.applyDiscount(fragment.couponJson!!, couponData.message)
                }
            }
        }

        private fun onAddressLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, Response<Any>>
        ) {
            AnalyticsTracker.logScreen("abc", "$response")
            fragment.context.hideLoadingView()
            fragment.handleRewardPointsResponse(response)
        }
    }
}
