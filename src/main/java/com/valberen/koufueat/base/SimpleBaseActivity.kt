/*
 * A lighter base screen with the same locale choice, response handling and splash redirect as
 * BaseActivity. It sets no content view and has no loading dialog. The locale is fixed in
 * attachBaseContext from the same stored string. handleResponse decides whether a network result
 * is usable and shows a toast or dialog when it is not. Back presses are ignored while
 * backPressEnabled is false, and otherwise leave with a fade.
 */
package com.valberen.koufueat.base

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import retrofit2.Response
import androidx.appcompat.app.AppCompatActivity
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.SplashKotlinActivity
import java.util.Locale

abstract class SimpleBaseActivity : AppCompatActivity() {

    /**
     * Set by the first 401 redirect and never cleared, so a second 401 in this instance shows
     * nothing.
     */
    private var redirecting = false
    /**
     * Unlike BaseActivity, keeps the full locale, region included, and builds a configuration
     * context on every API level instead of editing resources in place.
     */
    private fun wrapContextWithLocale(context: Context?, locale: Locale): ContextWrapper {
        var context = context
        val res = context?.resources
        val configuration = res?.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration?.setLocale(locale)
            configuration?.setLocale(locale)
            context = context?.createConfigurationContext(configuration!!)
            ContextWrapper(configuration?.let { context?.createConfigurationContext(it) })
        } else {
            configuration?.setLocale(locale)
            ContextWrapper(configuration?.let { context?.createConfigurationContext(it) })
        }
    }

    /**
     * Follows the same outcome rules as BaseActivity.getSuccessResponse, except that 417 has no
     * special case. Retrofit counts only 2xx as successful, so a 417 shows a failure dialog and
     * returns false. 401 and 500 also return false after their redirect or dialog.
     */
    fun handleResponse(itemData: ItemLiveData<Any, Response<Any>>, viewModel: BaseViewModel?): Boolean {
        if (itemData.other != null) {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), forceShow = true)
            return false
        }
        itemData.response?.let {
            val errorResponse = errorResponseOf(it)
            when (itemData.code) {
                401 -> redirectToSplash(if (errorResponse.message.isNullOrEmpty()) "" else errorResponse.message.toString())
                500 -> DialogUtils.showDialog(
                    this,
                    if (errorResponse.message.isNullOrEmpty()) getString(R.string.internal_server_error) else errorResponse.message.toString(),
                ) { }
                else -> if (it.isSuccessful) {
                    return true
                } else{
                    if (itemData.code == 400) {
                        DialogUtils.showDialog( this,errorResponse.message ?: getString(R.string.failed_response_title), ) { }
                    } else {
                        DialogUtils.showDialog( this,errorResponse.message ?: getString(R.string.failed_response_title), ) { }
                    }
                }

            }
            return false
        }
        DialogUtils.showDialog(
            this, getString(R.string.failed_response_title),
        ) {}
        return false
    }

    private fun redirectToSplash(errorMessage: String) {
        // Nothing happens when no network is reported, and the flag then stays false, so a later
        // 401 can still redirect.
        if (AndroidUtils.isNetworkConnected(this) && !redirecting) {
            redirecting = true
            DialogUtils.showDialog(this, errorMessage,) {

                // Runs only when the dialog's action fires: preferences are cleared, splash starts
                // as a new task and every activity of this task closes.
                PreferenceStore.instance.resetPreferences(true)
                val intent = Intent(this, SplashKotlinActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                finishAffinity()
            }
        }
    }

    /**
     * An empty stored string gives English; any other value, including the default "1", gives
     * Simplified Chinese, fixed for this activity's lifetime.
     */
    override fun attachBaseContext(context: Context?) {
        val lang: String? = PreferenceStore.instance.sharedPreferences.getString("","1")
        val context = if (lang.toString() == "") {
            wrapContextWithLocale(context, Locale.ENGLISH)
        } else {
            wrapContextWithLocale(context, Locale.SIMPLIFIED_CHINESE)
        }
        super.attachBaseContext(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    private var backPressEnabled = true
    /**
     * While backPressEnabled is false the press is swallowed; otherwise default back handling runs
     * and the fade pair is applied to the closing transition.
     */
    override fun onBackPressed() {
        if (!backPressEnabled) return
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    }
}
