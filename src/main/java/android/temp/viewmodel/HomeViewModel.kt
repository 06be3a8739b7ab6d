package android.temp.viewmodel

import android.temp.a8.b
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

class HomeViewModel : BaseViewModel()
{
    val homeItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val featuredItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()
    val promoItems = MutableLiveData<ItemLiveData<Any, t<Any>>>()

    private fun fetchWithMap(params: Map<String, String>): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).rechargeWallet(f0.a_4.b(JSONObject(params).toString(), a0.f.b("application/json; charset=utf-8")))
    }

    private fun fetchFeatured(): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getTransactionHistory()
    }

    private fun fetchPromo(): e<t<Any>>
    {
        return AuthApiClient.createService(KoufuEatService::class.java).getWalletAmount()
    }

    fun loadWithMap(hashMap: Map<String, String>): b
    {
        return signUp(fetchWithMap(hashMap), featuredItems)
    }

    fun loadFeatured(): b
    {
        return signUp(fetchPromo(), homeItems)
    }

    fun loadPromo(): b
    {
        return signUp(fetchFeatured(), promoItems)
    }
}
