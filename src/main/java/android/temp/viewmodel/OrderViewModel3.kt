package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class OrderViewModel3 : BaseViewModel() {

    val orders = p<ItemLiveData<Any, t<Any>>>()
    val orderStatus = p<ItemLiveData<Any, t<Any>>>()

    /**
     * The body map becomes the JSON sent through cancelZeekOrder, with locale as its first
     * argument.
     */
    private fun postOrderList(locale: String, body: Map<String, String>): e<t<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        val payload = JSONObject(body as Map<*, *>?).toString()
        val requestBody = f0.a_4.b(payload, a0.f.b("application/json; charset=utf-8"))
        return service.cancelZeekOrder(locale, requestBody) as e<t<Any>>
    }

    private fun postOrderStatus(language: String, orderId: String, endpoint: String?): e<t<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        // A null or empty endpoint selects the plain details call. Only a non-empty endpoint is
        // passed to getDeliveryOrderDetailsWithNotify.
        return if (endpoint.isNullOrEmpty()) {
            service.getDeliveryOrderDetails(language, orderId) as e<t<Any>>
        } else {
            service.getDeliveryOrderDetailsWithNotify(language, orderId, endpoint) as e<t<Any>>
        }
    }

    fun fetchOrders(locale: String, body: Map<String, String>): b {
        return signUp(postOrderList(locale, body), orders)
    }

    /**
     * The result from either branch lands in orderStatus.
     */
    fun fetchOrderStatus(language: String, orderId: String, endpoint: String?): b {
        return signUp(postOrderStatus(language, orderId, endpoint), orderStatus)
    }
}
