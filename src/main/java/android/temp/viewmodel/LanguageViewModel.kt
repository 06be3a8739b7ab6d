/*
 * Fetches pending orders and publishes the response to pendingOrdersLiveData through the inherited
 * execute, returning its Disposable so the caller can dispose the request.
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

class LanguageViewModel : BaseViewModel() {
    /**
     * Created once per ViewModel and reused for every getPendingOrders call.
     */
    private val apiService = AuthApiClient.createService(ApiService::class.java)
    val pendingOrdersLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    private val spareLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun fetchPendingOrders(value: String): Observable<Response<Any>> {
        return apiService.getPendingOrders(value) as Observable<Response<Any>>
    }

    /**
     * The language argument is forwarded unchanged as the request's only parameter.
     */
    fun getPendingOrders(language: String): Disposable {
        return execute(
            fetchPendingOrders(language),
            pendingOrdersLiveData
        )
    }
}
