/*
 * Loads a paged list and a single detail record and publishes them to listLiveData and
 * detailLiveData through the inherited execute. Each request uses a freshly built ApiService.
 * Public methods forward their arguments by position, so values line up with the private methods'
 * parameters even where the names differ.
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

class OrderViewModel : BaseViewModel() {
    private val spareLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val listLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val detailLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun fetchOrderList(token: String, orderStatus: String, pagination: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .getNotifications(token, orderStatus, pagination) as Observable<Response<Any>>
    }

    private fun fetchOrderDetails(token: String, orderId: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .getScanPayOrderDetails(token, orderId) as Observable<Response<Any>>
    }

    fun getOrderList(language: String, page: String, limit: String): Disposable {
        return execute(
            fetchOrderList(language, page, limit),
            listLiveData
        )
    }

    fun getOrderDetails(language: String, requestId: String): Disposable {
        return execute(
            fetchOrderDetails(language, requestId),
            detailLiveData
        )
    }
}
