/*
 * Fetches one page of order history and publishes it to listLiveData through the inherited
 * execute, returning the Disposable to the caller.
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

class PagedViewModel : BaseViewModel() {
    val listLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun fetchOrderHistory(value: String, pageNumber: String, pageSize: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .getOrderHistory(value, pageNumber,pageSize) as Observable<Response<Any>>
    }

    /**
     * page and limit are forwarded unparsed as pageNumber and pageSize. Each call builds a new
     * ApiService, and repeated calls all write to the same listLiveData.
     */
    fun getOrderHistory(language: String, page: String, limit: String): Disposable {
        return execute(
            fetchOrderHistory(language, page, limit),
            listLiveData
        )
    }
}
