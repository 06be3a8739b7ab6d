package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.call.Call
import android.temp.disposable.Disposable
import android.temp.http.MediaType
import android.temp.http.RequestBody
import android.temp.prefs.PreferenceStore
import android.temp.response.ApiResponse
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class LocaleViewModel : BaseViewModel() {

    val localeLiveData = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()

    val putMapLiveData = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()

    val postMapLiveData = MutableLiveData<ItemLiveData<Any, ApiResponse<Any>>>()


     fun fetchLocale(): Disposable {
        val call: Call<ApiResponse<Any>> = run {
            val apiService = AuthApiClient.instance.createService(KoufuEatService::class.java)

            // The cast throws if getString ever yields null; a key never written falls back to
            // "1".
            val ZALocale = PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            ) as String
            // The locale is read on every call, so a changed preference applies to the next
            // request without rebuilding the view model.
            apiService.getAddresses(resolveLocale(ZALocale.toString()))

        }

        // Each method passes its call to a different LiveData, so observers of one request never
        // receive another's result.
        return execute(call, localeLiveData)
    }

    fun putMap(hashMap: Map<String, String>) : Disposable{

        val apiService = AuthApiClient.instance.createService(KoufuEatService::class.java)
        // The map becomes one flat JSON object of string values, e.g. {"a":"1"}; an empty map
        // sends {}.
        val requestBody = RequestBody.create(
            JSONObject(hashMap).toString(),
            MediaType.parse("application/json; charset=utf-8")
        )
        val ZALocale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu", "1"
        ) as String
        val apiCall: Call<ApiResponse<Any>> =apiService.updateAddress(resolveLocale(ZALocale.toString()), requestBody)

        return execute(apiCall, putMapLiveData)
    }

    fun postMap(hashMap: Map<String, String>) : Disposable{
        val apiService = AuthApiClient.instance.createService(KoufuEatService::class.java)
        val requestBody = RequestBody.create(
            JSONObject(hashMap).toString(),
            MediaType.parse("application/json; charset=utf-8")
        )
        // Same key and "1" fallback as fetchLocale and putMap, so all three requests resolve the
        // same locale.
        val ZALocale = PreferenceStore.sharedPreferences.getString("LocaleKoufu","1") as String
        val apiCall: Call<ApiResponse<Any>> =apiService.deleteAddress(resolveLocale(ZALocale.toString()), requestBody)
        return execute(apiCall, postMapLiveData )
    }

}
