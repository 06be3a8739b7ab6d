/*
 * Builds two requests through AuthApiClient and sends each result to its own LiveData field:
 * loadLogout calls getRecentOrderStatus with only the locale, and loadAccount posts a JSON body to
 * getBanners. Both builders read the "LocaleKoufu" preference, which defaults to "1", and pass it
 * through resolveLocale before calling the service. clearLogoutState resets logoutLiveData to
 * null.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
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

class AccountViewModel : BaseViewModel() {

    val accountLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val logoutLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun fetchLocaleData(): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        var locale = PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1") as String
        locale = resolveLocale(locale)
        return service.getRecentOrderStatus(locale) as Observable<Response<Any>>;
    }

    private fun postAccount(obj: JSONObject): Observable<Response<Any>> {
        val jsonParams = obj.toString()

        // The JSONObject is serialized as given into a UTF-8 JSON body, and no fields are added
        // here.
        val requestBody = jsonParams.toRequestBody("application/json; charset=utf-8".toMediaType())

        val service = AuthApiClient.instance.createService(ApiService::class.java)

        var locale = PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1") as String
        locale = resolveLocale(locale)

        // A missing is_logged_in flag counts as false, so a fresh install sends "guest/" as the
        // second argument.
        val isLoggedIn = PreferenceStore.instance.getSharedPreferences().getBoolean("is_logged_in", false);
        // Users who are not logged in go through the guest path
        val token = if (!isLoggedIn) "guest/" else ""

        return service.getBanners(locale, token, requestBody) as Observable<Response<Any>>
    }

    fun clearLogoutState() {
        // This assigns the value directly rather than posting it, so LiveData requires the call to
        // run on the main thread.
        logoutLiveData.value = null
    }

    fun loadLogout(): Disposable = execute(fetchLocaleData(), logoutLiveData)

    fun loadAccount(obj: JSONObject): Disposable = execute(postAccount(obj), accountLiveData)
}
