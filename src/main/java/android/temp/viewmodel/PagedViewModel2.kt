package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class PagedViewModel2 : BaseViewModel()
{
    val pagedItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    private fun fetchPage(lang: String, page: String, nb: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getDeliveryOrderHistory(lang, page, nb)
    }

    fun loadPage(language: String, page: String, limit: String): b
    {
        return signUp(fetchPage(language, page, limit), pagedItems)
    }
}
