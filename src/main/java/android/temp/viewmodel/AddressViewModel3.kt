package android.temp.viewmodel

import android.temp.api.BearerApiClient
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.prefs.PreferenceStore
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class AddressViewModel3 : BaseViewModel() {

    private val addressResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    /**
     * Kept apart from addressResult so a locale read does not replace search results.
     */
    private val localeResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    fun loadAddress(address: String) = signUp(fetchAddress(address), addressResult)

    fun getAddressResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return addressResult
    }

    private fun fetchAddress(address: String): e<t<Any>> {
        // This search goes through BearerApiClient, while readLocale below uses AuthApiClient.
        val service = BearerApiClient.createService(KoufuEatService::class.java)
        // Only the address text varies; the three flags and the page count are fixed for every
        // search.
        return service.searchAddress(
            cafe = address,
            limitToCafes = "y",
            fromPanda = "y",
            pages = "1"
        )
    }

    fun loadLocale() = signUp(readLocale(), localeResult)

    fun getLocaleResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return localeResult
    }

    private fun readLocale(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // A missing "LocaleKoufu" key falls back to "1" before resolveLocale is applied.
        val locale = PreferenceStore.getSharedPreferences().getString(
            "LocaleKoufu",
            "1"
        ) as String
        return service.getAddresses(resolveLocale(locale))
    }
}
