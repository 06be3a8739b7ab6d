/*
 * Handles account requests: loading and updating the profile, logging out and deleting the
 * customer. Each request is built as an ApiService call and fed by the inherited execute into its
 * own MutableLiveData. Each public method pairs one private call builder with one target field and
 * returns the resulting Disposable. The update-profile-info result is also exposed read-only, and
 * clearUpdateProfileInfo resets it.
 */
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
    /**
     * Kept private but handed out by getProfileItems, which returns this same mutable instance, so
     * callers that hold it can still set values.
     */
    private val profileLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val updateProfileInfoItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val deleteAccountItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun deleteCustomerCall(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).deleteCustomer(lang) as Observable<Response<Any>>
    }

    private fun logoutCall(lang: String, reqObj: JSONObject): Observable<Response<Any>>
    {
        // The caller's JSONObject is turned into a string at the moment of the call, so later
        // changes to reqObj do not affect this request body.
        return AuthApiClient.createService(ApiService::class.java).logout(lang, reqObj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun getProfileCall(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getProfile(lang) as Observable<Response<Any>>
    }

    private fun updateProfileCall(lang: String, body: RequestBody): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).updateProfile(lang, body) as Observable<Response<Any>>
    }

    private val checkoutItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    /**
     * A read-only view of the same object as updateProfileInfoItems, so values set through either
     * reference reach the same observers.
     */
    val updateProfileInfoLiveData: LiveData<ItemLiveData<Any, Response<Any>>> = updateProfileInfoItems

    private fun updateProfileInfoCall(lang: String, params: Map<String, String>): Observable<Response<Any>>
    {
        val obj = JSONObject(params)
        for ((k, v) in params)
        {
            obj.put(k, v)
        }
        return AuthApiClient.createService(ApiService::class.java).updateProfileInfo(lang, obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    fun getProfileItems(): MutableLiveData<ItemLiveData<Any, Response<Any>>>
    {
        return profileLiveData
    }

    val logoutItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val updateProfileItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun deleteAccount(language: String): Disposable
    {
        return execute(deleteCustomerCall(language), deleteAccountItems)
    }

    fun logout(language: String, reqObj: JSONObject): Disposable
    {
        return execute(logoutCall(language, reqObj), logoutItems)
    }

    fun updateProfile(language: String, body: RequestBody): Disposable
    {
        return execute(updateProfileCall(language, body), updateProfileItems)
    }

    fun loadProfile(language: String): Disposable
    {
        return execute(getProfileCall(language), profileLiveData)
    }

    fun updateProfileInfo(language: String, hashMap: HashMap<String, String>): Disposable
    {
        return execute(updateProfileInfoCall(language, hashMap), updateProfileInfoItems)
    }

    fun clearUpdateProfileInfo()
    {
        // Must run on the main thread because it uses setValue. Observers of
        // updateProfileInfoLiveData then receive null and have to handle it.
        updateProfileInfoItems.value = null
    }
}
