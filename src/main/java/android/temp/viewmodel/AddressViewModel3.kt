/*
 * Exposes two requests, an address search and a locale-keyed address list, each as a public load
 * method that builds a Retrofit Observable and passes it, with its own LiveData, to the inherited
 * execute. Screens observe addressResult or localeResult, either as fields from Java or through
 * the getters, which return the same objects.
 */
package android.temp.viewmodel

import android.temp.api.BearerApiClient
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import android.temp.prefs.PreferenceStore
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class AddressViewModel3 : BaseViewModel() {

    @JvmField val addressResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    @JvmField val localeResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * fetchAddress runs, and its service is obtained, at the moment this is called, before execute
     * receives the Observable.
     */
    fun loadAddress(address: String) = execute(fetchAddress(address), addressResult)

    fun getAddressResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return addressResult
    }

    private fun fetchAddress(address: String): Observable<Response<Any>> {
        // The search uses BearerApiClient, while every other request in these view models uses
        // AuthApiClient.
        val service = BearerApiClient.createService(ApiService::class.java)
        return service.searchAddress(
            searchVal = address,
            returnGeom = "y",
            getAddrDetails = "y",
            pageNum = "1"
        ) as Observable<Response<Any>>
    }

    fun loadLocale() = execute(readLocale(), localeResult)

    fun getLocaleResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return localeResult
    }

    private fun readLocale(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // If LocaleKoufu was never stored, the default "1" is what goes through resolveLocale.
        val locale = PreferenceStore.getSharedPreferences().getString(
            "LocaleKoufu",
            "1"
        ) as String
        return service.getAddresses(resolveLocale(locale)) as Observable<Response<Any>>
    }
}
