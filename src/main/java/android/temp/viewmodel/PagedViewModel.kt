package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class PagedViewModel : BaseViewModel() {
    val listLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun fetchOrderHistory(value: String, pageNumber: String, pageSize: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .orderHistory(value, pageNumber,pageSize)
    }

    fun getOrderHistory(language: String, page: String, limit: String): b {
        return signUp(
            fetchOrderHistory(language, page, limit),
            listLiveData
        )
    }
}
