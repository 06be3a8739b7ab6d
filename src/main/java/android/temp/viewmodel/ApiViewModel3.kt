/*
 * Sends card and payment requests through ApiService and feeds each response stream into one of
 * five public MutableLiveData fields through the inherited execute. Each public load method pairs
 * one private builder with one target field. loadFromMap and loadGet both write cartItems, so they
 * share the same observers. homeItems receives the result of sendOchapCardRequest. Builders that
 * take a map turn it into a JSON request body before making the call.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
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

class ApiViewModel3 : BaseViewModel()
{
    val itemsLiveData = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val homeItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val bannerItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val cartItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val orderItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    /**
     * Serializes params into a JSON object body and posts it to setDefaultCard; for example,
     * mapOf("id" to "7") becomes {"id":"7"}. The cast to Observable<Response<Any>> is unchecked at
     * runtime because generic types are erased.
     */
    private fun fetchPostWithMap(lang: String, params: Map<String, String>): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).setDefaultCard(lang, JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun fetchByPath(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getPaymentInfo(lang) as Observable<Response<Any>>
    }

    private fun fetchGet(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).fetchSaveCardRequest(lang) as Observable<Response<Any>>
    }

    private fun fetchPut(lang: String, param: Map<String, String>): Observable<Response<Any>>
    {
        val body = JSONObject(param).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return AuthApiClient.createService(ApiService::class.java).saveEnetsCard(lang, body) as Observable<Response<Any>>
    }

    /**
     * A non-empty type sends the request to deleteSavedCard, with an extra path argument read from
     * params. An empty type sends the same JSON body to deleteEnetsCustomerToken instead.
     */
    private fun fetchConditional(lang: String, params: Map<String, String>, type: String): Observable<Response<Any>>
    {
        if (type != "")
        {
            return AuthApiClient.createService(ApiService::class.java).deleteSavedCard(lang, params[""].toString(), JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
        }
        return AuthApiClient.createService(ApiService::class.java).deleteEnetsCustomerToken(lang, JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun fetchDelete(lang: String): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).sendOchapCardRequest(lang) as Observable<Response<Any>>
    }

    /**
     * Each load method returns the Disposable from execute, which the caller keeps in order to
     * dispose the subscription; loadOrders publishes into orderItems.
     */
    fun loadOrders(language: String, hashMap: Map<String, String>): Disposable
    {
        return execute(fetchPostWithMap(language, hashMap), orderItems)
    }

    fun loadById(language: String): Disposable
    {
        return execute(fetchByPath(language), itemsLiveData)
    }

    fun loadFromMap(language: String, dataMap: Map<String, String>): Disposable
    {
        return execute(fetchPut(language, dataMap), cartItems)
    }

    fun loadGet(language: String): Disposable
    {
        return execute(fetchGet(language), cartItems)
    }

    fun loadConditional(language: String, hashMap: Map<String, String>, type: String): Disposable
    {
        // Both branches of fetchConditional report into bannerItems, so the field alone does not
        // show which endpoint answered.
        return execute(fetchConditional(language, hashMap, type), bannerItems)
    }

    fun loadHome(language: String): Disposable
    {
        return execute(fetchDelete(language), homeItems)
    }
}
