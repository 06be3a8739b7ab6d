/*
 * Handles the deep link that reopens the app after a Paylah step, reading query parameters from
 * the launching intent's URI. If "txnrefId" is present, it returns RESULT_OK with a JSON string
 * under the "DATA" extra. If only "setupid" is present, it stores a preference flag and closes. In
 * every other case it just closes.
 */
package com.valberen.koufueat.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.view.View
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import org.json.JSONException
import org.json.JSONObject

class PaylahPaymentActivity : BaseActivity()  {

    /**
     * Maps view ids to views found by getCachedView; null lookups are not stored, so a missing
     * view is searched for again on the next call.
     */
    val views = mutableMapOf<Int, View?>()

    override fun getLayoutResId(): Int =
        R.layout.activity_paylah_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paylah_payment)
        val uri: Uri? = intent.data

        val requestId = uri?.getQueryParameter("txnrefId")

        val setupId = uri?.getQueryParameter("setupid")
        AnalyticsTracker.logScreen("PaylahPaymentActivity","$uri <<<<<")
        // "txnrefId" is checked first, so a URI carrying both parameters takes this branch and the
        // setup flag is not saved.
        if (requestId != null){
            try {
                // The caller reads these string values back by parsing the "DATA" extra; status
                // "8" and payment_method "2" are fixed literals here.
                val result = JSONObject()
                result.put("status", "8")
                result.put("request_id", requestId)
                result.put("payment_method", "2")
                finishWithResult(result)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (setupId != null) {
            // No result is set on this path, so the caller receives the default RESULT_CANCELED
            // together with the saved flag.
            PreferenceStore.instance.saveValue(
                "isExpPaylahEnableSuccess",
                true
            )
            finish()
        } else {
            finish()
        }
    }
    /**
     * Wraps the JSON as a string extra, because an Intent cannot carry a JSONObject directly, then
     * ends the activity so the caller's result callback runs.
     */
    private fun finishWithResult(result: JSONObject) {
        val data = Intent()
        data.putExtra("DATA", result.toString())
        setResult(RESULT_OK, data)
        finish()
    }
    /**
     * Returns the stored view if there is one; otherwise it calls findViewById and stores the view
     * only when it is non-null.
     */
    override fun getCachedView(viewId: Int): View? {
        var cachedView = views[viewId]
        if (cachedView == null) {
            cachedView = findViewById(viewId)
            cachedView?.let {
                views.set(viewId, cachedView)
            }
        }

        return cachedView
    }
}
