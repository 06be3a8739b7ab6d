/*
 * Hosts one fragment in R.id.flContainer, chosen by the int extra "redirect_to", and passes
 * activity results on to that fragment. onCreate caches the title view, sets up the back button
 * and reads the optional "addressdata" and "data" extras, then calls showInitialFragment to pick
 * the fragment and its arguments. Fragments call back into the public helpers to show or hide the
 * loading view and to get the request code. The views map caches view lookups for every method.
 */
package com.valberen.koufueat.ui.activitykt

import android.content.Intent
import android.os.Bundle
import android.temp.rewards.AddressFragment
import android.temp.rewards.AvailableCouponFragment
import android.temp.rewards.EnetsPaymentFragment
import android.temp.rewards.PaymentMethodFragment
import android.temp.rewards.PaymentProfileFragment
import android.temp.rewards.SelectLocationFragment
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.utils.AppUtils

class CommonActivity : BaseActivity(), View.OnClickListener {

    /**
     * View cache filled by getCachedView; failed lookups are not stored.
     */
    val views = mutableMapOf<Int, View?>()

    override fun getLayoutResId(): Int =
        R.layout.activity_container

    /**
     * Defaults to 0 when the extra is absent, which matches no case, so the container stays empty.
     */
    private var redirectTo = 0

    /**
     * Set only when the "addressdata" extra exists; redirect_to 126 reads it, so that route
     * requires the extra or it throws UninitializedPropertyAccessException.
     */
    private lateinit var addressData: AddressData
    /**
     * Assigned an empty list in onCreate before the extras are read, so it is always initialised.
     */
    private lateinit var lstdataAvailableCoupon: ArrayList<AvailableCouponData>
    /**
     * Fixed at 999 and exposed through getRequestCode for fragments that start activities for a
     * result.
     */
    private val requestCode = 999
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        titleView = getCachedView(ResourceIds.titleText) as AppCompatTextView
        titleView?.isSelected = true
        (getCachedView(ResourceIds.backButton) as AppCompatImageView).setOnClickListener(this)
        redirectTo = intent.getIntExtra("redirect_to", 0)
        lstdataAvailableCoupon= arrayListOf()
        // Without extras both lateinit checks are skipped; the coupon list stays empty and
        // addressData stays unset.
        if (intent.extras!=null){
            if (intent.hasExtra("addressdata")) {
                addressData =
                    intent.getSerializableExtra("addressdata") as AddressData
            }
            if (intent.hasExtra("data")) {
                lstdataAvailableCoupon =
                    intent.getSerializableExtra("data") as ArrayList<AvailableCouponData>
            }
        }
        showInitialFragment()
    }

    /**
     * Passes the result to whatever fragment currently occupies flContainer; if the container is
     * empty, nothing receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.flContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every route except 122 hides the header icon. Routes 121/131 and 128 pass the whole intent
     * extras as fragment arguments, 127 passes none, and the rest pass an "IsFrom" marker. For
     * example, 123 and 124 both open SelectLocationFragment, marked "stall" and "location"
     * respectively.
     */
    private fun showInitialFragment() {
        when (redirectTo) {
            122 -> {
                val bundle = Bundle()
                bundle.putString("IsFrom", "addscreen")
                val addressFragment = AddressFragment()
                addressFragment.arguments = bundle
                replaceFragment(R.id.flContainer, addressFragment, false)
            }
            126 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("IsFrom", "editscreen")
                val data = addressData
                bundle.putSerializable("data", data)
                val addressFragment = AddressFragment()
                addressFragment.arguments = bundle
                replaceFragment(R.id.flContainer, addressFragment, false)
            }
            123 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("IsFrom", "stall")
                val selectLocationFragment = SelectLocationFragment()
                selectLocationFragment.arguments = bundle
                replaceFragment(R.id.flContainer, selectLocationFragment, false)
            }
            121, 131 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                val paymentProfileFragment = PaymentProfileFragment()
                paymentProfileFragment.arguments = intent.extras
                replaceFragment(R.id.flContainer, paymentProfileFragment, false)
            }
            124 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("IsFrom", "location")
                val selectLocationFragment = SelectLocationFragment()
                selectLocationFragment.arguments = bundle
                replaceFragment(R.id.flContainer, selectLocationFragment, false)
            }
            128 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                // The fragment receives intent.extras, which already carry the "data" coupon list
                // when the caller supplied one.
                val data = Bundle()
                val cardsData = lstdataAvailableCoupon
                data.putSerializable("data", cardsData)
                val couponsFragment = AvailableCouponFragment()
                couponsFragment.arguments = intent.extras
                replaceFragment(R.id.flContainer, couponsFragment, false)
            }
           127 -> {
               (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
               val enetsPaymentFragment = EnetsPaymentFragment()
               replaceFragment(R.id.flContainer, enetsPaymentFragment, false)
            }
            125 -> {
                (getCachedView(ResourceIds.headerIcon) as AppCompatImageView).visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("IsFrom", "wallet")
                val paymentMethodFragment = PaymentMethodFragment()
                paymentMethodFragment.arguments = bundle
                replaceFragment(R.id.flContainer, paymentMethodFragment, false)
            }
        }
    }

    /**
     * Always uses replace, tagged with the fragment's class name. Without the back stack, a back
     * press ends the activity instead of returning to an earlier fragment. commit() runs the
     * change on a later main-thread pass, not immediately.
     */
    fun replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.replace(containerId, fragment, fragment.javaClass.name)
            transaction.addToBackStack(fragment.javaClass.name)
        } else {
            transaction.replace(containerId, fragment, fragment.javaClass.name)
        }
        transaction.commit()
    }

    /**
     * Runs the same fade animation on exit as on entry.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Throws if called with a null view. Only the id R.id.ivBack triggers the exit; every other id
     * does nothing.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ivBack -> {
                AppUtils.hideKeyboard(this)
                onBackPressed()
            }
            else -> {
            }
        }
    }

    /**
     * Lets hosted fragments reuse the activity's fixed request code of 999.
     */
    fun getRequestCode(): Int {
        return requestCode
    }

    /**
     * Returns the cached view or looks it up, storing only non-null results.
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

    // The text view at the right of the title bar
    val tvSkip: TextView?
        get() = getCachedView(R.id.tvSave) as TextView?

    // The fragments call these when the response of a request they started arrives: each hides
    // the loading view that the fragment showed before the request
    fun setLoading() {
        hideLoadingView()
    }

    fun setLoadingVisible() {
        hideLoadingView()
    }

    fun setLoadingVisibility() {
        hideLoadingView()
    }

    /**
     * This is the only helper that shows the loading view; hideProgress and the three setLoading
     * methods all hide it.
     */
    fun showProgress() {
        showLoadingView()
    }

    fun hideProgress() {
        hideLoadingView()
    }
}
