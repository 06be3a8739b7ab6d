package android.temp.viewmodel

import io.reactivex.disposables.Disposable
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
import java.util.HashMap

class MainViewModel : BaseViewModel() {

    private val api = AuthApiClient.createService(ApiService::class.java)

    /**
     * Session and order responses go to separate LiveData, so each has its own observers.
     */
    private val sessionResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    private val orderResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()


    /**
     * Each map entry becomes one string field of a flat JSON object, e.g. mapOf("id" to "5") gives
     * {"id":"5"}.
     */
    private fun postJson(map: Map<String, String>): Observable<Response<Any>> {

        val jsonObject = JSONObject(map)
        val jsonString = jsonObject.toString()
        // The JSON text is sent as the request body with media type application/json;
        // charset=utf-8.
        val requestMap = jsonString.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return api.requestAccessToken(requestMap) as Observable<Response<Any>>

    }


    /**
     * The response is posted to orderResult, not sessionResult.
     */
    fun submitJson(jsonParams: HashMap<String, String>): Disposable {

        val call = postJson(jsonParams)
        return execute(call, orderResult)
    }

    private fun buildSessionRequest(): Observable<Response<Any>> {
        // When no "LocaleKoufu" entry is stored, "1" is used.
        val apiLocale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu",
            "1"
        )!!

        val getApiLocale =
            resolveLocale(resolveLocale(apiLocale))


        val getLoginStatus =
            PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        // Guests are sent to the "guest/" path
        val showLogin: String = if (!getLoginStatus) "guest/" else ""
        return api.getVersionInfo(
            getApiLocale, showLogin, "3.0.7", "android"
        ) as Observable<Response<Any>>

    }

    fun requestSession(): Disposable {

        val call = buildSessionRequest()
        return execute(call, sessionResult)
    }

    fun getSessionResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = sessionResult
    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = orderResult

}
