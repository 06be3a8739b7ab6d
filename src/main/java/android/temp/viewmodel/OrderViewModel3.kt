/*
 * Builds two order-related requests from the ApiService of AuthApiClient and feeds their responses
 * through BaseViewModel's execute into the orders and orderStatus fields. fetchOrders sends the
 * body map as a JSON body to cancelZeekOrder. fetchOrderStatus asks for delivery order details and
 * picks between two service calls depending on whether an endpoint is given. Each fetch returns
 * the Disposable that execute produces.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class OrderViewModel3 : BaseViewModel() {

    val orders = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val orderStatus = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun postOrderList(locale: String, body: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        val payload = JSONObject(body as Map<*, *>?).toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.cancelZeekOrder(locale, requestBody) as Observable<Response<Any>>
    }

    private fun postOrderStatus(language: String, orderId: String, endpoint: String?): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        // Null and empty are treated alike: an endpoint of "" calls getDeliveryOrderDetails, while
        // any non-empty string is passed on to getDeliveryOrderDetailsWithNotify.
        return if (endpoint.isNullOrEmpty()) {
            service.getDeliveryOrderDetails(language, orderId) as Observable<Response<Any>>
        } else {
            service.getDeliveryOrderDetailsWithNotify(language, orderId, endpoint) as Observable<Response<Any>>
        }
    }

    fun fetchOrders(locale: String, body: Map<String, String>): Disposable {
        return execute(postOrderList(locale, body), orders)
    }

    fun fetchOrderStatus(language: String, orderId: String, endpoint: String?): Disposable {
        return execute(postOrderStatus(language, orderId, endpoint), orderStatus)
    }
}
