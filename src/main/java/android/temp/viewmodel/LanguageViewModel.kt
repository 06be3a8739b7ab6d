package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class LanguageViewModel : BaseViewModel() {
    private val apiService = AuthApiClient.createService(KoufuEatService::class.java)
    val languageLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    private val spareLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun fetchPendingOrders(value: String): e<t<Any>> {
        return apiService.getPendingOrders(value)
    }

    fun getPendingOrders(language: String): b {
        return signUp(
            fetchPendingOrders(language),
            languageLiveData
        )
    }
}
