/*
 * Posts a caller-built JSON object to getBanners and publishes the response through bannersResult.
 * Unlike the fields in the other view models, bannersResult is private, so it can only be reached
 * through getBannersResult.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.temp.prefs.PreferenceStore
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class LoginViewModel2 : BaseViewModel() {

    private val bannersResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadBanners(language: String, obj: JSONObject) =
        execute(postBannersRequest(language, obj), bannersResult)

    fun getBannersResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return bannersResult
    }

    private fun postBannersRequest(language: String, obj: JSONObject): Observable<Response<Any>> {
        // The JSONObject is serialized exactly as given into a UTF-8 JSON body, and no keys are
        // added here.
        val body = obj.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        val service = AuthApiClient.createService(ApiService::class.java)
        // A missing is_logged_in flag counts as false, so a device that never stored it passes
        // "guest/"; a stored true passes an empty string instead.
        val isLoggedIn = PreferenceStore.getSharedPreferences()
            .getBoolean("is_logged_in", false)
        return service.getBanners(language, if (!isLoggedIn) "guest/" else "", body) as Observable<Response<Any>>
    }
}
