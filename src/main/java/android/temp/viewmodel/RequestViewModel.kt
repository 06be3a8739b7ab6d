/*
 * Sends a caller-given map as a JSON body to forgotPassword under a given language and publishes
 * the response in requestResult. That result can be read as a field or through getRequestResult.
 * The request is built when loadRequest is called and then handed to the inherited execute.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class RequestViewModel : BaseViewModel() {

    @JvmField val requestResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun loadRequest(
        language: String,
        hashMap: HashMap<String, String>
    ) = execute(postRequest(language, hashMap), requestResult)

    fun getRequestResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return requestResult
    }

    private fun postRequest(
        language: String,
        map: Map<String, String>
    ): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // Every value goes in as a JSON string, so a map of "k" to "v" becomes {"k":"v"}, sent
        // with a UTF-8 JSON content type.
        val obj = JSONObject(map)
        val body = obj.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return service.forgotPassword(language, body) as Observable<Response<Any>>
    }
}
