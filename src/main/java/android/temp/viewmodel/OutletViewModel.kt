package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.prefs.PreferenceStore
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RestaurantData

class OutletViewModel : BaseViewModel() {

    private val outletResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    /**
     * apiLocale and preorder reach getStores unchanged; only the outlet id and the guest path come
     * from preferences.
     */
    private fun buildOutletRequest(apiLocale: String, preorder: String): e<t<Any>> {

        val gson = android.temp.u5.e()


        // Outlet details are stored as JSON text and parsed into RestaurantData to get outlet_id.
        val selectedOutletDetails = PreferenceStore.sharedPreferences.getString(
            "selected_outlet_details",
            ""
        )!!

        val restaurantData = gson.i(
            selectedOutletDetails,
            RestaurantData::class.java
        )


        // A new service is created on every request instead of being held as a field.
        val api = AuthApiClient.createService(KoufuEatService::class.java)

        val getLoginStatus =
            PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        // Guests are sent to the "guest/" path
        val showLogin: String = if (!getLoginStatus) "guest/" else ""



        return api.getStores(
            apiLocale, showLogin, restaurantData.outlet_id, preorder
        ) as e<t<Any>>
    }

    /**
     * The response is posted to outletResult; observe it through getOutletResult.
     */
    fun requestOutlet(language: String, option: String): b {
        val call = buildOutletRequest(language, option)
        return signUp(call, outletResult)
    }

    fun getOutletResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> = outletResult
}
