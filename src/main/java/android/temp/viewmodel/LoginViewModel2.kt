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

class LoginViewModel2 : BaseViewModel() {

    private val loginResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    fun loadLogin(language: String, obj: JSONObject) =
        signUp(postLoginRequest(language, obj), loginResult)

    fun getLoginResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return loginResult
    }

    /**
     * The JSON object is sent as its string text with a UTF-8 JSON media type.
     */
    private fun postLoginRequest(language: String, obj: JSONObject): e<t<Any>> {
        val body = f0.b(
            obj.toString(),
            a0.b("application/json; charset=utf-8")
        )
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // A missing key reads as false, so a fresh install counts as not logged in.
        val isLoggedIn = PreferenceStore.getSharedPreferences()
            .getBoolean("is_logged_in", false)
        // When not logged in, the "guest/" segment is added; logged in sends "".
        return service.fetchBanners(language, if (!isLoggedIn) "guest/" else "", body)
    }
}
