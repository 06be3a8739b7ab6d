package android.temp.rewards

import android.annotation.SuppressLint
import android.content.Intent
import android.temp.prefs.PreferenceStore
import android.temp.viewmodel.CheckoutViewModel
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AmountData
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.EWalletAmountResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.OptionData
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.datalayer.model.Value
import com.valberen.koufueat.payment.WirecardWebPaymentActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale

// This file holds one section of the CheckoutFragment class: stall discounts, coupon
// handling, order totals and the e-wallet response. Members it uses from other sections:
//   private fun parseStoreTotal(data: StoreData): Float
//   private fun refreshWalletBalance()
//   private fun applyDiscount(json: JSONObject, s: String?)
//   private fun updateTotalPay(json: JSONObject?)
//   private fun submitOrder(json: JSONObject)
//   private fun buildStoreDiscountPayload(): Pair<ArrayList<String>, JSONObject>
//   fun computeDiscount(amount: Float, discount: Float): Float
//   fun findChildView(id: Int): View
class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var context: FoodCourtActivity
    private val storeDiscounts = HashMap<String, DiscountData>()
    private var cardPaymentData: CardPaymentData? = null

    private var couponJson: JSONObject? = null

    private var cardAmount = 0f
    private lateinit var viewModel: CheckoutViewModel

    private lateinit var checkoutDataList: List<StoreData>
    private var amountData: AmountData? = null

    /**
     * The map and the container are cleared first, so calling this again rebuilds the rows instead
     * of adding duplicates.
     */
    private fun populateStallDiscounts() {
        storeDiscounts.clear()
        (findChildView(ResourceIds.stallDiscountContainer) as LinearLayout).removeAllViews()
        if (checkoutDataList.isNotEmpty()) {
            // Discounts apply only when the flag is exactly 1. A missing cardPaymentData falls
            // back to 2, so no stall discount is shown.
            if ((cardPaymentData?.can_apply_general_discount ?: 2) == 1) {
                checkoutDataList.forEach { data ->
                    if ((data.stall_discount ?: 0.0f) > 0.0f) {
                        val storeId = data.store_id
                        val discountPer = data.stall_discount
                        val storeTotal = parseStoreTotal(data)
                        // A discount that works out to zero or less adds no map entry and no row.
                        computeDiscount(storeTotal, discountPer!!).takeIf { it > 0.0f }?.also {
                            val discountData = DiscountData(data.store_id, it, data.title, false, "")
                            storeDiscounts[storeId] = discountData
                            val layout = layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null).apply {
                                findViewById<AppCompatTextView>(ResourceIds.stallDiscountTitle).text = "%s %s".format(discountData.store_title, getString(R.string.txt_discount))
                                // The amount is shown as negative, for example 3.5 becomes
                                // "-$3.50".
                                findViewById<AppCompatTextView>(ResourceIds.stallDiscountAmount).text = "-$%.2f".format(Locale.getDefault(), discountData.coupon_or_stall_discount)
                            }
                            (findChildView(ResourceIds.stallDiscountContainer) as LinearLayout).addView(layout)
                        }
                    }
                }
            }
            // A held coupon is re-applied so totals include the new stall discounts. Without one,
            // the total is recalculated with no coupon. This is skipped when the list is empty.
            couponJson?.run { applyDiscount(this, null) } ?: updateTotalPay(null)
        }
    }

    private fun applyCoupon() {
        val (storeIds, storeData) = buildStoreDiscountPayload()
        val storeIdArr = JSONArray(storeIds)
        val storeIdsLength = storeIdArr.length()
        // With no store ids, no request is sent. The coupon status is cleared and a toast is
        // shown.
        if (storeIdsLength > 0) {
            try {
                val storeDataPayload = JSONObject()
                storeDataPayload.put("store_data", storeData)
                storeDataPayload.put("store_ids", storeIdArr)
                val couponCode = findChildView(ResourceIds.couponInput) as AppCompatEditText
                storeDataPayload.put("coupon", couponCode.text.toString().trim())
                val sharedPreferences = PreferenceStore.sharedPreferences
                // When no dining choice is stored, "1" is sent.
                storeDataPayload.put("dining_choice", sharedPreferences.getString("dining_choice", "1") as String)
                submitOrder(storeDataPayload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val coupon = findChildView(ResourceIds.couponStatusText) as AppCompatTextView
            coupon.text = null
            Toast.makeText(requireContext(), "This coupon code not Apply", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatProductPrice(storePosition: Int, productPosition: Int): String {
        val product = checkoutDataList[storePosition].productData[productPosition] as ProductData
        // A null final_price counts as 0. A non-numeric string throws NumberFormatException.
        var productPrice = (product.final_price ?: "0").toFloat()
        if (product.option.size > 0) {
            for (optionCounter in product.option.indices) {
                for (j in product.option[optionCounter].value.indices) {
                    val option = product.option[optionCounter] as OptionData
                    val value = product.option[optionCounter].value[j] as Value
                    // Not -1 means a single chosen value. Otherwise the multi-select id list is
                    // checked.
                    if (option.selectedOption != -1) {
                        if (option.selectedOption == value.value_id) {
                            productPrice += java.lang.Float.valueOf(value.price)
                            // One match ends the value scan for this option.
                            break
                        }
                    } else if (option.selectedOptionsID.size > 0) {
                        for (k in option.selectedOptionsID.indices) {
                            if (option.selectedOptionsID[k] == value.value_id) {
                                productPrice += java.lang.Float.valueOf(value.price)
                                // This only leaves the id loop, so the next value is still
                                // checked.
                                break
                            }
                        }
                    }
                }
            }
        }
        // Option prices are added per unit before multiplying. For example, final_price "5.00"
        // with a 1.50 option and quantity 2 gives $13.00.
        productPrice = productPrice * product.quantity
        return String.format(Locale.getDefault(), "$%.2f", productPrice)
    }

    private fun openWirecardPayment(url: String?) {
        val intent = Intent(requireContext(), WirecardWebPaymentActivity::class.java).apply {
            putExtra("web_url", url)
            putExtra("title", getString(R.string.title_wirecard_payment))
        }
        // The payment result comes back under request code 100.
        startActivityForResult(intent, 100)
    }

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
                // This total counts only discountable rows without a special price.
                if (product.special_price == null && product.discountable.equals("1")) {
                    stallTotalWithoutPromoPrice += (product.row_total ?: "0").toFloat()
                }
                if (product.discountable.equals("1")) {
                    discountable_items_total += (product.row_total ?: "0").toFloat()
                }
                // A null row_total counts as 0 in every sum.
                grandTotal += (product.row_total ?: "0").toFloat()
                storeTotal += (product.row_total ?: "0").toFloat()
            }
            // Totals are stored as strings with two decimals in the device locale, so the decimal
            // separator follows that locale.
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].stall_total = String.format(Locale.getDefault(), "%.2f", storeTotal)
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].stallTotalWithoutPromoPrice = String.format(Locale.getDefault(), "%.2f", stallTotalWithoutPromoPrice)
            @SuppressLint("DefaultLocale") checkoutDataList[storeIndex].discountableItemTotal = String.format(Locale.getDefault(), "%.2f", stallTotalWithoutPromoPrice)
        }
        (findChildView(ResourceIds.subTotalText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        (findChildView(ResourceIds.totalText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        (findChildView(ResourceIds.payableText) as AppCompatTextView).text = String.format(Locale.getDefault(), "$%.2f", grandTotal)
        cardAmount = grandTotal
        // Payment options are hidden only when the sum is exactly zero, for example with no rows
        // or only zero-priced rows.
        if (cardAmount == 0.0f) (findChildView(ResourceIds.paymentOptionsLayout) as LinearLayout).visibility = View.GONE
        else (findChildView(ResourceIds.paymentOptionsLayout) as LinearLayout).visibility = View.VISIBLE
    }

    private fun onEWalletResponse(data: ItemLiveData<Any?, Response<Any?>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            // The generic type is erased, so this cast is not checked at runtime.
            val apiResponse = data.response as Response<EWalletAmountResponse>
            // This assumes a non-null body once getSuccessResponse has passed.
            context.showMessage(apiResponse.body()!!.message)
            // The balance is refreshed from amountData after it is replaced.
            amountData = apiResponse.body()?.data
            refreshWalletBalance()
        }
    }

}
