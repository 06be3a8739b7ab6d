/*
 * Loads take-away order data through ApiService and publishes it into two LiveData holders owned
 * by this view model. Callers trigger loadOrder or loadOrderDetail. Each builds an Observable of
 * Response<Any> and passes it, with its target holder, to the inherited execute, then returns the
 * Disposable that execute yields. Observers read the results from orderResult and
 * orderDetailResult, either directly or through the getters, and the same holders are reused
 * across repeated calls.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class OrderViewModel2: BaseViewModel() {

    private val apiService =
        AuthApiClient.instance.createService(ApiService::class.java)

    @JvmField val orderResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    /**
     * Receives the results started by loadOrderDetail.
     */
    @JvmField val orderDetailResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun fetchOrder(
        language: String,
        orderID: String,
        toolTip: String?
    ): Observable<Response<Any>> = when {
        // A null or empty toolTip selects the plain details request; any other value selects the
        // notify variant and is passed through unchanged.
        toolTip.isNullOrEmpty() -> {
            apiService.getTakeAwayOrderDetails(language, orderID) as Observable<Response<Any>>
        }

        else -> {
            apiService.getTakeAwayOrderDetailsWithNotify(language, orderID, toolTip) as Observable<Response<Any>>

        }

    }

    private fun fetchOrderDetail(
        language: String,
        pushID: String
    ): Observable<Response<Any>> {
        // This method obtains its own ApiService through createService instead of using the class
        // field.
        val apiService =
            AuthApiClient.instance.createService(ApiService::class.java)

        return apiService.getOrderDetailsForReorder(language, pushID) as Observable<Response<Any>>

    }

    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = orderResult
    fun getOrderDetailResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = orderDetailResult

    fun loadOrder(
        language: String,
        OrderId: String,
        toolTip: String?
    ): Disposable {

        // Each call builds a fresh request, with orderResult as the LiveData handed to execute.
        return execute(
            fetchOrder(language, OrderId, toolTip), orderResult
        )
    }

    /**
     * The OrderId argument is sent as the pushID of the reorder details request.
     */
    fun loadOrderDetail(
        language: String,
        OrderId: String
    ): Disposable {

        return execute(
            fetchOrderDetail(language, OrderId), orderDetailResult
        )
    }
}
