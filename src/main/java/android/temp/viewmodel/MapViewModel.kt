package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class MapViewModel : BaseViewModel() {
    val resultLiveData = p<ItemLiveData<Any, t<Any>>>()
    val responseLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun requestCheckoutAddress(token: String, body: Map<String, String>): e<t<Any>> {
        val apiService = AuthApiClient.createService(KoufuEatService::class.java)
        val requestBody = f0.b(
            JSONObject(body).toString(),
            a0.b("application/json; charset=utf-8")
        )
        return apiService.checkoutAddress(token, requestBody)
    }

    private fun requestBranches(lang: String, map: Map<String, String>): e<t<Any>> {

        val apiService = AuthApiClient.createService(KoufuEatService::class.java)
        val jsonObject = JSONObject(map)
        jsonObject.put("client_id", "")
        jsonObject.put("client_secret", "")

        val requestBody = f0.b(
            jsonObject.toString(),
            a0.b("application/json; charset=utf-8")
        )
        return apiService.fetchBranches(lang, "1", requestBody)
    }

    fun fetchBranches(language: String, hashMap: Map<String, String>): b {
        return signUp(
            requestBranches(language, hashMap),
            responseLiveData
        )
    }

    fun checkoutAddress(language: String, hashMap: HashMap<String, String>): b {
        return signUp(
            requestCheckoutAddress(language, hashMap),
            resultLiveData
        )
    }
}
