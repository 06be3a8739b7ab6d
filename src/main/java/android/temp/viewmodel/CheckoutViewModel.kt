/*
 * Builds the network calls for checkout, payment and order details, and publishes each result into
 * a public MutableLiveData that screens observe. Each public method wraps a private fetch that
 * returns an Observable of a Retrofit Response. It hands that Observable and a target LiveData to
 * the inherited execute, and returns the resulting Disposable. Checkout and order bodies are the
 * caller's JSONObject serialized as UTF-8 JSON, sent with a language code read from
 * PreferenceStore. The payment-info call starts two more requests once it completes, and
 * checkoutLiveData is shared by two methods.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.temp.prefs.PreferenceStore
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.utils.AnalyticsTracker
import org.json.JSONObject

class CheckoutViewModel : BaseViewModel() {
    /**
     * Built once per ViewModel and reused by most fetches here; fetchPaymentInfo and
     * fetchOderDetailCheckout build their own service through AuthApiClient instead.
     */
    private val apiService = AuthApiClient.createService(ApiService::class.java)
    /**
     * Target of both updateCheckoutObject and getPaymentMethod, so an observer cannot tell from
     * this LiveData alone which call produced the latest value.
     */
    val checkoutLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val submitLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val paymentLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val languageLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val orderLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val refundLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    private val spareLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val cancelLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val detailLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun fetchPaymentMethod(url: String): Observable<Response<Any>> {
        // The screen is logged when the Observable is built, that is on each getPaymentMethod
        // call, before execute receives it.
        AnalyticsTracker.logScreen("abcd", "checkout getpayment method api")
        // Unchecked generic cast: the type argument is erased at runtime, so only the Observable
        // type itself is checked.
        return apiService.fetchPaymentMethod(url) as Observable<Response<Any>>
    }

    private fun fetchPaymentInfo(value: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .getPaymentInfo(value) as Observable<Response<Any>>
    }

    private fun fetchWalletAmount(): Observable<Response<Any>> {
        return apiService.getWalletAmount() as Observable<Response<Any>>
    }

    private fun fetchRewardPoints(): Observable<Response<Any>> {
        return apiService.getRewardPoints() as Observable<Response<Any>>
    }

    private fun fetchCheckout(value: JSONObject): Observable<Response<Any>> {
        val body: RequestBody = value.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        // Language code from shared preferences, falling back to "1" when nothing is stored, then
        // passed through resolveLocale.
        val lang: String = PreferenceStore
            .sharedPreferences
            .getString("", "1") as String

        return apiService.applyCoupon(resolveLocale(lang), body) as Observable<Response<Any>>
    }

    private fun fetchUpdateCheckout(value: JSONObject, refundID: String, checkoutCheck: String): Observable<Response<Any>> {
        // Only when checkoutCheck is empty is request_id added. toInt throws NumberFormatException
        // for a non-integer refundID, and put writes into the caller's own JSONObject, replacing
        // any earlier request_id.
        if (checkoutCheck == "")
            value.put("request_id", refundID.toInt())
        val body: RequestBody = value.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        val lang: String = PreferenceStore
            .sharedPreferences
            .getString("", "1") as String

        return apiService.createOrder(resolveLocale(lang), body) as Observable<Response<Any>>
    }

    private fun fetchOderDetailCheckout(value: String, refundID: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .checkOrderStatus(value,refundID) as Observable<Response<Any>>
    }


    fun oderDetailCheckout(langCode: String, orderNo: String): Disposable {
        return execute(
            fetchOderDetailCheckout(langCode,orderNo),
            detailLiveData
        )
    }

    fun updateCheckoutObject(checkoutObj: JSONObject, requestId: String, type: String): Disposable {
        return execute(
            fetchUpdateCheckout(checkoutObj,requestId,type),
            checkoutLiveData
        )
    }

    fun getPaymentInfo(language: String): Disposable {
        // The wallet balance and the reward points follow the payment info, whose points ratio they need
        return execute(
            fetchPaymentInfo(language).doOnComplete {
                // Wallet balance is routed to paymentLiveData and reward points to refundLiveData.
                execute(fetchWalletAmount(), paymentLiveData)
                execute(fetchRewardPoints(), refundLiveData)
            },
            languageLiveData
        )
    }

    fun checkoutObject(checkoutObj: JSONObject): Disposable {
        return execute(
            fetchCheckout(checkoutObj),
            submitLiveData
        )
    }

    fun getPaymentMethod(urlString: String): Disposable {
        return execute(
            fetchPaymentMethod(urlString),
            checkoutLiveData
        )
    }
}
