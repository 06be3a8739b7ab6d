/*
 * Requests the FAQ list for a given language from ApiService and routes the response into faqItems
 * through the inherited execute. loadFaqs returns the Disposable so the caller can dispose the
 * subscription.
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

class DetailViewModel : BaseViewModel()
{
    private fun fetchFaqs(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getFaqs(lang) as Observable<Response<Any>>
    }

    val faqItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadFaqs(language: String): Disposable
    {
        return execute(fetchFaqs(language), faqItems)
    }
}
