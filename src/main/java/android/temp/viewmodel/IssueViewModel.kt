package android.temp.viewmodel

import android.temp.a8.b
import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class IssueViewModel : BaseViewModel() {
    val secondaryLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    val primaryLiveData: p<ItemLiveData<Any, t<Any>>> = p()
    private val spareLiveData: p<ItemLiveData<Any, t<Any>>> = p()

    private fun fetchAttributeOptions(value: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .attributeOptions(value, "issue_type")
    }

    private fun fetchOutletList(value: String): e<t<Any>> {
        return AuthApiClient
            .createService(KoufuEatService::class.java)
            .outletList(value)
    }

    fun getAttributeOptions(language: String): b {
        return signUp(
            fetchAttributeOptions(language),
            primaryLiveData
        )
    }

    fun getOutletList(language: String): b {
        return signUp(
            fetchOutletList(language),
            secondaryLiveData
        )
    }
}
