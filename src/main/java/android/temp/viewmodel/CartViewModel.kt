package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class CartViewModel : BaseViewModel()
{
    private val cartLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val Items = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val voucherItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    private fun fetchCart(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).deleteCustomer(lang)
    }

    private fun fetchWithJson(lang: String, credentials: JSONObject): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).logout(lang, f0.a_4.b(credentials.toString(), a0.f.b("application/json; charset=utf-8")))
    }

    private fun fetchRemove(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getProfile(lang)
    }

    private fun fetchWithBody(lang: String, fullRequestParams: f0): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).updateProfile(lang, fullRequestParams)
    }

    private val checkoutItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val checkoutLiveData: LiveData<ItemLiveData<Any, t<Any>>> = Items

    private fun postMap(lang: String, params: Map<String, String>): e<t<Any>>
    {
        val obj = JSONObject(params)
        for ((k, v) in params)
        {
            obj.put(k, v)
        }
        return AuthApiClient.createService(KoufuEatService::class.java).updateProfileInfo(lang, f0.a_4.b(obj.toString(), a0.f.b("application/json; charset=utf-8")))
    }

    fun getCartItems(): MutableLiveData<ItemLiveData<Any, t<Any>>>
    {
        return cartLiveData
    }

    val addressItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val paymentItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    fun loadVoucher(language: String): b
    {
        return signUp(fetchCart(language), voucherItems)
    }

    fun loadAddress(language: String, reqObj: JSONObject): b
    {
        return signUp(fetchWithJson(language, reqObj), addressItems)
    }

    fun loadPayment(language: String, body: f0): b
    {
        return signUp(fetchWithBody(language, body), paymentItems)
    }

    fun loadCart(language: String): b
    {
        return signUp(fetchRemove(language), cartLiveData)
    }

    fun loadCheckout(language: String, hashMap: HashMap<String, String>): b
    {
        return signUp(postMap(language, hashMap), Items)
    }

    fun clearCheckout()
    {
        Items.i(null)
    }
}
