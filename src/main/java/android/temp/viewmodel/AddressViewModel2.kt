package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class AddressViewModel2 : BaseViewModel() {

    val paylahExpressLive = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * language is passed unchanged as the first argument of setupPaylahExpress, and body becomes
     * the JSON payload.
     */
    private fun postPaylahExpressSetup(language: String, body: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        val payload = JSONObject(body as Map<*, *>?).toString()
        val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.setupPaylahExpress(language, requestBody) as Observable<Response<Any>>
    }

    /**
     * The response goes through execute into paylahExpressLive, the only live field in this class.
     */
    fun fetchPaylahExpressSetup(language: String, body: HashMap<String, String>): Disposable {
        return execute(postPaylahExpressSetup(language, body), paylahExpressLive)
    }
}
