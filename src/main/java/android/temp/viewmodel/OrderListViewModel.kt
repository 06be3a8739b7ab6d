package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.h9.a0
import android.temp.h9.f0
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import org.json.JSONObject

class OrderListViewModel : BaseViewModel() {

    private val orderResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val orderListResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val pendingResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val completedResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    init {
        // Created but never kept.
        MutableLiveData<ItemLiveData<Any, t<Any>>>()
    }

    /**
     * Each request type has its own holder, so one load never replaces another's result in its
     * getter.
     */
    private val cartResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    private val historyResult = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    private fun postCartRequest(map: Map<String, String>): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // The body is built from the map; an empty map still sends {} to purchaseReward.
        val obj = JSONObject(map)
        val body = f0.b(
            obj.toString(),
            a0.b("application/json; charset=utf-8")
        )
        return service.purchaseReward(body)
    }

    fun loadCompletedOrders(hashMap: Map<String, String>) =
        signUp(postCartRequest(hashMap), completedResult)

    fun getCompletedResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return completedResult
    }

    private fun fetchOrderDetail(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        return service.getRewardPoints()
    }

    /**
     * Takes no arguments; every call repeats the same getRewardPoints request.
     */
    fun loadOrderDetail() = signUp(fetchOrderDetail(), orderResult)

    fun getOrderResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return orderResult
    }

    private fun fetchFilteredOrders(
        categoryId: String,
        storeId: String,
        orderBy: String
    ): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // An empty storeId gives the full catalog, and categoryId and orderBy are then dropped.
        return if (storeId.isEmpty()) {
            service.getRewardCatalog()
        } else {
            service.getRewardCatalogFiltered(categoryId, storeId, orderBy)
        }
    }

    /**
     * Arguments map by position: direction becomes categoryId, category becomes storeId, sort
     * becomes orderBy.
     */
    fun loadFilteredOrders(direction: String, category: String, sort: String) =
        signUp(fetchFilteredOrders(direction, category, sort), orderListResult)

    fun getOrderListResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return orderListResult
    }

    private fun fetchPendingOrders(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        // The flag is always true from this path.
        return service.getRewardPointsHistory(true)
    }

    fun loadPendingOrders() = signUp(fetchPendingOrders(), pendingResult)

    fun getPendingResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return pendingResult
    }

    fun loadCart() = signUp(fetchCart(), cartResult)

    fun getCartResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return cartResult
    }

    fun loadHistory() = signUp(fetchHistory(), historyResult)

    fun getHistoryResult(): MutableLiveData<ItemLiveData<Any, t<Any>>> {
        return historyResult
    }

    private fun fetchHistory(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        return service.getRewardCategories()
    }

    private fun fetchCart(): e<t<Any>> {
        val service = AuthApiClient.createService(KoufuEatService::class.java)
        return service.getPurchasedRewards()
    }
}
