/*
 * Loads pending delivery orders for a language through ApiService and publishes the response in
 * pendingDeliveryOrderItems through the inherited execute.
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

class CategoryViewModel : BaseViewModel()
{
    private fun fetchPendingDeliveryOrders(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getPendingDeliveryOrders(lang) as Observable<Response<Any>>
    }

    val pendingDeliveryOrderItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * Each call builds a fresh Observable and passes it to execute; keep the returned Disposable
     * in order to dispose the subscription.
     */
    fun loadPendingDeliveryOrders(language: String): Disposable
    {
        return execute(fetchPendingDeliveryOrders(language), pendingDeliveryOrderItems)
    }
}
