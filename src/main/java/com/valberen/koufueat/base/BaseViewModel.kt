/*
 * Base for view models that run a Retrofit call and hand its outcome to the UI through a
 * caller-supplied MutableLiveData. execute subscribes to the application context's
 * observeNetworkAvailable stream and, for each emission, runs the given call on the io scheduler,
 * delivering results on the main thread. A success goes through onSuccess and a failure through
 * onError, and both end in postResponse, which wraps the outcome in a fresh ItemLiveData.
 */
package com.valberen.koufueat.base

import io.reactivex.disposables.Disposable
import android.temp.l7.AppComponent
import android.temp.util.observeNetworkAvailable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.MainApplication
import com.valberen.koufueat.utils.AnalyticsTracker
import java.net.ConnectException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel() {

    init {
        AppComponent.builder().build()
    }

    private fun onSuccess(responseLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>>,
                          t: Response<Any>) {
        postResponse(t, null, responseLiveData)
    }

    /**
     * Only ConnectException and UnknownHostException are passed on as other, so a non-null other
     * tells observers the failure was connectivity. Any other error posts an item with neither a
     * response nor other set.
     */
    private fun onError(responseLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>>, e: Throwable) {
        AnalyticsTracker.logScreen("", "" + e.localizedMessage)
        e.printStackTrace()
        if (e is ConnectException || e is UnknownHostException) {
            postResponse(null, e, responseLiveData)
        } else {
            postResponse(null, null, responseLiveData)
        }
    }

    /**
     * data is always null here. code is set only when a response exists, so on the error path it
     * is left unset. postValue lets this run from any thread.
     */
    private fun postResponse(t: Response<Any>?, other: Any?,
                             liveData: MutableLiveData<ItemLiveData<Any, Response<Any>>>) {
        val response = ItemLiveData<Any, Response<Any>>()
        response.data = null

        if (t != null) {
            response.code = t.code()
        }

        response.response = t
        response.other = other
        liveData.postValue(response)
    }

    fun resolveLocale(selectedLocale: String): String {
        return if(selectedLocale != "" && selectedLocale == ""){
            ""
        }else{
            ""
        }
    }

    /**
     * flatMap subscribes to call again on every emission of the availability stream. An error from
     * call terminates the whole chain. Keep the returned Disposable to cancel the request.
     */
    fun execute(
        call: Observable<Response<Any>>,
        responseLiveData: MutableLiveData<ItemLiveData<Any, Response<Any>>>
    ): Disposable {
        return MainApplication.instance.applicationContext.observeNetworkAvailable()
            .filter { true }
            .flatMap { call }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> onSuccess(responseLiveData, t) }, { e -> onError(responseLiveData, e) })
    }
}
