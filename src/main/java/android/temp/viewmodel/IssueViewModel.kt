/*
 * Loads two lists, the issue_type attribute options and the outlet list, and publishes each to its
 * own LiveData through the inherited execute. Each public method passes its language argument
 * through unchanged and returns the Disposable from execute, so the caller can dispose the
 * request.
 */
package android.temp.viewmodel

import io.reactivex.disposables.Disposable
import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import io.reactivex.Observable
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData

class IssueViewModel : BaseViewModel() {
    val outletListLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    val issueTypesLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()
    private val spareLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>> = MutableLiveData()

    private fun fetchAttributeOptions(value: String): Observable<Response<Any>> {
        // Builds a new ApiService on every call rather than keeping one in a field, as
        // fetchOutletList does too.
        return AuthApiClient
            .createService(ApiService::class.java)
            .getAttributeOptions(value, "issue_type") as Observable<Response<Any>>
    }

    private fun fetchOutletList(value: String): Observable<Response<Any>> {
        return AuthApiClient
            .createService(ApiService::class.java)
            .getOutletList(value) as Observable<Response<Any>>
    }

    fun getAttributeOptions(language: String): Disposable {
        return execute(
            fetchAttributeOptions(language),
            issueTypesLiveData
        )
    }

    fun getOutletList(language: String): Disposable {
        return execute(
            fetchOutletList(language),
            outletListLiveData
        )
    }
}
