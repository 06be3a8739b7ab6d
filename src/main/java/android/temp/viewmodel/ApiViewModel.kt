package android.temp.viewmodel

import android.temp.api.AuthApiClient
import android.temp.api.KoufuEatService
import com.valberen.koufueat.base.BaseViewModel

class ApiViewModel : BaseViewModel() {


    /**
     * A KoufuEatService is created through AuthApiClient when this view model is built.
     */
    private val api = AuthApiClient.createService(KoufuEatService::class.java)
}
