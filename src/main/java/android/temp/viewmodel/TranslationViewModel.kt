package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.call.Call
import android.temp.disposable.Disposable
import android.temp.http.MediaType
import android.temp.http.RequestBody
import android.temp.response.ApiResponse
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class TranslationViewModel : BaseViewModel() {
    val translationLiveData = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()

    fun translate(language: String, hashMap: HashMap<String, String>): Disposable {
        val call: Call<ApiResponse<Any>> = run {
            val apiService = AuthApiClient.instance.createService(KoufuEatService::class.java)

            // The cast to Map<*, *> selects the JSONObject(Map) constructor; the entries become a
            // flat object of strings, and an empty map sends {}.
            val data = JSONObject(hashMap as Map<*, *>).toString()
            val requestBody = RequestBody.create(
                data,
                MediaType.parse("application/json; charset=utf-8")
            )
            apiService.changePassword(language, requestBody)
        }

        return execute(call, translationLiveData)
    }
}
