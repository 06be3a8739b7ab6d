package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.ApiService
import com.valberen.koufueat.base.BaseViewModel

class ApiViewModel : BaseViewModel() {


    /**
     * A ApiService is created through AuthApiClient when this view model is built.
     */
    private val api = AuthApiClient.createService(ApiService::class.java)
}
