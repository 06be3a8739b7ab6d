package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class CartViewModel : BaseViewModel()
{
    private val cartLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val Items = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val voucherItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun fetchCart(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).deleteCustomer(lang) as Observable<Response<Any>>
    }

    private fun fetchWithJson(lang: String, credentials: JSONObject): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).logout(lang, credentials.toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun fetchRemove(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getProfile(lang) as Observable<Response<Any>>
    }

    private fun fetchWithBody(lang: String, fullRequestParams: RequestBody): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).updateProfile(lang, fullRequestParams) as Observable<Response<Any>>
    }

    private val checkoutItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val checkoutLiveData: LiveData<ItemLiveData<Any, Response<Any>>> = Items

    private fun postMap(lang: String, params: Map<String, String>): Observable<Response<Any>>
    {
        val obj = JSONObject(params)
        for ((k, v) in params)
        {
            obj.put(k, v)
        }
        return AuthApiClient.createService(ApiService::class.java).updateProfileInfo(lang, obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    fun getCartItems(): MutableLiveData<ItemLiveData<Any, Response<Any>>>
    {
        return cartLiveData
    }

    val addressItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val paymentItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadVoucher(language: String): Disposable
    {
        return execute(fetchCart(language), voucherItems)
    }

    fun loadAddress(language: String, reqObj: JSONObject): Disposable
    {
        return execute(fetchWithJson(language, reqObj), addressItems)
    }

    fun loadPayment(language: String, body: RequestBody): Disposable
    {
        return execute(fetchWithBody(language, body), paymentItems)
    }

    fun loadCart(language: String): Disposable
    {
        return execute(fetchRemove(language), cartLiveData)
    }

    fun loadCheckout(language: String, hashMap: HashMap<String, String>): Disposable
    {
        return execute(postMap(language, hashMap), Items)
    }

    fun clearCheckout()
    {
        Items.value = null
    }
}
