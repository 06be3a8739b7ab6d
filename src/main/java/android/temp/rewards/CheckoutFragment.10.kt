package android.temp.rewards

import android.temp.g9.g
import android.temp.prefs.PreferenceStore
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.Toast
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// This file shows one part of the CheckoutFragment class: building the order payload and submitting it.
// Members used here, declared in other parts:
//   private fun returnWithRedirect()
//   private fun updateOrder(payload: JSONObject, requestId: String, orderMode: String)
//   fun findChildView(id: Int): View?
class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var context: FoodCourtActivity
    private lateinit var checkoutDataList: List<StoreData>
    private var pointsAmount = 0f
    private var walletAmount = 0f
    private var cardAmount = 0f
    private lateinit var deliveryData: DeliveryData
    private var cardPaymentData: CardPaymentData? = null
    private val deliveryType = ""
    private val storeDiscounts = HashMap<String, DiscountData>()
    private val appliedDiscounts = HashMap<String, DiscountData>()
    private lateinit var addressData: AddressData
    private var couponCode: String? = null

    private fun buildOrderPayload() {
        if (checkoutDataList.size <= 0) return
        try {
            AnalyticsTracker.logScreen("abcd", "checkout order request api")

            var points = (findChildView(ResourceIds.pointsText) as AppCompatTextView).text.toString()
            points = g.u(points, "$", "", false, 4, null)
            points = points.trim { it <= ' ' }

            val jsonObj = JSONObject()
            val jsonArray = JSONArray()
            for (i in checkoutDataList.indices) {
                val jsonObject1 = JSONObject()
                val store_id: String = checkoutDataList[i].store_id
                jsonObject1.put("store_id", store_id)
                jsonObject1.put("subtotal", checkoutDataList[i].stall_total.toFloat())
                jsonObject1.put("net_amount", 0.0)
                jsonObject1.put("pickup_time", 8)
                if (storeDiscounts[store_id] == null && appliedDiscounts[store_id] == null) {
                    jsonObject1.put("grand_total", checkoutDataList[i].stall_total.toFloat())
                } else {
                    jsonObject1.put("stall_discount", storeDiscounts[store_id]?.coupon_or_stall_discount)
                    if (appliedDiscounts[store_id] != null && appliedDiscounts[store_id]?.couponDiscount == true) {
                        jsonObject1.put("discount", appliedDiscounts[store_id]?.coupon_or_stall_discount)
                        jsonObject1.put("coupon_code", couponCode)
                    }
                    jsonObject1.put("grand_total", checkoutDataList[i].stall_total.toFloat() - (storeDiscounts[store_id]?.coupon_or_stall_discount
                        ?: 0f) - (appliedDiscounts[store_id]?.coupon_or_stall_discount ?: 0f))
                }
                jsonObject1.put("fulfillment_delay", 10)

                val cartDataList = checkoutDataList[i].productData
                if (cartDataList.size > 0) {
                    val jsonArray1 = JSONArray()
                    var max = 0
                    for (j in cartDataList.indices) {
                        if (cartDataList[j].preparation_time.toInt() > max) {
                            max = cartDataList[j].preparation_time.toInt()
                            jsonObject1.put("highest_preparation_time", max)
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
                            if (cartDataList[j].option[k].selectedOptionsID.size > 0) {
                                val optionArray = JSONArray(cartDataList[j].option[k].selectedOptionsID)
                                productOptionObj.put(cartDataList[j].option[k].optionId.toString() + "", optionArray)
                            } else if (cartDataList[j].option[k].selectedOption == null || cartDataList[j].option[k].selectedOption != -1) {
                                val optionArray = JSONArray()
                                optionArray.put(cartDataList[j].option[k].selectedOption)
                                productOptionObj.put(cartDataList[j].option[k].optionId.toString() + "", optionArray)
                            }
                        }

                        if (productOptionObj.length() != 0) {
                            jsonObject.put("product_options", productOptionObj)
                        }
                        jsonArray1.put(jsonObject)
                    }
                    jsonObject1.put("items", jsonArray1)
                }
                jsonArray.put(jsonObject1)

                val roundoff = BigDecimal.valueOf(cardAmount.toDouble())
                val chargeAmount = roundoff.setScale(2, RoundingMode.HALF_EVEN)

                val paymentArray = JSONArray()
                if (points == "") {
                    val paymentObj = JSONObject()
                    paymentObj.put("payment_method", "3")
                    paymentObj.put("amount", points)
                    paymentArray.put(paymentObj)
                } else {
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
                    if (cardAmount > 0 && cardPaymentData != null) {
                        val paymentObj = JSONObject()
                        paymentObj.put("amount", cardAmount)
                        paymentObj.put("card_id", cardPaymentData?.id)
                        jsonObj.put("card_id", cardPaymentData?.id)
                        paymentObj.put("payment_method", cardPaymentData?.payment_method_type)
                        jsonObj.put("payment_method", cardPaymentData?.payment_method_type)
                        if (cardPaymentData?.payment_method_type == "") {
                            val returnUrl = "" + w1().packageName + ""
                            jsonObj.put("return_url", returnUrl)
                            paymentObj.put("return_url", returnUrl)
                        }
                        paymentArray.put(paymentObj)
                    }
                }

                jsonObj.put("captured_amount", chargeAmount.toString())
                jsonObj.put("payment", paymentArray)
                jsonObj.put("app_version", "3.0.7")
                jsonObj.put("device_type", "android")

                var diningType = PreferenceStore.getSharedPreferences().getString("dining_choice", "1") as String
                jsonObj.put("dining_choice", diningType)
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
                        if (deliveryData.promotion_type != null && g.m(deliveryData.promotion_type, "3", false, 2, null)) {
                            jsonObj.put("delivery_charges_discount", deliveryData.delivery_charges_discount)
                            jsonObj.put("small_basket_fee_discount", deliveryData.small_basket_fee_discount)
                            jsonObj.put("promotion_type", deliveryData.promotion_type)
                        }
                    }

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
                        customerAddress.put("remarks", g.x0(remarksStr).toString())
                        jsonObj.put("customer_address", customerAddress)
                    } else {
                        Toast.makeText(context, T(R.string.msg_please_enter_a_valid_delivery_address), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                jsonObj.put("orders", jsonArray)
            }

            updateOrder(jsonObj, context.requestId, context.orderMode)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onSubmitClick(p0: View) {
        returnWithRedirect()
    }

}
