package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.temp.prefs.PreferenceStore
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class LocaleViewModel : BaseViewModel() {

    val localeLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    val putMapLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    val postMapLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()


     fun fetchLocale(): Disposable {
        val call: Observable<Response<Any>> = run {
            val apiService = AuthApiClient.instance.createService(ApiService::class.java)

            // The cast throws if getString ever yields null; a key never written falls back to
            // "1".
            val ZALocale = PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            ) as String
            // The locale is read on every call, so a changed preference applies to the next
            // request without rebuilding the view model.
            apiService.getAddresses(resolveLocale(ZALocale.toString())) as Observable<Response<Any>>

        }

        // Each method passes its call to a different LiveData, so observers of one request never
        // receive another's result.
        return execute(call, localeLiveData)
    }

    fun putMap(hashMap: Map<String, String>) : Disposable{

        val apiService = AuthApiClient.instance.createService(ApiService::class.java)
        // The map becomes one flat JSON object of string values, e.g. {"a":"1"}; an empty map
        // sends {}.
        val requestBody = JSONObject(hashMap).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val ZALocale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu", "1"
        ) as String
        val apiCall: Observable<Response<Any>> =apiService.updateAddress(resolveLocale(ZALocale.toString()), requestBody) as Observable<Response<Any>>

        return execute(apiCall, putMapLiveData)
    }

    fun postMap(hashMap: Map<String, String>) : Disposable{
        val apiService = AuthApiClient.instance.createService(ApiService::class.java)
        val requestBody = JSONObject(hashMap).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // Same key and "1" fallback as fetchLocale and putMap, so all three requests resolve the
        // same locale.
        val ZALocale = PreferenceStore.sharedPreferences.getString("LocaleKoufu","1") as String
        val apiCall: Observable<Response<Any>> =apiService.deleteAddress(resolveLocale(ZALocale.toString()), requestBody) as Observable<Response<Any>>
        return execute(apiCall, postMapLiveData )
    }

}
