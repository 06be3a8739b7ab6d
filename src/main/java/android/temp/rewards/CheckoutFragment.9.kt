package android.temp.rewards

import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.CheckoutViewModel
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.datalayer.model.AvailableCouponResponse
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale

class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var activity: FoodCourtActivity
    private lateinit var viewModel: CheckoutViewModel
    private var lastCode: String? = null

    private lateinit var availableCoupons: ArrayList<AvailableCouponData>
    private var cardAmount: Float = 0.0f

    private val storeDiscounts = HashMap<String, DiscountData>()
    private val appliedDiscounts = HashMap<String, DiscountData>()

    private fun updateTotalPay(jsonObject: JSONObject) {
        AnalyticsTracker.logScreen("abcd","checkout calculating total pay")
        var totalDiscounts = 0f
        // Store discounts and applied discounts are summed together; a key present in both maps
        // counts twice.
        for ((_, discount) in storeDiscounts) {
            totalDiscounts += discount.coupon_or_stall_discount
        }
        for ((_, discount) in appliedDiscounts) {
            totalDiscounts += discount.coupon_or_stall_discount
        }

        val amountText =
            (findChildView(ResourceIds.subtotalText) as AppCompatTextView).text.toString()
        // The subtotal is read back from the displayed text, so that text must stay a plain number
        // with at most a leading "$".
        val cleanedAmount = amountText.trim().replace("$", "")

        // Discounts are rounded to two decimals before subtracting, so a subtotal of $12.50 with
        // discounts 1.234 and 0.5 (1.734, shown as 1.73) gives 10.77.
        var payable = cleanedAmount.toFloat() - String.format(Locale.getDefault(), "%.2f", totalDiscounts).toFloat()

        val diningChoice = PreferenceStore.sharedPreferences.getString("dining_choice", "1")
        // Only dining choice "3" passes the discounted amount through calculateCheckoutTotal; a
        // missing preference reads as "1".
        if (diningChoice == "3") {
            payable = calculateCheckoutTotal(payable, jsonObject)
        }

        // The pay button is only enabled here for a zero total and is never disabled by this
        // method.
        if (payable == 0f) {
            val payNowButton = findChildView((ResourceIds.payButton)) as Button
            payNowButton.isEnabled = true
        }

        (findChildView(ResourceIds.payableAmountText) as AppCompatTextView).text =
            String.format(Locale.getDefault(), "$%.2f", payable)
        (findChildView(ResourceIds.payableSummaryText) as AppCompatTextView).text =
            String.format(Locale.getDefault(), "$%.2f", payable)
        
        // cardAmount keeps the last shown payable so a card payment uses the same figure.
        cardAmount = payable

        val totalLayout = findChildView(ResourceIds.paymentMethodLayout) as LinearLayout
        // A zero total needs no payment method, so that section is hidden.
        if (payable == 0f) {
            totalLayout.visibility = View.GONE
        } else {
            totalLayout.visibility = View.VISIBLE
        }
    }

    private fun onCouponsLoaded(response: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(response, viewModel)) {
            val apiResponse =
                response.response as Response<AvailableCouponResponse>
            // An empty or absent message marks success; any message shows zero coupons and leaves
            // the stored list as it was.
            if (apiResponse.body()?.message.isNullOrEmpty()) {
                val availableCoupons: ArrayList<AvailableCouponData> =
                    apiResponse.body()?.data as ArrayList<AvailableCouponData>

                this.availableCoupons=availableCoupons;
                // The plural label appears only for more than one coupon; zero and one share the
                // singular label.
                if (availableCoupons.size > 1) {
                    (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                        getString(R.string.txt_coupons_available_to_apply)
                } else {
                    (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                        getString(R.string.txt_coupon_available_to_apply)
                }

                val availableCouponText = findChildView(ResourceIds.couponCountText) as AppCompatTextView
                availableCouponText.text = availableCoupons.size.toString()
            } else {
                (findChildView(ResourceIds.couponAvailableLabel) as AppCompatTextView).text =
                    getString(R.string.txt_coupon_available_to_apply)
                (findChildView(ResourceIds.couponCountText) as AppCompatTextView).text = "0"
            }
        }
    }


    private fun refreshCheckoutState() {
        val isLoggedIn = PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            val diningChoice = PreferenceStore.sharedPreferences.getString("dining_choice", "1")
            if (diningChoice == "3") {
                requestCheckoutUrl()
            }
        }
        // This runs whether or not the user is logged in.
        checkLoginAndLoad()
    }

    private fun onSubmitResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(response, viewModel)) {
            val apiResponse = response.response as Response<BaseResponse>
            returnWithRedirect()
        }
    }

    private fun submitOrder(displayCartItems: JSONObject) {
        activity.showLoadingView()
        viewModel.submitCheckoutObject(displayCartItems)
    }

    private fun onOrderStatusResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(response, viewModel)) {
            val apiResponse = response.response as Response<BaseResponse>
            val baseResponse = apiResponse.body()
            val paymentData = baseResponse?.data
            // getString throws JSONException if "order_status" or "message" is absent.
            if (paymentData != null && !paymentData.m()) {
                val jsonResponse = JSONObject(paymentData.toString())
                val status=jsonResponse.getString("order_status")
                val message=jsonResponse?.getString("message")
                // Statuses "10", "8" and "2" each get their own dialog handler; any other value,
                // including unknown ones, falls to the default handler.
                when(status){
                    "10"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onStatus10DialogClick(it)
                        })
                    }
                    "8"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onStatus8DialogClick(it)
                        })
                    }
                    "2"->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onSubmitClick(this,it)
                        })
                    }
                    else->{
                        AppUtils.showActionDialog(getActivity(), message, {
                            onOtherStatusDialogClick(it)
                        })
                    }
                }
            }
        }
    }

    private fun loadCoupons(){
        // With no connection only an error toast is shown, without a loading view or request.
        if(AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            val localeKoufu = PreferenceStore.sharedPreferences.getString("LocaleKoufu", "1")
            val resolvedLocaleKoufu = AndroidUtils.resolveLocale(activity, localeKoufu.toString())
            // A null lastCode is sent as an empty string.
            viewModel.getOrderDetails(resolvedLocaleKoufu,lastCode.orEmpty())
        } else {
            val noInternet = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(activity, noInternet, isError = true)
        }
    }

    private fun updateOrder(value: JSONObject, paymentMethod: String, txId: String){
        activity.showLoadingView()
        viewModel.submitCheckoutRequest(value,paymentMethod,txId);
    }

}
