package android.temp.rewards

import android.temp.prefs.PreferenceStore
import android.temp.u5.e
import android.temp.util.AndroidUtils
import android.temp.viewmodel.CheckoutViewModel
import android.temp.x9.t
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.CheckoutResponse
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.PaymentMethodData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker

/**
 * Builds the cart-details request for the saved dining choice and renders the results the view
 * model posts back.
 */
class CheckoutFragment : Fragment(), View.OnClickListener  {

    private lateinit var addressData: AddressData

    private lateinit var activity: FoodCourtActivity
    private lateinit var viewModel: CheckoutViewModel

    private lateinit var deliveryType2: String

    private var deliveryData: DeliveryData? = null

    private fun requestCheckoutUrl() {
        // When offline, an error toast is shown and neither the loading view nor the request is
        // started.
        if (AndroidUtils.isNetworkConnected(activity)) {
            AnalyticsTracker.logScreen("abcd", "checkout payment method api")

            activity.showLoadingView()
            // Falls back to "1" when no choice is saved; only "1", "2" and "3" build a URL.
            val diningChoice = PreferenceStore.preferences.getString("dining_choice", "1") as String
            var checkoutUrl = ""
            when (diningChoice) {
                "1" -> {
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                activity,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String).toString()
                            )
                        }&dining_choice=1"
                }

                "2" -> {
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                activity,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String).toString()
                            )
                        }&dining_choice=2"
                }

                "3" -> {
                    // Choice 3 also sends the outlet, coordinates and order total. Lat and lng go
                    // out empty until addressData is set. The total is read from the on-screen
                    // text with "$" removed, e.g. "$12.50 " becomes "12.50". requireView() throws
                    // if the view is not yet created.
                    checkoutUrl =
                        "https://foodcourt.example/laravel/{lang_code}/api/v1/zeek/info/getCartDetails?lang_code=${
                            AndroidUtils.resolveLocale(
                                activity,
                                (PreferenceStore.preferences.getString("LocaleKoufu", "1") as String).toString()
                            )
                        }" +
                                "&outlet_id=${activity.getOutletId()}&lat=${if (::addressData.isInitialized) addressData.lat else ""}&lng=${if (::addressData.isInitialized) addressData.long else ""}&dining_choice=3&order_total=${
                                    requireView().findViewById<AppCompatTextView>(
                                        ResourceIds.orderTotal
                                    ).text.toString().replace("$", "").trim()
                                }"
                }
            }

            AnalyticsTracker.logScreen("abcd", "checkout url String:-$checkoutUrl")

            viewModel.fetchPaymentMethods(checkoutUrl)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    private fun observeViewModel() {

        // Observers are tied to viewLifecycleOwner, so this must be called after the view exists;
        // they are removed when the view is destroyed.
        viewModel.checkoutLiveData.observe(viewLifecycleOwner, Observer {

            // The loading view is hidden before the success check, so it also clears on a failed
            // result.
            activity.hideLoadingView()
            if (activity.isResponseSuccessful(it)) {
                AnalyticsTracker.logScreen("abcd", "checkout response (place order response)")

                // The cast allows null, so every later access uses a safe call.
                val response = it.response as t<*>?
                if (response?.b() == 417) {
                    val gson = e()
                    handleCheckoutResponse(
                        gson.i(
                            response.d()?.t(),
                            CheckoutResponse::class.java
                        )
                    )
                }

                if (response?.a() is CheckoutResponse) {
                    AnalyticsTracker.logScreen("abcd", "checkout this is checkout response")

                    val checkoutResponse =
                        response?.a() as CheckoutResponse
                    AnalyticsTracker.logScreen("CheckoutResponse", "" + checkoutResponse)
                    handleCheckoutResponse(checkoutResponse)
                } else if (response?.a() is PaymentMethodData) {


                    AnalyticsTracker.logScreen("abcd", "checkout this is payment method data response")

                    val paymentMethodData = response?.a() as PaymentMethodData
                    AnalyticsTracker.logScreen("CheckoutResponse", "" + paymentMethodData)

                    paymentMethodData.delivery_data?.let { deliveryData ->
                        this@CheckoutFragment.deliveryData = deliveryData
                        showDeliveryInfo()
                    }

                }
            }
        })

        viewModel.orderLiveData.observe(viewLifecycleOwner, Observer { onCartLoaded(it) })
        viewModel.paymentLiveData.observe(viewLifecycleOwner, Observer { onDeliveryLoaded(it) })
        viewModel.languageLiveData.observe(viewLifecycleOwner, Observer { onStoreLoaded(it) })
        viewModel.cancelLiveData.observe(viewLifecycleOwner, Observer { onPaymentLoaded(it) })
        viewModel.detailLiveData.observe(viewLifecycleOwner, Observer { onVoucherLoaded(it) })
        viewModel.submitLiveData.observe(viewLifecycleOwner, Observer { onCouponLoaded(it) })
        viewModel.refundLiveData.observe(viewLifecycleOwner, Observer { onAddressLoaded(it) })
    }

    // Uses the total without promotion when it differs from the discountable total, unless the type is "1"
    private fun parseStoreTotal(cartData: StoreData): Float {
        // deliveryType2 must be assigned before this runs, or the lateinit access throws. With
        // discountable 8.0 and without-promo 10.0, type "2" gives 10.0f and type "1" gives 8.0f.
        return (if (cartData.discountableItemTotal != cartData.stallTotalWithoutPromoPrice && deliveryType2 != "1") {
            cartData.stallTotalWithoutPromoPrice
        } else {
            cartData.discountableItemTotal
        }).toFloat()
    }

    /**
     * Gives two lines, e.g. "12.00" and "9.50" become "$12.00\n9.50": the first struck through at
     * 14dp, the second at 16dp in red.
     */
    private fun buildPriceSpan(firstPrice: String, secondPrice: String):SpannableStringBuilder{
        val result = SpannableStringBuilder()
        val firstString = SpannableString(String.format("$%s\n", firstPrice))
        // The span covers the trailing newline as well as the price.
        firstString.setSpan(StrikethroughSpan(), 0, firstString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstString.setSpan(AbsoluteSizeSpan(14, true), 0, firstString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.append(firstString)

        val secondString = SpannableString(secondPrice)
        secondString.setSpan(AbsoluteSizeSpan(16, true), 0, secondString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = resources.getColor(R.color.red_color)
        secondString.setSpan(ForegroundColorSpan(color), 0, secondString.length, 0)

        result.append(secondString)
        return result
    }

}
