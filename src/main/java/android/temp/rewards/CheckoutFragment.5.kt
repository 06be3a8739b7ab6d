package android.temp.rewards

import android.temp.adapter.CheckoutListAdapter
import android.temp.api.ApiResponse
import android.temp.prefs.PreferenceStore
import android.temp.viewmodel.CheckoutViewModel
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.CouponData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONObject
import java.util.Locale

class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var checkoutViewModel: CheckoutViewModel
    private var couponJson: JSONObject? = null

    private lateinit var checkoutDataList: List<StoreData>
    private lateinit var activity: FoodCourtActivity
    private lateinit var checkoutAdapter: CheckoutListAdapter

    private var cardPaymentData: CardPaymentData? = null
    private lateinit var deliveryData: DeliveryData


    private fun initCheckoutView() {
        val mCheckoutList = requireView().findViewById<RecyclerView>(ResourceIds.checkoutList)
        // Turning off nested scrolling lets the enclosing scroll container move the list as part
        // of the page.
        mCheckoutList.isNestedScrollingEnabled = false

        checkoutAdapter = CheckoutListAdapter(checkoutDataList) { storePosition, itemPosition, viewId ->
            when (viewId) {
                // A quantity tap only recomputes the totals here.
                R.id.txtMenuPlusQuantity, R.id.tvMenuMinusQuantity -> {
                    refreshCheckoutTotals()
                }

                R.id.delete_layout -> {
                    // Removal needs both the store position and the item position within that
                    // store.
                    updateCheckoutRange(storePosition, itemPosition)
                }

                // Any other view of the row opens the item details dialog
                else -> {
                    helperFragment = ItemDetailsFragment.newInstance(storePosition, -1, itemPosition)
                    helperFragment.setStyle(0, R.style.Dialog_FullScreen)
                    // The dialog returns its result to this fragment with request code 115.
                    helperFragment.setTargetFragment(this, 115)
                    helperFragment.show(
                        activity.supportFragmentManager,
                        helperFragment.javaClass.name
                    )
                }
            }
        }
        mCheckoutList.adapter = checkoutAdapter

        // An unset choice counts as "1". Any value other than "1", "2" or "3" runs no branch and
        // leaves these views as the layout defines them.
        when (PreferenceStore.instance.sharedPreferences.getString("dining_choice", "1")) {
            "1" -> {
                requireView().findViewById<AppCompatImageView>(ResourceIds.diningChoiceIcon).setImageResource(
                    R.drawable.ic_dinein_black_new
                )
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_dine_in)
            }

            "2" -> {
                requireView().findViewById<ImageView>(ResourceIds.diningChoiceIcon)
                    .setImageResource(R.drawable.ic_takeway_black_new)
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.GONE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_takeaway)
            }

            "3" -> {
                requireView().findViewById<View>(ResourceIds.deliveryAddressLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ResourceIds.deliveryInfoLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(ResourceIds.deliveryFeeLayout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ResourceIds.diningChoiceIcon)
                    .setImageResource(R.drawable.ic_cycle_black_new)
                // Saved addresses are loaded before the selected one is shown.
                loadSavedAddresses()
                showSelectedAddress()
                requireView().findViewById<AppCompatTextView>(ResourceIds.diningChoiceText).text =
                    getString(R.string.txt_delivery)
            }
        }

        loadSavedCard()
        updateCardDisplay()

        val coupon = requireView().findViewById<AppCompatEditText>(ResourceIds.couponEditText)
        // Assigning the array replaces every filter already on the field, such as a length limit
        // set in the layout, and leaves only AllCaps.
        coupon.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        coupon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                val clear = requireView().findViewById<AppCompatImageView>(ResourceIds.clearCouponIcon)
                // The clear icon shows only while the field holds at least one character.
                clear.visibility = if (length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Totals are computed first. Stall discounts are added only when loadSavedCard left a card
        // in cardPaymentData.
        updateOrderTotals()
        if (cardPaymentData != null) populateStallDiscounts()
        // A missing login flag counts as logged out, so the login button is shown.
        if (PreferenceStore.instance.sharedPreferences.getBoolean("is_logged_in", false)) {
            requireView().findViewById<LinearLayout>(ResourceIds.loggedInLayout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(ResourceIds.loggedInPanel).visibility = View.VISIBLE
            requireView().findViewById<Button>(ResourceIds.loginButton).visibility = View.GONE
        } else {
            requireView().findViewById<View>(ResourceIds.loggedInPanel).visibility = View.GONE
            requireView().findViewById<View>(ResourceIds.loggedInLayout).visibility = View.GONE
            requireView().findViewById<Button>(ResourceIds.loginButton).visibility = View.VISIBLE
        }
    }

    private fun showDeliveryInfo() {
        AnalyticsTracker.logScreen("abcd", "checkout setting up delivery data")

        // Splits on the literal " - ", so "10:00 - 10:30" gives ["10:00", "10:30"]. A null time
        // gives an empty array, which hides the ETA, and any parts after the second are ignored.
        val parts = deliveryData.estimated_delivery_time
            ?.split(" - ".toRegex())
            ?.toTypedArray() ?: emptyArray()

        if (parts.size > 1) {
            val eta = requireView().findViewById<AppCompatTextView>(ResourceIds.estimatedDeliveryTimeText)
            eta.visibility = View.VISIBLE
            eta.text = String.format(
                "%s - %s",
                AppUtils.formatTimeAmPm(parts[0], Locale.getDefault()),
                AppUtils.formatTimeAmPm(parts[1], Locale.getDefault())
            )
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.estimatedDeliveryTimeText).visibility = View.GONE
        }

        // isEmpty treats both null and "" as no message.
        if (TextUtils.isEmpty(deliveryData.wet_weather_message)) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.wetWeatherMessageText).visibility = View.GONE
        } else {
            val surcharge = requireView().findViewById<AppCompatTextView>(ResourceIds.wetWeatherMessageText)
            surcharge.visibility = View.VISIBLE
            surcharge.text = deliveryData.wet_weather_message
        }

        updateTotalPay(null)
    }



    companion object {
        /**
         * Each handler hides the loading indicator before forwarding the response, so it is
         * dismissed whatever the outcome.
         */
        private fun onCartLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            fragment.activity.hideLoading()
            fragment.onCouponsLoaded(response)
        }

        private fun onDeliveryLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            fragment.activity.hideLoading()
            fragment.onEWalletResponse(response)
        }

        private fun onStoreLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            fragment.activity.hideLoading()
            fragment.handlePaymentMethodsResponse(response)
        }

        private fun onPaymentLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            fragment.activity.hideLoading()
            fragment.onSubmitResponse(response)
        }

        private fun onVoucherLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            fragment.activity.hideLoading()
            fragment.onOrderStatusResponse(response)
        }

        private fun onCouponLoaded(fragment: CheckoutFragment, liveData: ItemLiveData<Any, ApiResponse<Any>>) {
            fragment.activity.hideLoading()
            // Only a successful response carrying CouponData is applied. Any other result just
            // dismisses the loading indicator.
            if (fragment.activity.isResponseSuccessful(liveData)) {
                val res = liveData.response
                val data = res?.data
                if (data is CouponData) {
                    val couponData = data
                    AnalyticsTracker.logScreen(
                        "CouponData",
                        couponData.toString()
                    )
                    // The coupon JSON is stored on the fragment before the discount is applied.
                    // JSONObject throws JSONException if couponData.data does not print as a JSON
                    // object.
                    fragment.couponJson = JSONObject(couponData.data.toString())
                    fragment.applyDiscount(fragment.couponJson!!, couponData.message)
                }
            }
        }

        private fun onAddressLoaded(
            fragment: CheckoutFragment,
            response: ItemLiveData<Any, ApiResponse<Any>>
        ) {
            // The whole response is logged through its toString before it is handled.
            AnalyticsTracker.logScreen("abc", "$response")
            fragment.activity.hideLoading()
            fragment.handleRewardPointsResponse(response)
        }
    }
}
