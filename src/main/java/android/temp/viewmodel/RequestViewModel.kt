package android.temp.viewmodel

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

class RequestViewModel : BaseViewModel() {

    private val requestResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    /**
     * A HashMap is accepted here, but postRequest only needs a read-only Map.
     */
    fun loadRequest(
        language: String,
        hashMap: HashMap<String, String>
    ) = signUp(postRequest(language, hashMap), requestResult)

    fun getRequestResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return requestResult
    }

    private fun postRequest(
        language: String,
        map: Map<String, String>
    ): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // Keys and values go in as JSON strings; an empty map sends {}.
        val obj = JSONObject(map)
        val body = f0.b(
            obj.toString(),
            a0.b("application/json; charset=utf-8")
        )
        // The language is passed through unchanged beside the JSON body.
        return service.forgotPassword(language, body)
    }
}
