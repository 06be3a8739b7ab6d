/*
 * Declares a view model on BaseViewModel that, when constructed, obtains an ApiService from
 * AuthApiClient's shared instance and keeps it privately.
 */
package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import androidx.lifecycle.MutableLiveData
import com.valberen.koufueat.base.BaseViewModel

class ApiViewModel2: BaseViewModel() {


    init{
        val _apiResponse = MutableLiveData<Any>()
    }

    private val apiService =
        AuthApiClient.instance.createService(ApiService::class.java)


}
