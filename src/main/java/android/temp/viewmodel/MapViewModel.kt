/*
 * Sends login and password-reset requests as UTF-8 JSON bodies and publishes each response to its
 * own LiveData through the inherited execute. Both requests convert a caller-supplied string map
 * into a JSONObject. Login adds two client fields before sending, and a new ApiService is built
 * for each request.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class MapViewModel : BaseViewModel() {
    val resetPasswordLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val loginLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun requestResetPassword(language: String, body: Map<String, String>): Observable<Response<Any>> {
        val apiService = AuthApiClient.createService(ApiService::class.java)
        // JSONObject(body) copies the map's entries, so every value is sent as a JSON string.
        val requestBody = JSONObject(body).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return apiService.resetPassword(language, requestBody) as Observable<Response<Any>>
    }

    private fun requestLogin(lang: String, map: Map<String, String>): Observable<Response<Any>> {

        val apiService = AuthApiClient.createService(ApiService::class.java)
        // The map's entries are copied into the JSONObject, so the puts below leave the caller's
        // map untouched and replace any client_id or client_secret keys it carried.
        val jsonObject = JSONObject(map)
        jsonObject.put("client_id", "")
        jsonObject.put("client_secret", "")

        val requestBody = jsonObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return apiService.login(lang, "1", requestBody) as Observable<Response<Any>>
    }

    fun login(language: String, hashMap: Map<String, String>): Disposable {
        return execute(
            requestLogin(language, hashMap),
            loginLiveData
        )
    }

    /**
     * Takes a HashMap while login accepts any Map; both are serialized the same way.
     */
    fun resetPassword(language: String, hashMap: HashMap<String, String>): Disposable {
        return execute(
            requestResetPassword(language, hashMap),
            resetPasswordLiveData
        )
    }
}
