/*
 * Issues address-search and registration requests for the UI. Each method builds a Retrofit
 * Observable from ApiService and passes it to the base class's execute, together with the LiveData
 * that should receive the outcome, then returns that call's Disposable to the caller. Address
 * search goes through BearerApiClient and feeds addressLiveData, while registration goes through
 * AuthApiClient and feeds resultLiveData, so observers of one LiveData never see the other's
 * responses.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.BearerApiClient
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

class AddressViewModel : BaseViewModel() {

    val resultLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val addressLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * The three extra arguments to searchAddress are fixed, so only the address text changes from
     * call to call.
     */
    fun fetchAddress(address: String): Disposable {
        val call: Observable<Response<Any>> = run {
            val apiService = BearerApiClient.instance.createService(ApiService::class.java)
            apiService.searchAddress(address,"y","y","1") as Observable<Response<Any>>
        }
        return execute(call, addressLiveData)
    }

    fun submit(language: String, hashMap: HashMap<String,String>, sendOtp: Boolean): Disposable {

        val call: Observable<Response<Any>> = run {
            val apiService = AuthApiClient.instance.createService(ApiService::class.java)
            // The client_id and client_secret puts below replace any entries with the same names
            // from hashMap, so the caller's map cannot override those two fields.
            var jsonObject = JSONObject(hashMap as Map<*, *>)
            jsonObject.put("client_id", "YOUR_CLIENT_ID")
            jsonObject.put("client_secret", "YOUR_CLIENT_SECRET")
            val data = jsonObject.toString()
            val requestBody = data.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            // sendOtp selects the OTP request instead of the direct sign-up
            if (sendOtp) {
                apiService.sendRegistrationOtp(language, requestBody) as Observable<Response<Any>>
            } else {
                apiService.signUp(language, requestBody) as Observable<Response<Any>>
            }
        }

        return execute(call, resultLiveData)
    }
}
