/*
 * Runs two authenticated requests whose results land in separate LiveData fields: a
 * recent-order-status query keyed by the stored locale, and a JSON post to updateFavoriteOutlet
 * with a caller-given language. Each load method builds its Observable at once and hands it, with
 * its target LiveData, to the inherited execute. Observers reach the results through the @JvmField
 * properties or the matching getters.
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

class LocaleViewModel2 : BaseViewModel() {

    @JvmField val localeResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    @JvmField val recentOrderStatusResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadRecentOrderStatus() = execute(fetchRecentOrderStatus(), recentOrderStatusResult)

    fun getRecentOrderStatusResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return recentOrderStatusResult
    }

    private fun fetchRecentOrderStatus(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // LocaleKoufu is read the same way as in AddressViewModel3, so an unset value falls back
        // to "1" before resolveLocale sees it.
        val locale = PreferenceStore.getSharedPreferences().getString(
            "LocaleKoufu",
            "1"
        ) as String
        return service.getRecentOrderStatus(resolveLocale(locale)) as Observable<Response<Any>>
    }

    /**
     * The HashMap goes straight to postLocaleRequest, which takes any Map.
     */
    fun loadLocaleWithParams(language: String, hashMap: HashMap<String, String>) =
        execute(postLocaleRequest(language, hashMap), localeResult)

    fun getLocaleResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return localeResult
    }

    private fun postLocaleRequest(
        language: String,
        map: Map<String, String>
    ): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // Each map entry becomes a string field, so a map of "a" to "1" is sent as {"a":"1"}.
        val obj = JSONObject(map)
        val body = obj.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return service.updateFavoriteOutlet(language, body) as Observable<Response<Any>>
    }
}
