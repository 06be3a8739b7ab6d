/*
 * Requests the stores for the outlet saved in preferences and passes the call with outletResult to
 * the inherited execute. The outlet comes from the JSON stored under "selected_outlet_details",
 * which Gson parses into RestaurantData. Its outlet_id is sent together with the caller's locale,
 * the guest path and the preorder option.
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
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.google.gson.Gson

class OutletViewModel : BaseViewModel() {

    @JvmField val outletResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun buildOutletRequest(apiLocale: String, preorder: String): Observable<Response<Any>> {

        val gson = Gson()


        val selectedOutletDetails = PreferenceStore.sharedPreferences.getString(
            "selected_outlet_details",
            ""
        )!!

        // A null parse result becomes an error observable instead of an exception, so the failure
        // goes to execute like any other request rather than being thrown from requestOutlet.
        val restaurantData = gson.fromJson(
            selectedOutletDetails,
            RestaurantData::class.java
        ) ?: return Observable.error(IllegalStateException("No outlet selected"))


        // A new service is created on each call here, whereas MainViewModel keeps one service per
        // instance.
        val api = AuthApiClient.createService(ApiService::class.java)

        val isLoggedIn =
            PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        // Guests are sent to the "guest/" path
        val userType: String = if (!isLoggedIn) "guest/" else ""



        return api.getStores(
            apiLocale, userType, restaurantData.outlet_id, preorder
        ) as Observable<Response<Any>>
    }

    fun requestOutlet(language: String, option: String): Disposable {
        val call = buildOutletRequest(language, option)
        return execute(call, outletResult)
    }

    fun getOutletResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> = outletResult
}
