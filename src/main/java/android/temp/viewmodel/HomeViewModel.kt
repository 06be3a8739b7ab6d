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

class HomeViewModel : BaseViewModel()
{
    val homeItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val featuredItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val promoItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun fetchWithMap(params: Map<String, String>): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).rechargeWallet(JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun fetchFeatured(): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getTransactionHistory() as Observable<Response<Any>>
    }

    private fun fetchPromo(): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getWalletAmount() as Observable<Response<Any>>
    }

    fun loadWithMap(hashMap: Map<String, String>): Disposable
    {
        return execute(fetchWithMap(hashMap), featuredItems)
    }

    fun loadFeatured(): Disposable
    {
        return execute(fetchPromo(), homeItems)
    }

    fun loadPromo(): Disposable
    {
        return execute(fetchFeatured(), promoItems)
    }
}
