package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class CategoryViewModel : BaseViewModel()
{
    private fun fetchCategory(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getPendingDeliveryOrders(lang)
    }

    val categoryItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    fun loadCategory(language: String): b
    {
        return signUp(fetchCategory(language), categoryItems)
    }
}
