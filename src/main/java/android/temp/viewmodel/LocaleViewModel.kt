/*
 * Loads, updates and deletes the user's addresses. Every request reads the stored locale
 * preference, passes it through resolveLocale as the first API argument, and goes through
 * AuthApiClient. Updates and deletes also send the caller's map as a JSON body. Each call is
 * handed to the base class's execute with its own LiveData, so list, update and delete results
 * arrive on separate streams, and the caller keeps the returned Disposable.
 */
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

    val addressesLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    val updateAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    val deleteAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()


     fun getAddresses(): Disposable {
        val call: Observable<Response<Any>> = run {
            val apiService = AuthApiClient.instance.createService(ApiService::class.java)

            // When the preference has never been written, the "1" fallback is used, so a fresh
            // install still sends a locale value.
            val locale = PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            ) as String
            apiService.getAddresses(resolveLocale(locale.toString())) as Observable<Response<Any>>

        }

        return execute(call, addressesLiveData)
    }

    fun updateAddress(hashMap: Map<String, String>) : Disposable{

        val apiService = AuthApiClient.instance.createService(ApiService::class.java)
        // The map becomes a flat JSON object of string pairs, and no client fields are added,
        // unlike the login and registration bodies.
        val requestBody = JSONObject(hashMap).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val locale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu", "1"
        ) as String
        val apiCall: Observable<Response<Any>> =apiService.updateAddress(resolveLocale(locale.toString()), requestBody) as Observable<Response<Any>>

        return execute(apiCall, updateAddressLiveData)
    }

    fun deleteAddress(hashMap: Map<String, String>) : Disposable{
        val apiService = AuthApiClient.instance.createService(ApiService::class.java)
        // The body has the same shape as in updateAddress; which address is removed depends only
        // on the keys the caller puts in the map.
        val requestBody = JSONObject(hashMap).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // Same key and "1" fallback as getAddresses and updateAddress, so all three requests
        // resolve the same locale.
        val locale = PreferenceStore.sharedPreferences.getString("LocaleKoufu","1") as String
        val apiCall: Observable<Response<Any>> =apiService.deleteAddress(resolveLocale(locale.toString()), requestBody) as Observable<Response<Any>>
        return execute(apiCall, deleteAddressLiveData )
    }

}
