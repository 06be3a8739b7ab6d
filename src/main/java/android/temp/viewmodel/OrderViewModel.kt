package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class OrderViewModel : BaseViewModel() {
    private val spareLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val listLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val detailLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun fetchOrderList(token: String, orderStatus: String, pagination: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .orderList(token, orderStatus, pagination)
    }

    private fun fetchOrderDetails(token: String, orderId: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .orderDetails(token, orderId)
    }

    fun getOrderList(language: String, page: String, limit: String): b {
        return signUp(
            fetchOrderList(language, page, limit),
            listLiveData
        )
    }

    fun getOrderDetails(language: String, requestId: String): b {
        return signUp(
            fetchOrderDetails(language, requestId),
            detailLiveData
        )
    }
}
