package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class ApiViewModel3 : BaseViewModel()
{
    val itemsLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val homeItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val bannerItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val cartItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val orderItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    private fun fetchPostWithMap(lang: String, params: Map<String, String>): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).setDefaultCard(lang, f0.a_4.b(JSONObject(params).toString(), a0.f.b("application/json; charset=utf-8")))
    }

    private fun fetchByPath(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getPaymentInfo(lang)
    }

    private fun fetchGet(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).fetchSaveCardRequest(lang)
    }

    private fun fetchPut(lang: String, param: Map<String, String>): e<t<Any>>
    {
        val body = f0.a_4.b(JSONObject(param).toString(), a0.f.b("application/json; charset=utf-8"))
        return AuthApiClient.createService(KoufuEatService::class.java).saveEnetsCard(lang, body)
    }

    private fun fetchConditional(lang: String, params: Map<String, String>, type: String): e<t<Any>>
    {
        if (type != "")
        {
            return AuthApiClient.createService(KoufuEatService::class.java).deleteSavedCard(lang, params[""].toString(), f0.a_4.b(JSONObject(params).toString(), a0.f.b("application/json; charset=utf-8")))
        }
        return AuthApiClient.createService(KoufuEatService::class.java).deleteEnetsCustomerToken(lang, f0.a_4.b(JSONObject(params).toString(), a0.f.b("application/json; charset=utf-8")))
    }

    private fun fetchDelete(lang: String): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).sendCardRequest(lang)
    }

    fun loadOrders(language: String, hashMap: Map<String, String>): b
    {
        return signUp(fetchPostWithMap(language, hashMap), orderItems)
    }

    fun loadById(language: String): b
    {
        return signUp(fetchByPath(language), itemsLiveData)
    }

    fun loadFromMap(language: String, dataMap: Map<String, String>): b
    {
        return signUp(fetchPut(language, dataMap), cartItems)
    }

    fun loadGet(language: String): b
    {
        return signUp(fetchGet(language), cartItems)
    }

    fun loadConditional(language: String, hashMap: Map<String, String>, type: String): b
    {
        return signUp(fetchConditional(language, hashMap, type), bannerItems)
    }

    fun loadHome(language: String): b
    {
        return signUp(fetchDelete(language), homeItems)
    }
}
