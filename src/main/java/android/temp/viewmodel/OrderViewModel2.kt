package android.temp.viewmodel

import android.temp.disposable.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import android.temp.network.Call
import android.temp.response.ApiResponse
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class OrderViewModel2: BaseViewModel() {

    private val apiService =
        AuthApiClient.instance.createService(ApiService::class.java)

    private val orderResult = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()
    private val orderDetailResult = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()

    /**
     * A null or empty toolTip selects the plain details endpoint. Any other value goes to the
     * notify variant along with the tooltip.
     */
    private fun fetchOrder(
        language: String,
        orderID: String,
        toolTip: String?
    ): Call<ApiResponse<Any>> = when {
        toolTip.isNullOrEmpty() -> {
            apiService.getTakeAwayOrderDetails(language, orderID)
        }

        else -> {
            // isNullOrEmpty smart-casts toolTip to non-null here.
            apiService.getTakeAwayOrderDetailsWithNotify(language, orderID, toolTip)

        }

    }

    private fun fetchOrderDetail(
        language: String,
        pushID: String
    ): Call<ApiResponse<Any>> {
        val apiService =
            AuthApiClient.instance.createService(ApiService::class.java)

        return apiService.getOrderDetailsForReorder(language, pushID)

    }

    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>> = orderResult
    fun getOrderDetailResult(): MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>> = orderDetailResult

    fun loadOrder(
        language: String,
        OrderId: String,
        toolTip: String?
    ): Disposable {

        // Each call builds a fresh request, with orderResult as the LiveData handed to signUp.
        return signUp(
            fetchOrder(language, OrderId, toolTip), orderResult
        )
    }

    /**
     * OrderId is sent as the pushID of the reorder details request.
     */
    fun loadOrderDetail(
        language: String,
        OrderId: String
    ): Disposable {

        return signUp(
            fetchOrderDetail(language, OrderId), orderDetailResult
        )
    }
}
