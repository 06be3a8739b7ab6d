package android.temp.rewards

import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import android.temp.u5.e
import android.temp.viewmodel.CheckoutViewModel
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AmountData
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DeliverySlabsData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.DistanceSlabsData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {

    private val deliveryType = ""
    private lateinit var deliveryData: DeliveryData
    private var paymentMethod: String? = null

    private var cardAmount = 0F // Amount should be paid from selected card
    private var pointsAmount = 0F // Amount should be paid using loyalty points
    private var walletAmount = 0F // Amount should be paid using wallet amount

    private lateinit var context: FoodCourtActivity
    private var helper: ItemDetailsFragment? = null
    private var rootView: View? = null
    private var checkoutDataList: MutableList<StoreData>? = null
    private var amountData: AmountData? = null
    private var addressData: AddressData? = null
    private var cardPaymentData: CardPaymentData? = null
    private var checkoutAdapter: CheckoutListAdapter? = null
    private var couponCode: String? = null
    private var lastCode: String? = null
    private var couponJson: JSONObject? = null
    private var availableCoupons: ArrayList<AvailableCouponData>? = null
    private var viewModel: CheckoutViewModel? = null
    private var couponText = ""
    private var deliveryType2 = "2"

    private val storeDiscounts = HashMap<String, DiscountData>()
    private val appliedDiscounts = HashMap<String, DiscountData>()
    private val couponCodes = ArrayList<String>()

    var viewCache = mutableMapOf<Int, View>()
    private val gson = e()

    private fun loadSavedCard() {
        cardPaymentData = null
        // An empty value means no saved card, and cardPaymentData stays null.
        val defaultCardData = PreferenceStore.getSharedPreferences().getString("default_card_details", "") as String
        if (defaultCardData.isNotEmpty()) {
            cardPaymentData = gson.i(defaultCardData, CardPaymentData::class.java)
        }
    }

    private fun updateWalletToggle() {
        if ((findChildView(ResourceIds.checkboxWallet) as CheckBox).isChecked) {
            // A non-numeric amount makes toFloat throw; an empty or negative balance leaves every
            // amount unchanged.
            if (amountData != null && amountData?.amount?.isNotEmpty() == true && (amountData?.amount?.toFloat() ?: 0F) >= 0F) {
                // Wallet balance covers the whole remaining amount
                if ((amountData?.amount?.toFloat() ?: 0F) >= cardAmount) {
                    // Full cover: a balance of 60 against 50 moves all 50 to the wallet and the
                    // card share becomes 0.
                    walletAmount = cardAmount
                    cardAmount = 0F
                    (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.GONE

                    // With nothing left to pay by card, an unchecked points box is disabled; a
                    // checked one stays usable.
                    if (!(findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isChecked) {
                        (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = false
                    }
                } else {
                    // Partial cover: a balance of 30 against 50 leaves wallet 30 and card 20.
                    walletAmount = amountData?.amount.toString().toFloat()
                    cardAmount -= amountData?.amount.toString().toFloat()
                    (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.VISIBLE
                    (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = true
                }
            }
        } else {
            cardAmount = cardAmount + walletAmount
            walletAmount = 0F
            (findChildView(ResourceIds.layoutCardPayment) as LinearLayout).visibility = View.VISIBLE
            (findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isEnabled = true
            if ((findChildView(ResourceIds.checkboxRewardPoints) as CheckBox).isChecked) {
                // walletAmount was just zeroed, so only pointsAmount is added back here.
                cardAmount = cardAmount + pointsAmount + walletAmount
                toggleRewardPoints()
            }
        }

        AnalyticsTracker.logScreen("CHECK_Price2", "Price>> $cardAmount" + "Reward>> $pointsAmount" + "Wallet>> $walletAmount")
    }

    private fun calculateDeliveryFee(totalPay: Double): Float {
        var slabCharge = "0"
        for (i in 0 until deliveryData.slabsList.size) {
            val slab: DeliverySlabsData = deliveryData.slabsList.get(i)
            // Ranges are min-inclusive and max-exclusive and the first match wins, so with slabs
            // 0–10 and 10–20 a total of 10 uses the second; no match leaves the charge at "0".
            if (slab.min.toFloat() <= totalPay && slab.max.toFloat() > totalPay) {
                slabCharge = slab.fee
                break
            }
        }

        AnalyticsTracker.logScreen("totalPay>>>", "" + totalPay)
        AnalyticsTracker.logScreen("slabCharge>>>", "" + slabCharge)

        var distanceCharge = "0"
        // A null distance counts as 0; dividing by 1000 turns 2500 into 2.5 before slab matching.
        var distance = (deliveryData.delivery_distance?.toDouble() ?: 0.0) / 1000.toFloat()

        AnalyticsTracker.logScreen("distance>>>", "" + distance)

        // Same half-open, first-match rule as the basket slabs; no match means no distance charge.
        for (distanceSlab: DistanceSlabsData in deliveryData.distanceList) {
            if (distanceSlab.from.toFloat() <= distance && distanceSlab.to.toFloat() > distance) {
                distanceCharge = distanceSlab.fee
                break
            }
        }

        AnalyticsTracker.logScreen("distanceCharge>>>", distanceCharge + "====")

        // Both fees scale base_delivery_charges by the matched slab value, e.g. base 3 with slab
        // 0.5 and distance 2 gives 1.5 + 6 = 7.5.
        val smallBasketFee = deliveryData.base_delivery_charges.toFloat() * slabCharge.toFloat()
        val deliveryFee = deliveryData.base_delivery_charges.toFloat() * distanceCharge.toFloat()

        AnalyticsTracker.logScreen("deliveryFeeee>>>", deliveryFee.toString() + "====")
        AnalyticsTracker.logScreen("smallBasketFeeee>>>", smallBasketFee.toString() + "====")

        return (deliveryFee + smallBasketFee)
    }

    private fun returnWithRedirect() {
        context.getResultIntent().putExtra(
            "redirect_to",
            if ((PreferenceStore.getSharedPreferences().getString("dining_choice", "1") as String) == "3")
                113
            else
                112
        )
        context.setResult(111, context.getResultIntent())
        context.finish()
    }

}
