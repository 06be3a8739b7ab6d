package com.valberen.koufueat.views

import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import android.temp.api.BearerApiClient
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

/**
 * Each fetch passes its own LiveData to signUp, so the menu, address, order and locale results are
 * kept apart.
 */
class HomeViewModel : BaseViewModel() {
    val menuLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val addressLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    val orderLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val localeLiveData = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    /**
     * fetch menu/outlet
     */
    fun fetchMenu(
        language: String,
        lat: String,
        long: String,
        isNearby: Boolean,
        id: String,
        dine_in_type: String
    ) = signUp(
        buildMenuWebCall(
            language,
            lat,
            long,
            isNearby,
            id,
            dine_in_type
        ), menuLiveData
    )


    /**
     * call submit order API
     */
    fun submitOrder(language: String, hashMap: HashMap<String, String>) =
        signUp(buildOrderWebCall(language, hashMap), orderLiveData)

    fun fetchAddress(address: String) =
        signUp(buildAddressWebCall(address), addressLiveData)


    private fun buildMenuWebCall(
        locale: String,
        lat: String,
        long: String,
        isNearby: Boolean,
        listType: String,
        diningChoice: String
    ): e<t<Any>>? {
        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        // Nearby mode sends the list type and coordinates. Otherwise only the locale and dining
        // choice are sent. A logged-in user gets an empty path segment and everyone else gets
        // "guest/". The flag defaults to false, so a missing preference counts as guest.
        return if (isNearby) apiService.getOutlets(
            locale,
            if (PreferenceStore.sharedPreferences.getBoolean(
                    "is_logged_in",
                    false
                )
            ) "" else "guest/",
            listType,
            lat,
            long,
            diningChoice

        ) else {
            apiService.getOutletsByDiningChoice(
                locale,
                if (PreferenceStore.sharedPreferences.getBoolean(
                        "is_logged_in",
                        false
                    )
                ) "" else "guest/",
                diningChoice
            )


        }

    }

    /**
     * The three constant arguments are the same for every search. Only searchText varies.
     */
    private fun buildAddressWebCall(searchText: String): e<t<Any>>? =
        BearerApiClient.createService(ApiService::class.java).searchAddress(
            searchText,
            "y",
            "y",
            "1"
        )

    private fun buildOrderWebCall(
        language: String,
        hashMap: HashMap<String, String>
    ): e<t<Any>>? {

        // The map becomes a flat JSON object of string values, e.g. {"id":"5"}. The cast only lets
        // it reach the JSONObject(Map) constructor.
        val jsonRawBody = JSONObject(hashMap as Map<Any?, Any?>).toString()

        val requestBody =
            f0.a_4.b(
                jsonRawBody, a0.f.b("application/json; charset=utf-8")
            )
        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        return apiService.updateFavoriteOutlet(language, requestBody)
    }


    fun fetchLocale() = signUp(buildLocaleWebCall(), localeLiveData)

    private fun buildLocaleWebCall(): e<t<Any>>? {

        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        // If no locale is stored, "1" is passed to updateLocaleCode.
        val locale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu",
            "1"
        )

        return apiService.getRecentOrderStatus(
            updateLocaleCode(
                locale!!
            )
        )
    }
}
