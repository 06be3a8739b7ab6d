/*
 * Groups six authenticated requests, each paired with its own LiveData: a JSON post to
 * purchaseReward, points, the catalog (filtered or whole), the points history, purchased rewards
 * and categories. Every load method calls its private fetch helper at once and hands the resulting
 * Observable, with the target LiveData, to the inherited execute. Most fields are @JvmField for
 * direct Java access, but pendingResult is private and reachable only through getPendingResult.
 * The field and method names speak of orders, carts and history, while the service calls are named
 * for rewards, so trace each field by the call that feeds it.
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

class OrderListViewModel : BaseViewModel() {

    /**
     * Filled by loadOrderDetail from getRewardPoints.
     */
    @JvmField val orderResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    /**
     * Filled by loadFilteredOrders, from either the whole catalog or the filtered one.
     */
    @JvmField val orderListResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    private val pendingResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    /**
     * Filled by loadCompletedOrders, which posts to purchaseReward.
     */
    @JvmField val completedResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    init {
        // Created but never kept.
        MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    }

    /**
     * Filled by loadCart from getPurchasedRewards.
     */
    @JvmField val cartResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()
    /**
     * Filled by loadHistory from getRewardCategories.
     */
    @JvmField val historyResult = MutableLiveData<ItemLiveData<Any, Response<Any>>>()

    private fun postCartRequest(map: Map<String, String>): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // Map entries become JSON string fields, so a map of "a" to "1" is posted as {"a":"1"} in
        // a UTF-8 body.
        val obj = JSONObject(map)
        val body = obj.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return service.purchaseReward(body) as Observable<Response<Any>>
    }

    fun loadCompletedOrders(hashMap: Map<String, String>) =
        execute(postCartRequest(hashMap), completedResult)

    fun getCompletedResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return completedResult
    }

    private fun fetchOrderDetail(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        return service.getRewardPoints() as Observable<Response<Any>>
    }

    fun loadOrderDetail() = execute(fetchOrderDetail(), orderResult)

    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return orderResult
    }

    private fun fetchFilteredOrders(
        categoryId: String,
        storeId: String,
        orderBy: String
    ): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // storeId here is the caller's second argument, category, because loadFilteredOrders
        // passes direction, category and sort in that order. For example, loadFilteredOrders("x",
        // "", "y") fetches the whole catalog and drops x and y, while any non-empty category sends
        // all three values.
        return if (storeId.isEmpty()) {
            service.getRewardCatalog() as Observable<Response<Any>>
        } else {
            service.getRewardCatalogFiltered(categoryId, storeId, orderBy) as Observable<Response<Any>>
        }
    }

    fun loadFilteredOrders(direction: String, category: String, sort: String) =
        execute(fetchFilteredOrders(direction, category, sort), orderListResult)

    fun getOrderListResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return orderListResult
    }

    private fun fetchPendingOrders(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        // The flag is fixed at true, and no caller can change it.
        return service.getRewardPointsHistory(true) as Observable<Response<Any>>
    }

    fun loadPendingOrders() = execute(fetchPendingOrders(), pendingResult)

    fun getPendingResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return pendingResult
    }

    fun loadCart() = execute(fetchCart(), cartResult)

    fun getCartResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return cartResult
    }

    fun loadHistory() = execute(fetchHistory(), historyResult)

    fun getHistoryResult(): MutableLiveData<ItemLiveData<Any, Response<Any>>> {
        return historyResult
    }

    private fun fetchHistory(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        return service.getRewardCategories() as Observable<Response<Any>>
    }

    private fun fetchCart(): Observable<Response<Any>> {
        val service = AuthApiClient.createService(ApiService::class.java)
        return service.getPurchasedRewards() as Observable<Response<Any>>
    }
}
