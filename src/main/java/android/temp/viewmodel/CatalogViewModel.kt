/*
 * Sends four address requests (add, search, update and delete). Each request is built by a private
 * method that returns an Observable, which is handed to the inherited execute together with its
 * LiveData field. Add, update and delete use AuthApiClient and send a string map as a JSON body.
 * Search uses BearerApiClient and passes only arguments. Update and delete take the locale from
 * the "LocaleKoufu" preference via resolveLocale, while add uses whatever language its caller
 * supplies.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.BearerApiClient
import android.temp.api.ApiService
import android.temp.prefs.PreferenceStore
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each public method sends one request into its own LiveData field. Keep that pairing when adding
 * calls so results don't land in another field.
 */
class CatalogViewModel : BaseViewModel() {

    val addAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val searchAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val updateAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val deleteAddressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * The language goes to the service unchanged and is not passed through resolveLocale, unlike
     * in the update and delete builders.
     */
    private fun fetchAddAddress(language: String, hashMap: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        // JSONObject(Map) turns each entry into a string field, so mapOf("id" to "5") is sent as
        // {"id":"5"} and an empty map is sent as {}.
        val jsonObj = JSONObject(hashMap)
        val jsonParams = jsonObj.toString()

        val requestBody = jsonParams.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.addAddress(language, requestBody) as Observable<Response<Any>>
    }

    private fun fetchSearchAddress(address: String): Observable<Response<Any>> {
        // Search is the only call here that goes through BearerApiClient, and it sends no body.
        val service = BearerApiClient.instance.createService(ApiService::class.java)
        // The three fixed arguments are the same on every search, so only the address changes
        // between requests.
        return service.searchAddress(address, "y", "y", "1") as Observable<Response<Any>>;
    }

    private fun postDeleteAddress(hashMap: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val jsonObj = JSONObject(hashMap)
        val jsonParams = jsonObj.toString()

        val requestBody = jsonParams.toRequestBody("application/json; charset=utf-8".toMediaType())
        // The default "1" applies when the preference has never been written.
        var locale = PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1") as String
        locale = resolveLocale(locale)
        return service.deleteAddress(locale, requestBody) as Observable<Response<Any>>
    }

    private fun postUpdateAddress(hashMap: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val jsonObj = JSONObject(hashMap)
        val jsonParams = jsonObj.toString()

        val requestBody = jsonParams.toRequestBody("application/json; charset=utf-8".toMediaType())
        var locale = PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1") as String
        locale = resolveLocale(locale)
        return service.updateAddress(locale, requestBody) as Observable<Response<Any>>
    }

    /**
     * The request is built as an argument, so the locale preference is read when deleteAddress is
     * called. A later locale change doesn't affect it.
     */
    fun deleteAddress(hashMap: Map<String, String>): Disposable = execute(postDeleteAddress(hashMap), deleteAddressLiveData)

    fun updateAddress(hashMap: Map<String, String>): Disposable = execute(postUpdateAddress(hashMap), updateAddressLiveData)

    fun addAddress(language: String, hashMap: Map<String, String>): Disposable = execute(fetchAddAddress(language, hashMap), addAddressLiveData)

    fun searchAddress(address: String): Disposable = execute(fetchSearchAddress(address), searchAddressLiveData)
}
