/*
 * Issues four kinds of API requests and routes each result into its own LiveData holder. Each
 * public load method builds an Observable from a private request helper and hands it, with its
 * matching holder, to the inherited execute, then returns the Disposable. Posted maps go to
 * mapPostResult, raw bodies to postResult, the login-dependent banner call to loggedInResult and
 * the plain count call to plainGetResult. Every helper calls createService on AuthApiClient's
 * shared instance each time a request is built.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.temp.prefs.PreferenceStore
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class UserViewModel : BaseViewModel() {

    /**
     * Each holder here receives the results of exactly one load method, and the getters further
     * down expose the same objects.
     */
    @JvmField val loggedInResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    @JvmField val postResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    @JvmField val mapPostResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    @JvmField val plainGetResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun postJson(
        language: String,
        map: Map<String, String>
    ): Observable<Response<Any>> {

        // The string map is serialized as one flat JSON object; for example, a map of a to 1
        // becomes {"a":"1"}, because every value stays a string.
        val json = JSONObject(map as Map<*, *>?).toString()

        // The body is tagged as UTF-8 JSON so the endpoint receives it with the application/json
        // type.
        val body = json.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )

        return AuthApiClient.instance
            .createService(ApiService::class.java)
            .submitScanPayInfo(language, body) as Observable<Response<Any>>
    }
    private fun getRequest(language: String): Observable<Response<Any>> {
        return AuthApiClient.instance
            .createService(ApiService::class.java)
            .getNotificationCount(language) as Observable<Response<Any>>
    }

    private fun postRequestBody(
        language: String,
        body: RequestBody
    ): Observable<Response<Any>> {

        return AuthApiClient.instance
            .createService(ApiService::class.java)
            .postEnquiry(language, body) as Observable<Response<Any>>
    }

    private fun requestWithLoginPrefix(language: String): Observable<Response<Any>> {

        // A missing is_logged_in key counts as logged out, so the guest prefix is the default.
        val loggedIn = PreferenceStore.instance.getPreferences()
            .getBoolean("is_logged_in", false)

        // Guests are served under the "guest/" route prefix
        val prefix = if (!loggedIn) "guest/" else ""

        // The prefix is passed ahead of language, so the same call serves both guests and
        // logged-in users.
        return AuthApiClient.instance
            .createService(ApiService::class.java)
            .getFeaturedBanner(prefix, language) as Observable<Response<Any>>
    }

    fun loadPostBody(
        language: String,
        requestBody: RequestBody
    ): Disposable {

        return execute(
            postRequestBody(language, requestBody),
            postResult
        )
    }
    /**
     * The login flag is read eagerly when this method runs, because requestWithLoginPrefix is
     * evaluated before execute receives the Observable.
     */
    fun loadLoggedIn(language: String): Disposable {

        return execute(
            requestWithLoginPrefix(language),
            loggedInResult
        )
    }

    fun getMapPostResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> =
        mapPostResult

    fun getPostResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> =
        postResult

    fun getPlainGetResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> =
        plainGetResult

    /**
     * Accepts a HashMap, but postJson only needs it as a map of strings; the result lands in
     * mapPostResult.
     */
    fun loadPostMap(
        language: String,
        hashMap: HashMap<String, String>
    ): Disposable = execute(postJson(language, hashMap),mapPostResult)
    fun getLoggedInResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = loggedInResult

    /**
     * Requests the notification count; the result lands in plainGetResult.
     */
    fun loadGet(
        language: String
    ): Disposable = execute(getRequest(language),plainGetResult)
}
