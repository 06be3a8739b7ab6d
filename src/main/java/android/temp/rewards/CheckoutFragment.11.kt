package android.temp.rewards

import android.content.Intent
import android.net.Uri
import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.DialogUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.CheckoutResponse
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.RsaAesDecryptor
import java.net.HttpURLConnection
import org.json.JSONArray
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {

    companion object {
        private const val PAYMENT_METHOD_PAYNOW = "1"
        private const val PAYMENT_METHOD_ALIPAY = "2"
        private const val PAYMENT_METHOD_APPLE_PAY = "4"
        private const val PAYMENT_METHOD_AMEX = "6"

        private const val OUT_OF_STOCK_CODE = 417
        private const val INVALID_ATTRIBUTES_CODE = 400
    }

    private var paymentMethod: String? = null
    private var lastCode: String? = null

    private lateinit var checkoutDataList: MutableList<StoreData>
    private lateinit var context: FoodCourtActivity

    private lateinit var checkoutAdapter: CheckoutListAdapter


    private fun handleCheckoutResponse(body: CheckoutResponse?) {
        context.setLoading()

        when (body?.code) {
            HttpURLConnection.HTTP_OK -> {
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
                        ) { onRetryClick(it) }
                    }
                    else -> {
                        if (body.data != null) {
                            AnalyticsTracker.logScreen("abcd", "checkout responce if takeaway")
                            val response = JSONObject(body.data.toString())
                            if (response.getBoolean("isPaymentRequired")) {
                                paymentMethod = response.getString("payment_method")
                                lastCode = response.getString("order_no")

                                when (response.getString("payment_method")) {
                                    PAYMENT_METHOD_PAYNOW -> {
                                        val redirectUrl = response.getString("url")
                                        openWirecardPayment(redirectUrl)
                                    }
                                    PAYMENT_METHOD_ALIPAY -> {
                                        val rsaEncripted = response.getString("encriptedTxnReferenceResponse");
                                        val rsaEncriptedPassword =
                                            response.getString("rsaEncriptedPassword")
                                        val fromDecryptedMessage = RsaAesDecryptor.decryptMessage(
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
                                        startActivity(viewIntent)
                                        returnWithRedirect()
                                    }
                                    PAYMENT_METHOD_AMEX ->{
                                        val redirectUrl = response.getString("url")
                                        openWirecardPayment(redirectUrl)

                                    }

                                    PAYMENT_METHOD_APPLE_PAY -> {
                                        val str = response.getString("message")
                                        AppUtils.showActionDialog(
                                            activity,
                                            str
                                        ) { onCancelClick(it) }
                                    }
                                }
                            } else {
                                AnalyticsTracker.logScreen("abcd","checkout payment has been made")
                                AppUtils.showActionDialog(
                                    activity,
                                    getString(R.string.msg_for_koufu_payment)
                                ) { onApplyClick(it) }
                            }
                        }
                    }


                }
                mPrefs.saveValue("temp_address", "");

            }
            OUT_OF_STOCK_CODE -> {
                // Drop or update the cart items the server rejected, then tell the user why.
                val response = if (body.data != null) JSONObject(body.data.toString()) else null
                var outOfStock = ""
                if (response == null && body.message != null) {
                    outOfStock = body.message + "\n"
                }

                response?.also { data ->
                    if (data.has("stalls")) {
                        val stallsAvailable = data.getJSONObject("stalls")
                        outOfStock = outOfStock + stallsAvailable.getString("message") + "\n"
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
                    showConfirmDialog(stringBuilder)
                }
                performImageClick()
                checkoutAdapter.notifyDataSetChanged()
            }
            INVALID_ATTRIBUTES_CODE -> {
                if (!body.message.isNullOrEmpty()) {
                    DialogUtils.showMessageDialog(context, body.message.toString()) { }
                }
            }
        }
    }

}
