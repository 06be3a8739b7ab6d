/*
 * Loads one page of delivery order history and posts the response into pagedItems through the
 * inherited execute.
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

class PagedViewModel2 : BaseViewModel()
{
    val pagedItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun fetchPage(lang: String, page: String, nb: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getDeliveryOrderHistory(lang, page, nb) as Observable<Response<Any>>
    }

    /**
     * page and limit are passed on unchanged as strings, with limit arriving as nb; for example,
     * loadPage("en", "2", "10") calls getDeliveryOrderHistory("en", "2", "10").
     */
    fun loadPage(language: String, page: String, limit: String): Disposable
    {
        return execute(fetchPage(language, page, limit), pagedItems)
    }
}
