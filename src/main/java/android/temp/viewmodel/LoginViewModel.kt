/*
 * Sends a login request. login copies LoginRequestData fields into a JSON object alongside
 * client_id and client_secret, then posts it through AuthApiClient with the caller's language and
 * a fixed "1". The Observable and loginLiveData are handed to the base class's execute, so
 * observers of loginLiveData get the outcome and the caller keeps the returned Disposable.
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
import com.valberen.koufueat.datalayer.model.LoginRequestData
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    val loginLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    fun login(language: String, loginRequestData: LoginRequestData): Disposable {
        val call: Observable<Response<Any>> = run {
            val apiService = AuthApiClient.instance.createService(ApiService::class.java)
            var jsonObject = JSONObject()

            jsonObject.put("client_id", "YOUR_CLIENT_ID")
            jsonObject.put("client_secret", "YOUR_CLIENT_SECRET")
            // Without a Facebook id the email is sent as the username
            if (
                loginRequestData.facebook_id.isNullOrEmpty()
            ) {
                // Both branches send the same email value; only the JSON key changes, so a
                // Facebook login carries "email" and no "username".
                jsonObject.put(
                    "username",
                    "${loginRequestData.email}"
                )
            } else {
                jsonObject.put(
                    "email",
                    "${loginRequestData.email}"
                )
            }
            // A string template turns a null field into the text "null", so these templated keys
            // are present in the body even when the source field is null.
            jsonObject.put(
                "country_code",
                "${loginRequestData.country_code}"
            )

            jsonObject.put(
                "password",
                "${loginRequestData.password}"
            )
            jsonObject.put("group_id", "${loginRequestData.group_id}")
            jsonObject.put("fcm_token", "${loginRequestData.fcm_token}")
            jsonObject.put("device_type", "${loginRequestData.device_type}")
            jsonObject.put("app_version", "${loginRequestData.app_version}")
            // These two values are put without a template, and org.json removes a key whose value
            // is null, so a null firstname or facebook_id is left out of the body entirely.
            jsonObject.put("firstname", loginRequestData.firstname)
            jsonObject.put("facebook_id", loginRequestData.facebook_id)
            jsonObject.put("newsSubscription", "${loginRequestData.newsSubscription}")

            val data = jsonObject.toString()
            val requestBody = data.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            apiService.login(
                language,
                "1",
                requestBody
            ) as Observable<Response<Any>>
        }
        return execute(call, loginLiveData)
    }
}
