package android.temp.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import android.temp.viewmodel.CheckoutViewModel
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import java.math.BigDecimal
import java.math.RoundingMode

class CheckoutFragment : Fragment(), View.OnClickListener {
    private var rootView: View? = null

    private lateinit var context: FoodCourtActivity
    private lateinit var viewModel: CheckoutViewModel

    private lateinit var checkoutAdapter: CheckoutListAdapter

    private lateinit var addressData: AddressData

    private var cardAmount = 0f
    private var paymentMethod: String? = null
    private var cardPaymentData: CardPaymentData? = null
    private var walletAmount = 0f
    private var pointsAmount = 0f


    private var couponText: String = ""
    private fun toggleRewardPoints() {
        if ((findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked) {
            if ((PreferenceStore.getSharedPreferences()
                    .getString("reward_points", "") as String) != ""
            ) {
                var points =
                    (PreferenceStore.getSharedPreferences().getString("reward_points", "0") as String)
                        .toFloat()
                // The rate has the form "a:b"
                val arr = couponText.split(":")
                if (arr.isNotEmpty()) {
                    points = points * (arr[0].toFloat() / arr[1].toFloat())
                }
                if (points >= cardAmount) {
                    pointsAmount = cardAmount
                    cardAmount = 0f
                    (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility =
                        View.GONE
                    if (!(findChildView(ResourceIds.checkWallet) as CheckBox).isChecked) {
                        (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = false
                    }
                } else {
                    pointsAmount = points
                    cardAmount -= points
                    (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility =
                        View.VISIBLE
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = true
                }
            }


        } else {
            cardAmount += pointsAmount

            pointsAmount = 0f

            (findChildView(ResourceIds.layoutPaymentOptions) as LinearLayout).visibility = View.VISIBLE
            (findChildView(ResourceIds.checkWallet) as CheckBox).isEnabled = true
            if ((findChildView(ResourceIds.checkWallet) as CheckBox).isChecked) {
                cardAmount += pointsAmount + walletAmount
                updateWalletToggle()
            }


        }
        AnalyticsTracker.logScreen("CHECK_Price1", "Price>> $cardAmount" + "Reward>> " + pointsAmount + "Wallet>> " + walletAmount)

    }

    fun computeDiscount(discountPercentage: Float, totalAmount: Float): Float {
        val discount = BigDecimal(discountPercentage.toString())
            .multiply(BigDecimal(totalAmount.toString()))
            .divide(BigDecimal("100.0"))
            .toDouble()

        AnalyticsTracker.logScreen("discount_is______1", "$discount")
        val flotD = BigDecimal.valueOf(discount).setScale(2, RoundingMode.FLOOR)
        AnalyticsTracker.logScreen("discount_is_floor______1", "$flotD")
        return flotD.toFloat()
    }

    fun floorDiscount(discount: Double): Float {
        AnalyticsTracker.logScreen("discount_is>", "$discount")
        val floorDiscount = BigDecimal.valueOf(discount).setScale(2, RoundingMode.FLOOR)
        AnalyticsTracker.logScreen("discount_is_floor>", "$floorDiscount")
        return floorDiscount.toFloat()
    }

    fun floatToDouble(floatValue: Float): Double {
        return floatValue.toString().toDouble()
    }

    override fun onResume() {
        super.onResume()
        updateOrderStatus(0)
    }

    override fun onPause() {
        super.onPause()
        updateOrderStatus(8)
    }

    fun showSelectedAddress() {
        var title: String? = getString(R.string.txt_dash)
        var description = getString(R.string.txt_select_location)
        if (this::addressData.isInitialized) {
            description =
                "${addressData.street_name}\n${addressData.unit_number}, Singapore ${addressData.pincode}"
            title = addressData.name
        }
        (findChildView(ResourceIds.txtAddressName) as AppCompatTextView).text = title
        (findChildView(ResourceIds.txtAddressDetail) as AppCompatTextView).text = description
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rootView == null) {
            rootView = view
            viewModel = ViewModelProviders.of(this).get(CheckoutViewModel::class.java)
            initCheckoutView()
            setClickListeners()
            refreshCheckoutState()
            observeViewModel()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            when (resultCode) {
                200 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.msg_for_koufu_payment
                        )
                    )
                    { onRefreshClick(it) }
                }

                400 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.msg_your_payment_for_order_has_been_failed
                        )
                    )
                    { onConfirmClick(it) }
                }

                401 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(
                            R.string.txt_payment_for_order_has_been_cancelled
                        )
                    )
                    { onPaymentCancelledClick(it) }
                }

                402 ->
                    if (paymentMethod == "6") {
                        loadCoupons()
                    } else {
                        AppUtils.showActionDialog(
                            activity,
                            getString(
                                R.string.txt_payment_failed_try_again
                            )
                        )
                        { onPaymentFailedClick(it) }
                    }


                2001 ->
                    AppUtils.showActionDialog(
                        activity,
                        getString(R.string.msg_for_koufu_payment)
                    )
                    { onSubmitClick2(it) }
            }
        }

        when (requestCode) {
            121 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isChecked = false
                    (findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked = false

                    pointsAmount = 0f
                    walletAmount = 0f
                    cardPaymentData =
                        data?.getSerializableExtra("DATA") as CardPaymentData?
                    updateCardDisplay()
                    populateStallDiscounts()
                }
            }
            128 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (findChildView(ResourceIds.checkWallet) as CheckBox).isChecked = false
                    (findChildView(ResourceIds.checkRewardPoints) as CheckBox).isChecked = false

                    pointsAmount = 0f
                    walletAmount = 0f
                    (findChildView(ResourceIds.imgClearCoupon) as AppCompatImageView)
                        .performClick()
                    val couponData =
                        data?.getSerializableExtra("DATA") as AvailableCouponData?
                    (findChildView(ResourceIds.edtPromoCode) as AppCompatEditText)
                        .setText(couponData?.promo_code.toString())
                    (findChildView(ResourceIds.btnApplyCoupon) as AppCompatButton).performClick()
                }

            }
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadSavedAddresses()
                    showSelectedAddress()
                }
            }
            106 -> {
                if (resultCode == Activity.RESULT_OK) {
                    context.showPhoneVerification()
                    refreshCheckoutState()
                    val objChoice =
                        PreferenceStore.getSharedPreferences()
                            .getString("dining_choice", "1") as String
                    if (objChoice == "3") {
                        loadSavedAddresses()
                        showSelectedAddress()

                    }

                    val isLogin = PreferenceStore.getSharedPreferences()
                        .getBoolean("is_logged_in", false)
                    if (isLogin) {
                        (findChildView(ResourceIds.layoutLoggedInPayment) as LinearLayout).visibility =
                            View.VISIBLE
                        (findChildView(ResourceIds.layoutLoggedInOptions) as RelativeLayout).visibility =
                            View.VISIBLE
                        (findChildView(ResourceIds.btnLogin) as Button).visibility = View.GONE
                    } else {
                        (findChildView(ResourceIds.layoutLoggedInOptions) as RelativeLayout).visibility =
                            View.GONE
                        (findChildView(ResourceIds.layoutLoggedInPayment) as LinearLayout).visibility =
                            View.GONE
                        (findChildView(ResourceIds.btnLogin) as Button).visibility = View.VISIBLE
                    }
                    context.resultIntent.putExtra("is_login", true)
                    context.setResult(111, context.resultIntent)
                }
            }
            115 -> {
                if (resultCode == Activity.RESULT_OK) {
                    AnalyticsTracker.logScreen(
                        "dataisad_11",
                        data?.extras?.getInt("STALL_POSITION", 0).toString() + "   >>>>>"
                    )
                    AnalyticsTracker.logScreen(
                        "dataisad_22",
                        data?.extras?.getInt("ITEM_POSITION", 0).toString() + "   >>>>>"
                    )

                    performImageClick()

                    checkoutAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
