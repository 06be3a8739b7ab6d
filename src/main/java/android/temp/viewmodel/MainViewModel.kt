package android.temp.viewmodel

import android.temp.a8.b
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
import java.util.HashMap

class MainViewModel : BaseViewModel() {

    private val api = AuthApiClient.createService(KoufuEatService::class.java)

    /**
     * Session and order responses go to separate LiveData, so each has its own observers.
     */
    private val sessionResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val orderResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()


    /**
     * Each map entry becomes one string field of a flat JSON object, e.g. mapOf("id" to "5") gives
     * {"id":"5"}.
     */
    private fun postJson(map: Map<String, String>): e<t<Any>> {

        val jsonObject = JSONObject(map)
        val jsonString = jsonObject.toString()
        // The JSON text is sent as the request body with media type application/json;
        // charset=utf-8.
        val requestMap = f0.a_4.b(
            jsonString,
            a0.f.b("application/json; charset=utf-8")
        )
        return api.requestAccessToken(requestMap) as e<t<Any>>

    }


    /**
     * The response is posted to orderResult, not sessionResult.
     */
    fun submitJson(jsonParams: HashMap<String, String>): b {

        val call = postJson(jsonParams)
        return signUp(call, orderResult)
    }

    private fun buildSessionRequest(): e<t<Any>> {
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
        return api.getSession(
            getApiLocale, showLogin, "3.0.7", "android"
        ) as e<t<Any>>

    }

    fun requestSession(): b {

        val call = buildSessionRequest()
        return signUp(call, sessionResult)
    }

    fun getSessionResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> = sessionResult
    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> = orderResult

}
