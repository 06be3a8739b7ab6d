package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.prefs.PreferenceStore
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.utils.AnalyticsTracker
import org.json.JSONObject

class CheckoutViewModel : BaseViewModel() {
    private val apiService = AuthApiClient.createService(KoufuEatService::class.java)
    val checkoutLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val submitLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val paymentLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val languageLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val orderLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val refundLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    private val spareLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val cancelLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val detailLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun fetchPaymentMethod(url: String): e<t<Any>> {
        AnalyticsTracker.logScreen("abcd", "checkout getpayment method api")
        return apiService.fetchPaymentMethod(url)
    }

    private fun fetchPaymentInfo(value: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .paymentInfo(value)
    }

    private fun fetchCheckout(value: JSONObject): e<t<Any>> {
        val body: f0 = f0.b(
            value.toString(),
            a0.b("application/json; charset=utf-8")
        )
        val lang: String = PreferenceStore
            .sharedPreferences
            .getString("", "1") as String

        return apiService.applyCoupon(formatValue(lang), body)
    }

    private fun fetchUpdateCheckout(value: JSONObject, refundID: String, checkoutCheck: String): e<t<Any>> {
        if (checkoutCheck == "")
            value.put("request_id", refundID.toInt())
        val body: f0 = f0.b(
            value.toString(),
            a0.b("application/json; charset=utf-8")
        )
        val lang: String = PreferenceStore
            .sharedPreferences
            .getString("", "1") as String

        return apiService.createOrder(formatValue(lang), body)
    }

    private fun fetchOderDetailCheckout(value: String, refundID: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .oderDetailCheckout(value,refundID)
    }


    fun oderDetailCheckout(langCode: String, orderNo: String): b {
        return signUp(
            fetchOderDetailCheckout(langCode,orderNo),
            detailLiveData
        )
    }

    fun updateCheckoutObject(checkoutObj: JSONObject, requestId: String, type: String): b {
        return signUp(
            fetchUpdateCheckout(checkoutObj,requestId,type),
            checkoutLiveData
        )
    }

    fun getPaymentInfo(language: String): b {
        return signUp(
            fetchPaymentInfo(language),
            languageLiveData
        )
    }

    fun checkoutObject(checkoutObj: JSONObject): b {
        return signUp(
            fetchCheckout(checkoutObj),
            submitLiveData
        )
    }

    fun getPaymentMethod(urlString: String): b {
        return signUp(
            fetchPaymentMethod(urlString),
            checkoutLiveData
        )
    }
}
