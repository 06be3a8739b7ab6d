/*
 * Builds Observable<Response<Any>> calls for outlets, address search, an order body and recent
 * order status, and hands each, with its own LiveData, to the inherited execute. The public fetch
 * and submit methods are the entry points. The private build methods pick a client, read the login
 * flag and locale from PreferenceStore, and cast every result to one shared type so all four
 * LiveData fields can hold it.
 */
package com.valberen.koufueat.views

import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import android.temp.api.BearerApiClient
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

/**
 * Each fetch passes its own LiveData to execute, so the menu, address, order and locale results are
 * kept apart.
 */
class HomeViewModel : BaseViewModel() {
    val menuLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val addressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    val orderLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val localeLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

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
    ) = execute(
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
        execute(buildOrderWebCall(language, hashMap), orderLiveData)

    /**
     * The call is built when fetchAddress runs, because execute receives an already built
     * Observable rather than a factory.
     */
    fun fetchAddress(address: String) =
        execute(buildAddressWebCall(address), addressLiveData)


    /**
     * fetchMenu's id arrives here as listType and dine_in_type as diningChoice. When isNearby is
     * false, only the locale, the guest segment and diningChoice are passed on, so lat, long and
     * listType are dropped.
     */
    private fun buildMenuWebCall(
        locale: String,
        lat: String,
        long: String,
        isNearby: Boolean,
        listType: String,
        diningChoice: String
    ): Observable<Response<Any>> {
        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        // Each branch reads is_logged_in afresh. A missing or false flag makes the second argument
        // "guest/", and a true flag makes it an empty string. For example, a logged-out user with
        // isNearby true reaches getOutlets with "guest/".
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

        ) as Observable<Response<Any>> else {
            apiService.getOutletsByDiningChoice(
                locale,
                if (PreferenceStore.sharedPreferences.getBoolean(
                        "is_logged_in",
                        false
                    )
                ) "" else "guest/",
                diningChoice
            ) as Observable<Response<Any>>


        }

    }

    /**
     * Only this builder uses BearerApiClient. The three fixed arguments after searchText are
     * passed exactly as written.
     */
    private fun buildAddressWebCall(searchText: String): Observable<Response<Any>> =
        BearerApiClient.createService(ApiService::class.java).searchAddress(
            searchText,
            "y",
            "y",
            "1"
        ) as Observable<Response<Any>>

    private fun buildOrderWebCall(
        language: String,
        hashMap: HashMap<String, String>
    ): Observable<Response<Any>> {

        // Each map entry becomes a JSON string field, for example {"a":"1"} for one entry. Key
        // order in the text is not fixed, since HashMap keeps none.
        val jsonRawBody = JSONObject(hashMap as Map<Any?, Any?>).toString()

        // The JSON text is wrapped as a UTF-8 JSON request body and then handed, with the
        // language, to updateFavoriteOutlet.
        val requestBody =
            jsonRawBody.toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        return apiService.updateFavoriteOutlet(language, requestBody) as Observable<Response<Any>>
    }


    /**
     * The locale preference is read when fetchLocale is called, because the call is built before
     * execute receives it.
     */
    fun fetchLocale() = execute(buildLocaleWebCall(), localeLiveData)

    private fun buildLocaleWebCall(): Observable<Response<Any>> {

        val apiService =
            AuthApiClient.createService(ApiService::class.java)

        // If no locale is stored, "1" is passed to resolveLocale.
        val locale = PreferenceStore.sharedPreferences.getString(
            "LocaleKoufu",
            "1"
        )

        return apiService.getRecentOrderStatus(
            resolveLocale(
                locale!!
            )
        ) as Observable<Response<Any>>
    }
}
