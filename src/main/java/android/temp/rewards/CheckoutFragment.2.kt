package android.temp.rewards

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DeliverySlabsData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.utils.AnalyticsTracker
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var checkoutDataList: MutableList<StoreData>

    private lateinit var deliveryData: DeliveryData

    private fun calculateCheckoutTotal(totalPay: Float, dataObject: JSONObject?): Float {
        var grandTotal = totalPay
        if (this::deliveryData.isInitialized) {
            deliveryData.delivery_fee = "0.00"
            deliveryData.small_basket_fee = "0.00"

            deliveryData.coupon_or_stall_discount = 0.00f

            var grandTotal1 = 0f
            var promotionType = ""

            if (dataObject != null) {
                try {
                    promotionType = dataObject.getString("promotion_type")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            var discountMessage: String? = null
            var slabCharge = "0"
            if (promotionType == "") {
                grandTotal1 =
                    (findChildView(ResourceIds.grandTotalView) as AppCompatTextView).text.toString().trim()
                        .replace("$", "").toFloat()
                for (i in 0 until deliveryData.slabsList.size) {
                    val slabObject: DeliverySlabsData = deliveryData.slabsList[i]
                    if (slabObject.min.toFloat() <= grandTotal1 && slabObject.max.toFloat() > grandTotal1) {
                        slabCharge = slabObject.fee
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
                for (i in 0 until deliveryData.slabsList.size) {
                    val slabObject: DeliverySlabsData = deliveryData.slabsList[i]
                    if (slabObject.min.toFloat() <= grandTotal && slabObject.max.toFloat() > grandTotal) {
                        slabCharge = slabObject.fee
                        if (i < deliveryData.slabsList.size - 1) {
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

            var distance =
                0.0
            if (deliveryData.delivery_distance != null) distance =
                deliveryData.delivery_distance.toDouble()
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

            val smallBasketFee =
                deliveryData.base_delivery_charges.toFloat().toDouble() * slabCharge.toFloat()

            val deliveryFee = deliveryData.base_delivery_charges.toFloat().toDouble() * distanceCharge.toFloat()
            AnalyticsTracker.logScreen("deliveryFee>>>", "$deliveryFee====")
            AnalyticsTracker.logScreen("smallBasketFee>>>", "$smallBasketFee====")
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

            val binding = layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)
            val priceStallTextView: TextView =
                binding.findViewById(R.id.txt_discount_stall_name)
            val price_lbl_StallTextView: TextView =
                binding.findViewById(R.id.txt_discount_stall_price)
            priceStallTextView.text = String.format(
                "",
                getString(R.string.txt_delivery_fee)
            )

            val binding1 =
                layoutInflater.inflate(R.layout.checkout_discount_stall_layout, null)
            val priceBasketStallTextView: TextView =
                binding1.findViewById(R.id.txt_discount_stall_name)
            val price_lbl_BasketStallTextView: TextView =
                binding1.findViewById(R.id.txt_discount_stall_price)
            priceBasketStallTextView.text = String.format(
                "",
                getString(R.string.txt_small_basket_fee)
            )
            if (discountMessage != null) {
                val drawable = resources.getDrawable(R.drawable.ic_help)
                drawable.setBounds(0, 0, 48, 48)
                priceBasketStallTextView.setCompoundDrawables(null, null, drawable, null)
                val helpMessage: String = discountMessage
                priceBasketStallTextView.setOnTouchListener { v, event ->
                    onDrawableTouch(priceBasketStallTextView, helpMessage, this@CheckoutFragment, v, event)
                }
            }
            if (dataObject != null) {
                deliveryData.couponDiscount = true
                var discountType = ""
                var discountValue = ""
                var discountNum = 0f
                var promotionStores: JSONArray? = null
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
                deliveryData.promotion_type = promotionType

                if (promotionType == "") {
                    if (discountType == "") {
                        (findChildView(ResourceIds.couponMessageView) as AppCompatTextView).text =
                            String.format(
                                requireActivity().getString(R.string.txt_discount_percentage_msg),
                                discountValue
                            )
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
                            price_lbl_BasketStallTextView.text =
                                kotlin.String.format(
                                    Locale.getDefault(),
                                    "",
                                    smallBasketFeeRounded
                                )
                        }
                    } else if (discountType == "") {
                        deliveryData.coupon_or_stall_discount = discountNum
                        // Whatever exceeds the delivery fee is taken off the small basket fee
                        val remainingDiscount: Float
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
                deliveryData.promotion_type = null
                deliveryData.couponDiscount = false
                price_lbl_StallTextView.text = kotlin.String.format("",deliveryFeeRoundedStr)
                price_lbl_BasketStallTextView.text = kotlin.String.format("",smallBasketFeeRoundedStr)
            }
            (findChildView(ResourceIds.feeContainer) as LinearLayout).removeAllViews()
            (findChildView(ResourceIds.feeContainer) as LinearLayout).addView(binding)
            (findChildView(ResourceIds.feeContainer) as LinearLayout).addView(binding1)
            val deliveryFeeText = kotlin.String.format(Locale.getDefault(), "",deliveryFeeRounded)
            val smallBasketFeeText = kotlin.String.format(Locale.getDefault(), "",smallBasketFeeRounded)
            deliveryData.delivery_fee = deliveryFeeText
            deliveryData.small_basket_fee = smallBasketFeeText
            grandTotal = grandTotal + deliveryFeeRounded + smallBasketFeeRounded
        }
        return grandTotal
    }

}
