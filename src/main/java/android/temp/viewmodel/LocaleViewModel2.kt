package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.prefs.PreferenceStore
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class LocaleViewModel2 : BaseViewModel() {

    /**
     * Separate holders keep the list read and the posted request from sharing one result.
     */
    private val localeResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val localeListResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    /**
     * The stored locale is read at call time, so a later preference change affects the next call.
     */
    fun loadLocale() = signUp(readLocale(), localeListResult)

    fun getLocaleListResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return localeListResult
    }

    private fun readLocale(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // A missing "LocaleKoufu" key falls back to "1" before resolveLocale is applied.
        val locale = PreferenceStore.getSharedPreferences().getString(
            "LocaleKoufu",
            "1"
        ) as String
        return service.getRecentOrderStatus(resolveLocale(locale))
    }

    fun loadLocaleWithParams(language: String, hashMap: HashMap<String, String>) =
        signUp(postLocaleRequest(language, hashMap), localeResult)

    fun getLocaleResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return localeResult
    }

    private fun postLocaleRequest(
        language: String,
        map: Map<String, String>
    ): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // Map entries become JSON string fields, e.g. "a" to "1" gives {"a":"1"}; an empty map
        // sends {}.
        val obj = JSONObject(map)
        val body = f0.b(
            obj.toString(),
            a0.b("application/json; charset=utf-8")
        )
        return service.registerCustomer(language, body)
    }
}
