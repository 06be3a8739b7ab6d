package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.ApiService
import android.temp.api.AuthApiClient
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class AddressViewModel2 : BaseViewModel() {

    val addressLive = p<ItemLiveData<Any, t<Any>>>()

    /**
     * address is passed unchanged as the first argument of setupPaylahExpress, and body becomes
     * the JSON payload.
     */
    private fun postAddress(address: String, body: Map<String, String>): e<t<Any>> {
        val service = AuthApiClient.instance.createService(ApiService::class.java)
        val payload = JSONObject(body as Map<*, *>?).toString()
        val requestBody = f0.a_4.b(payload, a0.f.b("application/json; charset=utf-8"))
        return service.setupPaylahExpress(address, requestBody) as e<t<Any>>
    }

    /**
     * The response goes through signUp into addressLive, the only live field in this class.
     */
    fun fetchAddress(address: String, body: HashMap<String, String>): b {
        return signUp(postAddress(address, body), addressLive)
    }
}
