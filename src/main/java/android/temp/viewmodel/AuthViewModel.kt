/*
 * Fetches a store's product list, choosing a guest or signed-in request path from a stored login
 * flag. The response is published into storeProductItems through the inherited execute.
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
import kotlin.reflect.KClass

class AuthViewModel : BaseViewModel()
{

    private fun fetchStoreProducts(storeId: String?, language: String?, diningChoice: String?): Observable<Response<Any>>
    {
        val service = AuthApiClient.createService(ApiService::class.java)
        val defaultValue: Any = false
        // valueType is fixed to Boolean::class, so the when below takes only the getBoolean
        // branch, which yields false when the flag has never been stored.
        val valueType: KClass<*> = Boolean::class
        // Reads the stored login flag with the getter that fits the value's type
        val isLoggedIn: Boolean = when (valueType)
        {
            String::class -> PreferenceStore.getPreferences().getString("is_logged_in", (defaultValue as? String) ?: "") as Boolean
            Int::class -> PreferenceStore.getPreferences().getInt("is_logged_in", (defaultValue as? Int) ?: -1) as Boolean
            Boolean::class -> PreferenceStore.getPreferences().getBoolean("is_logged_in", false)
            Float::class -> PreferenceStore.getPreferences().getFloat("is_logged_in", (defaultValue as? Float) ?: -1.0f) as Boolean
            Long::class -> PreferenceStore.getPreferences().getLong("is_logged_in", (defaultValue as? Long) ?: -1L) as Boolean
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        var userType: String
        // A false flag puts the "guest/" segment into the request; for example, a logged-out user
        // gets userType "guest/" and a logged-in user gets an empty segment.
        if (!isLoggedIn) { userType = "guest/" } else { userType = "" }
        // All three arguments must be non-null here, because !! throws NullPointerException before
        // the request is built.
        return service.getStoreProducts(language!!, userType, storeId!!, diningChoice!!) as Observable<Response<Any>>
    }

    val storeProductItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadStoreProducts(storeId: String?, language: String?, diningChoice: String?): Disposable
    {
        return execute(fetchStoreProducts(storeId, language, diningChoice), storeProductItems)
    }

}
