/*
 * Turns a string map or a JSONObject into a JSON request body for eight different ApiService
 * calls. Each call's Observable goes to BaseViewModel's execute together with its own
 * MutableLiveData field. Every builder gets the service from AuthApiClient.instance and sends its
 * body as application/json in UTF-8. The first service argument comes either from the caller or,
 * in four builders, from the stored LocaleKoufu preference passed through resolveLocale. Three
 * builders also put client_id and client_secret into the JSON before sending.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.temp.prefs.PreferenceStore
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class MainViewModel2 : BaseViewModel() {

    /**
     * Each of the eight fields is filled by exactly one fetch method, so an observer of one field
     * sees only the responses of that one service call.
     */
    val clientAuth = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val clientRequest = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val client = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val locale = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val localeRequest = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val localeAlt = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val languageLive = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val languageJson = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * Reads a value of type [T] stored under [key], using [defaultValue] when it is missing.
     * Only String, Int, Boolean, Float and Long are supported.
     */
    private inline fun <reified T> readPreference(key: String, defaultValue: T): T {
        // T is reified, so the branch follows the inferred type of defaultValue. For example,
        // readPreference("LocaleKoufu", "1") infers String and calls getString with "1" as the
        // fallback.
        return when (T::class) {
            String::class -> PreferenceStore.preferences.getString(key, defaultValue as? String) as T
            // The -1, -1.0f and -1L fallbacks apply only when defaultValue is null, which can
            // happen when T is inferred as a nullable type such as Int?.
            Int::class -> PreferenceStore.preferences.getInt(key, defaultValue as? Int ?: -1) as T
            Boolean::class -> PreferenceStore.preferences.getBoolean(key, false) as T
            Float::class -> PreferenceStore.preferences.getFloat(key, defaultValue as? Float ?: -1.0f) as T
            Long::class -> PreferenceStore.preferences.getLong(key, defaultValue as? Long ?: -1L) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    private fun buildLocaleRequest(map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val requestJson = JSONObject(map as Map<*, *>?)
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        // The preference is read when this builder runs, so changing LocaleKoufu later does not
        // alter a request that is already built; with nothing stored, "1" is what reaches
        // resolveLocale.
        return service.sendOtp(resolveLocale(readPreference("LocaleKoufu", "1").toString()), requestBody) as Observable<Response<Any>>
    }

    private fun buildClientAuthRequest(locale: String, map: Map<String, String>): Observable<Response<Any>> {
        val requestJson = JSONObject(map as Map<*, *>?)
        // put replaces any client_id or client_secret entry that the caller's map already held, so
        // these two values always win.
        requestJson.put("client_id", "YOUR_CLIENT_ID")
        requestJson.put("client_secret", "YOUR_CLIENT_SECRET")
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return AuthApiClient.instance.createService(ApiService::class.java)
            .sendRegistrationOtp(locale, requestBody) as Observable<Response<Any>>
    }

    /**
     * Same body handling and stored-locale lookup as buildLocaleRequest, but the request goes to
     * verifyOtp and ends up in localeRequest.
     */
    private fun buildLocaleRequestAlt(map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val requestJson = JSONObject(map as Map<*, *>?)
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.verifyOtp(resolveLocale(readPreference("LocaleKoufu", "1").toString()), requestBody) as Observable<Response<Any>>
    }

    /**
     * Same stored-locale lookup again, sent to validateOtp; fetchLocalePostRequest routes the
     * result into the field named locale.
     */
    private fun buildLocaleRequestPost(map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val requestJson = JSONObject(map as Map<*, *>?)
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.validateOtp(resolveLocale(readPreference("LocaleKoufu", "1").toString()), requestBody) as Observable<Response<Any>>
    }

    /**
     * The language comes straight from the caller rather than from the preference, and no client
     * credentials are added to the body.
     */
    private fun postByUrl(language: String, body: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        val payload = JSONObject(body as Map<*, *>?).toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.setSocialAccountPassword(language, requestBody) as Observable<Response<Any>>
    }

    /**
     * This is the one builder that combines the stored-locale lookup with the added client_id and
     * client_secret; it calls forgotPassword.
     */
    private fun postClientCredentials(map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val requestJson = JSONObject(map as Map<*, *>?)
        requestJson.put("client_id", "YOUR_CLIENT_ID")
        requestJson.put("client_secret", "YOUR_CLIENT_SECRET")
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.forgotPassword(resolveLocale(readPreference("LocaleKoufu", "1").toString()), requestBody) as Observable<Response<Any>>
    }

    /**
     * Uses the caller's language plus the added client credentials, sent to registerCustomer.
     */
    private fun postClientWithLanguage(language: String, map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)

        val requestJson = JSONObject(map as Map<*, *>?)
        requestJson.put("client_id", "YOUR_CLIENT_ID")
        requestJson.put("client_secret", "YOUR_CLIENT_SECRET")
        val payload = requestJson.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.registerCustomer(language, requestBody) as Observable<Response<Any>>
    }

    private fun postJsonWithLanguage(language: String, body: JSONObject): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        // The JSONObject is serialized as given, with no credentials added; the string is taken
        // here, so later edits to body are not sent.
        val payload = body.toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.logout(language, requestBody) as Observable<Response<Any>>
    }

    /**
     * Each fetch method passes its request and its live field to execute and returns the Disposable that
     * execute gives back.
     */
    fun fetchClientRequest(language: String, body: Map<String, String>): Disposable {
        return execute(postClientWithLanguage(language, body), clientRequest)
    }

    fun fetchJsonRequest(language: String, body: JSONObject): Disposable {
        return execute(postJsonWithLanguage(language, body), languageJson)
    }

    fun fetchLanguageRequest(language: String, body: HashMap<String, String>): Disposable {
        return execute(postByUrl(language, body), languageLive)
    }

    /**
     * The names cross over here: fetchLocaleRequest uses buildLocaleRequestAlt (verifyOtp), while
     * fetchLocaleAltRequest below uses buildLocaleRequest (sendOtp).
     */
    fun fetchLocaleRequest(body: HashMap<String, String>): Disposable {
        return execute(buildLocaleRequestAlt(body), localeRequest)
    }

    fun fetchLocaleAltRequest(body: HashMap<String, String>): Disposable {
        return execute(buildLocaleRequest(body), localeAlt)
    }

    fun fetchClientAuth(locale: String, body: HashMap<String, String>): Disposable {
        return execute(buildClientAuthRequest(locale, body), clientAuth)
    }

    fun fetchLocalePostRequest(body: HashMap<String, String>): Disposable {
        return execute(buildLocaleRequestPost(body), locale)
    }

    fun fetchClientCredentials(body: HashMap<String, String>): Disposable {
        return execute(postClientCredentials(body), client)
    }
}
