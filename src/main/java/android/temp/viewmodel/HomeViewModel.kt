/*
 * Handles wallet requests for the balance, recharges and transaction history, none of which take a
 * language argument. Each public method pairs a private ApiService call with its own
 * MutableLiveData and returns the Disposable from the inherited execute, so the three results
 * never share a field.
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

class HomeViewModel : BaseViewModel()
{
    val walletAmountItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val rechargeWalletItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    val transactionHistoryItems = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun rechargeWalletCall(params: Map<String, String>): Observable<Response<Any>>
    {
        // The recharge parameters become a flat JSON object of strings sent with a UTF-8 JSON
        // media type; for example, mapOf("amount" to "10") is sent as {"amount":"10"}.
        return AuthApiClient.createService(ApiService::class.java).rechargeWallet(JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())) as Observable<Response<Any>>
    }

    private fun getTransactionHistoryCall(): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getTransactionHistory() as Observable<Response<Any>>
    }

    private fun getWalletAmountCall(): Observable<Response<Any>>
    {
        return AuthApiClient.createService(ApiService::class.java).getWalletAmount() as Observable<Response<Any>>
    }

    fun rechargeWallet(hashMap: Map<String, String>): Disposable
    {
        return execute(rechargeWalletCall(hashMap), rechargeWalletItems)
    }

    /**
     * rechargeWallet writes only rechargeWalletItems, so showing a new balance after a recharge
     * requires calling this method again.
     */
    fun loadWalletAmount(): Disposable
    {
        return execute(getWalletAmountCall(), walletAmountItems)
    }

    fun loadTransactionHistory(): Disposable
    {
        return execute(getTransactionHistoryCall(), transactionHistoryItems)
    }
}
