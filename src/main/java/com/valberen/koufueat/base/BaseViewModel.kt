package com.valberen.koufueat.base

import android.temp.a8.b
import android.temp.l7.d
import android.temp.util.z
import android.temp.x7.e
import android.temp.x9.t
import androidx.lifecycle.p
import androidx.lifecycle.w
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.utils.AnalyticsTracker
import java.net.ConnectException
import java.net.UnknownHostException

abstract class BaseViewModel : w() {

    init {
        d.a().a()
    }

    private fun onSuccess(responseLiveData: p<ItemLiveData<Any, t<Any>>>,
                          t: t<Any>) {
        postResponse(t, null, responseLiveData)
    }

    private fun onError(responseLiveData: p<ItemLiveData<Any, t<Any>>>, e: Throwable) {
        AnalyticsTracker.logScreen("", "" + e.localizedMessage)
        e.printStackTrace()
        if (e is ConnectException || e is UnknownHostException) {
            postResponse(null, e, responseLiveData)
        } else {
            postResponse(null, null, responseLiveData)
        }
    }

    private fun postResponse(t: t<Any>?, other: Any?,
                             liveData: p<ItemLiveData<Any, t<Any>>>) {
        val response = ItemLiveData<Any, t<Any>>()
        response.data = null

        if (t != null) {
            response.code = t.b()
        }

        response.response = t
        response.other = other
        liveData.l(response)
    }

    fun resolveLocale(selectedLocale: String): String {
        return if(selectedLocale != "" && selectedLocale == ""){
            ""
        }else{
            ""
        }
    }

    fun signUp(
        userSignUp: e<t<Any>>,
        responseLiveData: p<ItemLiveData<Any, t<Any>>>
    ): b? {
        val mDisposable = z.d(BaseApplication.instance.applicationContext)
            .d { true }
            .e { userSignUp }
            .r(android.temp.n8.a.a())
            .k(android.temp.z7.a.a())
            ?.o({ t -> onSuccess(responseLiveData, t) }, { e -> onError(responseLiveData, e) })
        return mDisposable
    }
}
