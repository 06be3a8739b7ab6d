/*
 * Posts a password change. The caller's map is serialized to JSON unchanged and sent through
 * AuthApiClient with the given language, and the base class's execute routes the outcome to
 * changePasswordLiveData while the caller holds the returned Disposable.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class TranslationViewModel : BaseViewModel() {
    val changePasswordLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun changePassword(language: String, hashMap: HashMap<String, String>): Disposable {
        val call: Observable<Response<Any>> = run {
            val apiService = AuthApiClient.instance.createService(ApiService::class.java)

            // Unlike submit in AddressViewModel, no client_id or client_secret is added here, so
            // the body holds exactly the map's entries.
            val data = JSONObject(hashMap as Map<*, *>).toString()
            val requestBody = data.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            apiService.changePassword(language, requestBody) as Observable<Response<Any>>
        }

        return execute(call, changePasswordLiveData)
    }
}
