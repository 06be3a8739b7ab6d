/*
 * A base screen for subclasses to build on. Before creation it wraps the context in an English or
 * Simplified Chinese locale. It places the subclass's layout or view binding inside a shared
 * frame. It turns network results into success, or into a toast, a dialog or a forced return to
 * the splash screen. The loading dialog is reference counted through its mode field, so
 * showLoadingView and hideLoadingView calls must pair. onSaveInstanceState writes a flag that
 * onCreate reads, so any recreation from saved state restarts the task at the dashboard instead of
 * rebuilding the screen.
 */
package com.valberen.koufueat.base

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.viewbinding.ViewBinding
import android.temp.prefs.PreferenceStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import retrofit2.Response
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.SplashKotlinActivity
import com.valberen.koufueat.views.CustomProgressDialog
import java.util.Locale

/**
 * The error answer's body as a BaseResponse. A body that is empty or not JSON (a plain error page) gives one with no
 * message. BaseActivity and SimpleBaseActivity both read their errors through it.
 */
internal fun errorResponseOf(response: Response<*>): BaseResponse = try {
    // string() consumes the error body, so it can be parsed only once; a null body makes fromJson
    // return null, which falls through to the empty BaseResponse.
    Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
} catch (e: JsonSyntaxException) {
    null
} ?: BaseResponse()

abstract class BaseActivity : AppCompatActivity() {

    // Set by the first 401 redirect and never cleared, so later 401 answers in this instance show
    // no second dialog.
    private var redirecting = false
    var titleView: TextView? = null
    private  var loadingDialog: CustomProgressDialog? = null
    private var contentContainer: FrameLayout? = null
    // Bundle key under which onSaveInstanceState stores true; onCreate reads it to decide whether
    // to restart at the dashboard.
    private val recreateKey = "ACTIVITY_RECREATE"
    private var recreating = false

    // Layout to inflate into the shared frame; null means the content comes from
    // getOptionalViewBinding, and if both are null onCreate sets no content view at all.
    protected abstract fun getLayoutResId(): Int?

    protected open fun getOptionalViewBinding(): ViewBinding? = null

    /** A view of the screen by id; screens that keep a cache of their views override it. */
    open fun getCachedView(id: Int): View? = findViewById(id)

    // Needs contentContainer, which onCreate sets first; with a null layout id the binding must be
    // non-null, which the check in onCreate guarantees before this runs.
    private fun inflateContent() {
        val layoutResId = getLayoutResId()
        if (layoutResId != null) layoutInflater.inflate(layoutResId, contentContainer)
        else contentContainer?.addView(getOptionalViewBinding()!!.root)
    }

    // The configuration keeps only the language of the locale, so Locale.SIMPLIFIED_CHINESE
    // becomes a plain zh locale with no region. From API 24 it also sets the process-wide default
    // LocaleList. From API 17 it only builds a configuration context. Below that it changes the
    // shared resources in place and wraps the original context.
    private fun wrapContextWithLocale(context: Context, locale: Locale): ContextWrapper {
        val resources = context.resources
        val configuration = resources.configuration
        val newLocale = Locale(locale.language)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale)
            val localeList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            ContextWrapper(context.createConfigurationContext(configuration))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(newLocale)
            ContextWrapper(context.createConfigurationContext(configuration))
        } else {
            configuration.locale = newLocale
            resources.updateConfiguration(configuration, resources.displayMetrics)
            ContextWrapper(context)
        }
    }

    // Returns true only when there is no transport error and the code is 417 or the response is
    // successful. A 401 starts the splash redirect. A 500 or any other failure shows a dialog, and
    // a missing response shows the generic failure dialog; each of these returns false. For a 500
    // an empty message falls back on internal_server_error, while for 400 and other codes only a
    // null message falls back on failed_response_title.
    fun getSuccessResponse(
        itemData: ItemLiveData<Any, Response<Any>>,
        viewModel: BaseViewModel? = null
    ): Boolean {
        // other carries the failure when no response arrived; it is reported as no connection
        // without being examined.
        if (itemData.other != null) {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), forceShow = true)
            return false
        }
        itemData.response?.let {
            // 417 is accepted before the error body is parsed, so its body is never read.
            if (itemData.code == 417 ) return true
            val errorResponse = errorResponseOf(it)
            if (itemData.code == 401) {
                redirectToSplash(if (errorResponse.message.isNullOrEmpty()) "" else errorResponse.message.toString())
            } else if (itemData.code == 500) {
                DialogUtils.showDialog(
                    this,
                    if (errorResponse.message.isNullOrEmpty()) getString(R.string.internal_server_error) else errorResponse.message.toString(),

                ) { }
            } else if(it.isSuccessful){
                return true
            }else {
                if (itemData.code == 400) {
                    DialogUtils.showDialog(this, errorResponse.message ?: getString(R.string.failed_response_title), ) { }
                } else if (itemData.code == 417 ) {
                    return true
                } else {
                    DialogUtils.showDialog(this, errorResponse.message ?: getString(R.string.failed_response_title), ) { }
                }
            }
            return false
        }
        DialogUtils.showDialog(
            this, getString(R.string.failed_response_title),
        ) {}
        return false
    }

    // Does nothing when no network is reported. The dialog's action clears stored preferences,
    // starts the splash screen as a new task and closes every activity of this task, so the user
    // lands on splash with no back stack.
    private fun redirectToSplash(errorMessage: String) {
        if (AndroidUtils.isNetworkConnected(this) && !redirecting) {
            redirecting = true
            DialogUtils.showDialog(this, errorMessage, ) {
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

    // The dialog is created on first use and never blocks via cancel; each call raises the count,
    // and show is skipped once the activity is finishing.
    fun showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog(this)
        }

        loadingDialog?.setCancelable(false)
        // Counts nested show calls so the dialog stays until the last hide
        var count = loadingDialog?.mode ?: 0

        loadingDialog?.mode = count + 1
        if (!isFinishing) {
            loadingDialog?.show()
        }
    }

    // Lowers the count without going below zero and dismisses at zero; forceHide resets it to zero
    // at once. Example: two shows then one hide leave mode 1 and the dialog up, and the second
    // hide dismisses it.
    fun hideLoadingView(forceHide: Boolean = false) {
        var count = loadingDialog?.mode ?: 0

        if (count > 0) {
            loadingDialog?.mode = count - 1
        }

        if (loadingDialog?.mode == 0 && !isFinishing) {
            loadingDialog?.dismiss()
        }
        if (forceHide) {
            if (!isFinishing) {
                loadingDialog?.mode = 0
                loadingDialog?.dismiss()
            }

        }
    }


    // The fragment's simple class name serves as both tag and back stack name. With add, the
    // fragment goes over the current one and is always recorded on the back stack. Otherwise it
    // replaces the container's content, and it is recorded only when addToBackStack is set and
    // clearBackStack is not.
    fun replaceFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean,
        keepAlive: Boolean,
        clearBackStack: Boolean,
        add: Boolean = false
    ) {
        val fragmentTag = fragment::class.java.simpleName

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // The pop is queued before this transaction is committed, so every existing entry is
        // removed before the new fragment goes in.
        if (fragmentManager.backStackEntryCount > 0 && clearBackStack) {
            fragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        if (add) {
            transaction.add(containerId, fragment, fragmentTag)
            transaction.addToBackStack(fragmentTag)
            transaction.commit()
        } else if (addToBackStack && !clearBackStack) {
            transaction.replace(containerId, fragment, fragmentTag)
            transaction.addToBackStack(fragmentTag)
            transaction.commit()
        } else {
            transaction.replace(containerId, fragment, fragmentTag)
            transaction.commit()
        }
    }


    // Null or empty messages show nothing; others appear as a long toast.
    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            AndroidUtils.showToast(this, message, Toast.LENGTH_LONG, true)
        }
    }

    // Runs before onCreate, so the locale is fixed for the life of the activity. An empty stored
    // string selects English. Any other value, including the default "1" when nothing is stored,
    // selects Simplified Chinese. A language change therefore shows only in activities created
    // afterwards.
    override fun attachBaseContext(newBase: Context) {
        val lang: String? = PreferenceStore.instance.sharedPreferences.getString("","1")
        val context = if (lang.toString() == "") {
            wrapContextWithLocale(newBase, Locale.ENGLISH)
        } else {
            wrapContextWithLocale(newBase, Locale.SIMPLIFIED_CHINESE)
        }
        super.attachBaseContext(context)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restart from the dashboard when the activity is recreated from saved state
        recreating = savedInstanceState?.getBoolean(recreateKey, false) ?: false

        // finishAffinity does not end this method, so the content below is still set up for the
        // instance that is closing.
        if (recreating) {
            val intent = Intent(this, DashboardKotlinActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finishAffinity()
        }

        // Subclasses with neither a layout nor a binding get no base frame and must set their own
        // content.
        if (getLayoutResId() == null && getOptionalViewBinding() == null) return
        // activity_base supplies flBaseContainer, which receives the subclass content in
        // inflateContent.
        setContentView(R.layout.activity_base)
        contentContainer = findViewById(R.id.flBaseContainer)
        var rlProgress = findViewById<RelativeLayout>(R.id.rlProgress)
        var pbLoader = findViewById<ProgressBar>(R.id.pbLoader)

        inflateContent()

    }

    // Runs after onStart, so it only updates the flag; the restart decision was already made in
    // onCreate.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        recreating = savedInstanceState.getBoolean(recreateKey, false)
    }

    // Writing true on every save means any restore, whether after a configuration change or a
    // process restart, triggers the dashboard restart in onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(recreateKey, true)
    }
}
