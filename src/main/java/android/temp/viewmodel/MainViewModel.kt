/*
 * Builds two network calls for the main screen, an access-token request and a version-info
 * request, and passes each one with its own LiveData to the inherited execute, returning the
 * Disposable that execute gives back. Both calls share the one ApiService held by this view model.
 * The token call takes its inputs from the caller's map. The version call reads PreferenceStore
 * when it is built, so the stored locale and login flag at that moment decide its language and
 * guest path.
 */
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
     * Version-info and access-token responses go to separate LiveData, so each has its own
     * observers.
     */
    private val versionInfoResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    private val accessTokenResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()


    /**
     * Each map entry becomes a string field of one JSON object, so a map of username to "abc" is
     * sent as the body {"username":"abc"} with a JSON UTF-8 media type.
     */
    private fun postAccessTokenRequest(map: Map<String, String>): Observable<Response<Any>> {

        val jsonObject = JSONObject(map)
        val jsonString = jsonObject.toString()
        val requestMap = jsonString.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return api.requestAccessToken(requestMap) as Observable<Response<Any>>

    }


    /**
     * The response is posted to accessTokenResult, not versionInfoResult.
     */
    fun requestAccessToken(jsonParams: HashMap<String, String>): Disposable {

        val call = postAccessTokenRequest(jsonParams)
        return execute(call, accessTokenResult)
    }

    private fun buildVersionInfoRequest(): Observable<Response<Any>> {
        val apiLocale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu",
            "1"
        )!!

        // The stored locale, or "1" when none is stored, goes through resolveLocale twice before
        // it is sent as the language argument.
        val langCode =
            resolveLocale(resolveLocale(apiLocale))


        val isLoggedIn =
            PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        // Guests are sent to the "guest/" path
        val userType: String = if (!isLoggedIn) "guest/" else ""
        return api.getVersionInfo(
            langCode, userType, "3.0.7", "android"
        ) as Observable<Response<Any>>

    }

    fun requestVersionInfo(): Disposable {

        // A new observable is built on every call, so preference changes made since the last
        // request are picked up.
        val call = buildVersionInfoRequest()
        return execute(call, versionInfoResult)
    }

    fun getVersionInfoResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = versionInfoResult
    fun getAccessTokenResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = accessTokenResult

}
