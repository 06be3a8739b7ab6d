package android.temp.rewards

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.utils.AppUtils
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener{

    var couponCode: String? = null

    lateinit var checkoutDataList: MutableList<StoreData>

    //hashmap  String is for store id
    val storeDiscounts = HashMap<String, DiscountData>()
    val appliedDiscounts = HashMap<String, DiscountData>()

    private fun applyDiscount(
        jsonPromoData: JSONObject,
        responseMessage: String?
    ) {
        try {
            val isStackable = jsonPromoData.getInt("is_stackable")
            val promotionType = jsonPromoData.getString("promotion_type")
            val discountType = jsonPromoData.getString("discount_type")
            val discountValue = jsonPromoData.getString("discount_value")

            val discountValueFloat: Float = discountValue.toFloat()

            // Non-stackable promotion: drop the previous discounts of its stores
            if (isStackable == 2) {
                val jsonArrayCondition = jsonPromoData.getJSONArray("store_ids")
                for (i in 0 until jsonArrayCondition.length()) {
                    val storeId = jsonArrayCondition.getString(i)
                    storeDiscounts.remove(storeId)
                }
            }

            when (promotionType) {
                "3" -> {
                    val storeList = ArrayList<String>()
                    val promoArrayCond = jsonPromoData.getJSONArray("store_ids")
                    if (promoArrayCond != null) {
                        for (d in 0 until promoArrayCond.length()) {
                            val promoCond = promoArrayCond.getString(d)
                            storeList.add(promoCond)
                        }
                    }

                    var totalSubPrice: Double = 0.0
                    for (storePosition in checkoutDataList.indices) {
                        val currentStoreId: String = checkoutDataList[storePosition].store_id
                        if (storeList.contains(currentStoreId)) {
                            totalSubPrice += getStoreTotalPrice(checkoutDataList[storePosition]).toDouble()
                            if (isStackable == 1) {
                                val storeDiscount = storeDiscounts[currentStoreId]
                                val getCurrStoreCouponDis = storeDiscount?.coupon_or_stall_discount ?: 0.0f
                                totalSubPrice -= getCurrStoreCouponDis
                            }
                        }
                    }

                    val totalPriceTextView = findChildView(ResourceIds.totalPriceText) as AppCompatTextView
                    val totalPrice = totalPriceTextView.text.toString().trim().replace("$", "").toFloat()
                    var totalSubCouponDiscount: Float = 0f

                    if (discountType == ""){
                        val deliveryFees = calculateDeliveryFee(totalSubPrice)

                        totalSubPrice += deliveryFees
                        val totalSubPricePerC = ((discountValueFloat * totalSubPrice) / 100.0f).toFloat()

                        totalSubCouponDiscount = calculateCouponDiscount(totalPrice, totalSubPricePerC)

                        val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_percentage_msg), discountValue)
                        (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)

                        totalSubPrice -= deliveryFees
                    }
                    else if (discountType == ""){
                        totalSubCouponDiscount = calculateCouponDiscount(totalPrice, discountValue.toFloat())

                        val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_price_msg), discountValue)
                        (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)

                    }
                    else {
                        return
                    }

                    (findChildView(ResourceIds.discountListLayout) as LinearLayout).removeAllViews()

                    var keyOfMaxDiscVal = ""
                    var updatedTotalDiscount: Float = 0f
                    var currentStoreTotalDiscountValue = 0.0f

                    for (checkoutStoreData in checkoutDataList) {
                        val currentStoreStallDiscount = checkoutStoreData.stall_discount
                        val currentStoreId = checkoutStoreData.store_id
                        if (!(totalSubCouponDiscount != 0.0f && storeList.contains(currentStoreId))) continue
                        var getCurrStoreTotalPrice = getStoreTotalPrice(checkoutStoreData)

                        if (isStackable == 1) {
                            val storeDiscount = storeDiscounts[currentStoreId]
                            getCurrStoreTotalPrice -= storeDiscount?.coupon_or_stall_discount ?: 0.0f
                        }

                        var currentStoreCouponDiscountValue = 0.0
                        if (getCurrStoreTotalPrice <= 0.0f) continue
                        if (discountType == "") {
                            val discValFloat = getCurrStoreTotalPrice.toString().toBigDecimal().multiply(totalSubCouponDiscount.toString().toBigDecimal())
                            currentStoreCouponDiscountValue = discValFloat.divide("100.0".toBigDecimal()).toDouble()
                        } else if (discountType == "") {
                            currentStoreCouponDiscountValue = min(floatToDouble(getCurrStoreTotalPrice), (getCurrStoreTotalPrice.toString().toBigDecimal().divide(totalSubPrice.toString().toBigDecimal(), 5, RoundingMode.HALF_UP).multiply(totalSubCouponDiscount.toString().toBigDecimal())).toDouble()
                            )
                        }
                        val newCS = roundDiscount(currentStoreCouponDiscountValue)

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
                        if (totalSubCouponDiscount >= totalSubPrice) {
                            val maxStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = (currentStoreTotalDiscountValue + (totalSubPrice - updatedTotalDiscount)).toFloat()
                        } else {
                            val maxStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            maxStoreDiscount?.coupon_or_stall_discount = currentStoreTotalDiscountValue + (
                                    totalSubCouponDiscount - updatedTotalDiscount)
                        }
                    }else if (discountType.equals("1")){
                        val totalCouponDiscount = roundDiscount(totalSubCouponDiscount * totalSubPrice / 100.0f)
                        if (totalCouponDiscount > updatedTotalDiscount) {
                            val checkoutStoreDiscount = storeDiscounts[keyOfMaxDiscVal]
                            checkoutStoreDiscount?.coupon_or_stall_discount = currentStoreTotalDiscountValue + (totalCouponDiscount - updatedTotalDiscount)
                        }
                    }

                    // Add a discount row for each store that has a discount
                    for (checkOutStoreData in checkoutDataList) {
                        val getStoreDiscountOfStore = storeDiscounts[checkOutStoreData.store_id] ?: continue

                        val checkout_discount_stall_inflate =
                            layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)

                        val discStoreTextView: TextView = checkout_discount_stall_inflate
                            .findViewById<View>(ResourceIds.discountTitleText) as AppCompatTextView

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

                    updateTotalPay(jsonPromoData)
                }
                "2" -> {
                    updateTotalPay(jsonPromoData)
                }
                "1", "6" -> {
                    val storeList = ArrayList<String>()
                    val promoArrayCond = jsonPromoData.getJSONArray("store_ids")
                    if (promoArrayCond != null) {
                        for (d in 0 until promoArrayCond.length()) {
                            val promoCond = promoArrayCond.getString(d)
                            storeList.add(promoCond)
                        }
                    }

                    (findChildView(ResourceIds.discountListLayout) as LinearLayout).removeAllViews()

                    var totalSubPrice: Float = 0.0f
                    for (storePosition in checkoutDataList.indices) {
                        val currentStoreId: String = checkoutDataList[storePosition].store_id
                        if (storeList.contains(currentStoreId)) {
                            totalSubPrice += getStoreTotalPrice(checkoutDataList[storePosition])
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
                            var getCurrStoreTotalPrice = getStoreTotalPrice(checkoutStoreData)

                            if (isStackable == 1) {
                                val storeDiscount = storeDiscounts[currentStoreId]
                                getCurrStoreTotalPrice -= storeDiscount?.coupon_or_stall_discount ?: 0.0f
                            }

                            var currentStoreCouponDiscountValue = 0.0
                            if (getCurrStoreTotalPrice > 0.0f) {
                                if (discountType == "") {
                                    val discValFloat = getCurrStoreTotalPrice.toString().toBigDecimal().multiply(discountValueFloat.toString().toBigDecimal())
                                    currentStoreCouponDiscountValue = discValFloat.divide("100.0".toBigDecimal()).toDouble()

                                    val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_percentage_msg), discountValue)
                                    (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)
                                } else if (discountType == "") {
                                    currentStoreCouponDiscountValue = min(floatToDouble(getCurrStoreTotalPrice), (getCurrStoreTotalPrice.toString().toBigDecimal().divide(totalSubPrice.toString().toBigDecimal(), 5, RoundingMode.HALF_UP).multiply(discountValueFloat.toString().toBigDecimal())).toDouble()
                                    )

                                    val singleDigitTextString = String.format(requireContext().getString(R.string.txt_discount_price_msg), discountValue)
                                    (findChildView(ResourceIds.discountMessageText) as AppCompatTextView).setText(singleDigitTextString)
                                }
                                val newCS = roundDiscount(currentStoreCouponDiscountValue)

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

                    updateTotalPay(null)
                }
                else -> {}
            }

            (findChildView(ResourceIds.appliedCouponLayout) as LinearLayout).visibility =
                View.VISIBLE
            (findChildView(ResourceIds.couponInputLayout) as LinearLayout).visibility =
                View.GONE
            couponCode = (findChildView(
                    ResourceIds.couponCodeInput
                ) as AppCompatEditText).text.toString().trim()
            (findChildView(ResourceIds.appliedCouponText) as AppCompatTextView).text = couponCode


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

}
