package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class DetailViewModel : BaseViewModel()
{
    private fun fetchDetail(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getFaqs(lang)
    }

    val detailItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    fun loadDetail(language: String): b
    {
        return signUp(fetchDetail(language), detailItems)
    }
}
