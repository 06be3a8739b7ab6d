/*
 * Shows one delivery order inside DashboardKotlinActivity: order and store details, a payment
 * summary, a status line with an optional step indicator, a promotion block and a cancel action.
 * The FROM argument picks the data path. With 4, the fragment fetches the order and its status
 * options through OrderViewModel3 and binds them when orderStatus emits; with any other value, it
 * binds the DeliveryOrderDetailsData passed in the arguments straight away. Both paths go through
 * bindOrderDetails, which runs bindOrderInfo and then bindPaymentInfo. A cancel goes from a
 * confirm dialog through requestCancelOrder to the orders LiveData, and a successful reply shows
 * the server message and navigates back.
 */
package android.temp.rewards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.DeliveryOrderDetailsData
import com.valberen.koufueat.datalayer.model.DeliveryOrderResponseNotifcation
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.OrderStatusOption
import com.valberen.koufueat.datalayer.model.StoreX
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.steperview.StepView
import android.temp.adapter.StoreAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderViewModel3
import android.temp.viewmodel.PagedViewModelFactory
import retrofit2.Response
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class DeliveryOrderDetailsFragment() : Fragment() {
    /**
     * Host activity, cast in onViewCreated. It supplies loading views, toasts, titles, success
     * checks and navigation, so it must be set before any other method here runs.
     */
    private lateinit var context: DashboardKotlinActivity
    private lateinit var viewModel: OrderViewModel3

    /**
     * Holds the FROM argument. Values 3 and 4 enable the step indicator, 4 loads data from the
     * network, 7 shows only the status text, and readArguments reveals the track button for any
     * value but 3.
     */
    private var fromSource = 0

    private lateinit var deliveryOrderDetailsData: DeliveryOrderDetailsData

    /**
     * Request body for a cancel, rebuilt on each confirmation with only the order_no key.
     */
    private lateinit var hashMap: HashMap<String, String>
    /**
     * Top labels for the step indicator. bindOrderInfo chooses them before any updateStepView
     * call: the order_indicator_2 array for status 10, otherwise statusLabels when it is
     * non-empty.
     */
    private lateinit var labels: Array<String>
    private lateinit var orderStatusOptions: ArrayList<OrderStatusOption>
    /**
     * Kept as a field, so a bind that matches no payment branch leaves the text from the previous
     * bind; it starts as a dash.
     */
    private var paymentModeText = "-"

    /**
     * Holds the status_label of each status option in server order; labelList holds the matching
     * est_label values.
     */
    private lateinit var statusLabels: MutableList<String>
    private lateinit var labelList: MutableList<String>
    /**
     * est_label values used as bottom labels while the order moves through the early steps.
     */
    private lateinit var stepLabels: Array<String>
    /**
     * Four bottom labels for the out-for-delivery step: three blank slots and then the last
     * est_label. For example, est labels [A, B, C, D, E] give ["", "", "", E].
     */
    private lateinit var finalStepLabels: Array<String>
    private lateinit var deliveryDetailAdapter: StoreAdapter

    /**
     * Holds the first inflated view. onCreateView returns it again and onViewCreated skips setup
     * once it is set, so arguments are read and requests sent only once per instance.
     */
    private var rootView: View? = null


    /**
     * Fills the payment panel and the cancel button. It runs after bindOrderInfo on each bind and
     * reads only the passed data.
     */
    private fun bindPaymentInfo(data: DeliveryOrderDetailsData) {
        if (data.payment_method == "") {
            // In this payment-method case, payment_status "1" shows the pending-payment message
            // and hides cancel; any other status shows the rider-search message and shows cancel.
            if (data.payment_status == "1") {
                requireView().findViewById<AppCompatTextView>(R.id.tvMsg).setText(R.string.msg_for_koufu_pending_payment)
                requireView().findViewById<AppCompatButton>(R.id.btnCancelOrder).visibility =
                    View.GONE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvMsg)
                    .setText(R.string.msg_rider_not_found_we_looking_for_rider)
                requireView().findViewById<AppCompatButton>(R.id.btnCancelOrder).visibility =
                    View.VISIBLE

            }
        }


        // Statuses 1 and 8, which the status switch shows as payment in process, reveal
        // llPntPnlCol; every other status hides it.
        if (data.order_status == 1 || data.order_status == 8) {
            requireView().findViewById<LinearLayout>(R.id.llPntPnlCol).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llPntPnlCol).visibility =
                View.GONE
        }

        // The listener captures this bind's data, so a later bind replaces it with the newer order
        // number.
        requireView().findViewById<AppCompatButton>(R.id.btnCancelOrder)
            .setOnClickListener { view ->
                confirmCancelOrder(data, view)
            }

        requireView().findViewById<TextView>(R.id.tvTotal).text = String.format(
            requireContext().getString(R.string.txt_price_sign_with_value),
            data.discount_amount
        )
        requireView().findViewById<TextView>(R.id.tvToalAmount).text =
            String.format(
                requireContext().getString(R.string.txt_price_sign_with_value),
                data.delivery_charges
            )
        requireView().findViewById<TextView>(R.id.tvServiceCharges).text = String.format(
            requireContext().getString(R.string.txt_price_sign_with_value),
            data.small_basket_fee
        )
        requireView().findViewById<TextView>(R.id.tvTransactionCharge).text = String.format(
            requireContext().getString(R.string.txt_price_sign_with_value),
            data.captured_amount
        )

        // An empty discount_amount hides the coupon row. Any other value shows the row with the
        // coupon code formatted through txt_coupon_discount.
        if (data.discount_amount == "") {
            requireView().findViewById<LinearLayout>(R.id.llCouponDiscount).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llCouponDiscount).visibility =
                View.VISIBLE

            val couponCode = data.coupon
            val discountAmount = data.discount_amount

            requireView().findViewById<TextView>(R.id.tvCoupon).text =
                String.format(
                    requireContext().getString(R.string.txt_coupon_discount),
                    couponCode
                )

            requireView().findViewById<TextView>(R.id.tvTotal).text = String.format(
                requireContext().getString(R.string.txt_price_sign_with_value),
                discountAmount
            )
        }
    }

    /**
     * Asks for confirmation first. Only the dialog's confirm callback builds and sends the
     * request, so dismissing the dialog sends nothing.
     */
    private fun confirmCancelOrder(data: DeliveryOrderDetailsData, view: View) {
        val cancelMsg = context.getString(R.string.msg_order_cancel)

        DialogUtils.showConfirmDialog(context, cancelMsg) {
            hashMap = HashMap()
            hashMap["order_no"] = data.order_no

            requestCancelOrder(hashMap)
        }
    }

    /**
     * Reads the data for the argument path. It must run after the view exists, since it may touch
     * btnTrackYourOrder, and before initStatusLabels, which reads orderStatusOptions and
     * deliveryOrderDetailsData.
     */
    private fun readArguments() {
        fromSource = this.requireArguments().getInt("FROM", 0)
        val position = this.requireArguments().getInt("position")

        // The dto argument must hold a DeliveryOrderDetailsData; the cast throws on anything else.
        deliveryOrderDetailsData =
            requireArguments().getSerializable("dto") as DeliveryOrderDetailsData
        // Only FROM 3 carries the status option list in the status argument; other sources show
        // the track-order button instead.
        if (fromSource == 3) {
            orderStatusOptions =
                requireArguments().getSerializable("status") as ArrayList<OrderStatusOption>
        } else {
            requireView().findViewById<AppCompatButton>(R.id.btnTrackYourOrder).visibility =
                View.VISIBLE
        }
    }

    /**
     * Fills the header, store, delivery time, address, payment mode and status views, picks the
     * step labels and drives the step indicator from order_status. It ends by showing the
     * promotion block for statuses 2, 3, 4, 5, 9, 12 and 13.
     */
    private fun bindOrderInfo(data: DeliveryOrderDetailsData) {
        requireView().findViewById<AppCompatTextView>(R.id.txtOrderDis).text = data.outlet_name
        requireView().findViewById<AppCompatTextView>(R.id.txtTime).text =
            AppUtils.formatDateByStyle(data.order_date, 4)
        requireView().findViewById<AppCompatTextView>(R.id.txt_Order_No).text = data.outlet_name

        val storeData = data.store

        // Each store writes to the same view, so the GST number shown is the last store's.
        for (i in storeData.indices) {
            requireView().findViewById<AppCompatTextView>(R.id.txt_Order_GST_Number).text =
                storeData[i].gst_registration_no

        }

        // The raw payment_method is written first; paymentModeText replaces it further down in
        // every case.
        requireView().findViewById<AppCompatTextView>(R.id.tvPaymentMode).text = data.payment_method
        requireView().findViewById<AppCompatTextView>(R.id.tvSpecialInstractions).text = data.remarks

        // A null or empty slot shows a dash.
        val timeSlot = data.estimated_delivery_time
        if (timeSlot.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvDeliveryDateTime).text =
                context.getString(R.string.txt_dash)
        } else {
            // The slot is split on " - ". For example, "10:00 - 11:00" gives two parts, and each
            // goes through AppUtils.formatTimeAmPm in the default locale. A slot without that
            // separator shows a dash.
            val parts = timeSlot.split(" - ")
            if (parts.size > 1) {
                requireView().findViewById<TextView>(R.id.tvDeliveryDateTime).text =
                    String.format(
                        "", AppUtils.formatTimeAmPm(
                            parts[0],
                            Locale.getDefault()
                        ), AppUtils.formatTimeAmPm(parts[1], Locale.getDefault())
                    )
            } else {
                requireView().findViewById<TextView>(R.id.tvDeliveryDateTime).text =
                    context.getString(R.string.txt_dash)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.txtLocation).text =
            data.customer_address
        requireView().findViewById<AppCompatTextView>(R.id.txtLrBranch).text =
            data.outlet_location
        // Maps the payment_method code to display text. When AppUtils.isEmpty treats the code as
        // empty, the switch is skipped and paymentModeText keeps its earlier value.
        if (!AppUtils.isEmpty(data.payment_method)) {

            when (data.payment_method) {
                "1" -> paymentModeText = "Card Payment"
                "2" -> paymentModeText = ""
                "3" -> paymentModeText = "Zero Checkout"
                "4" -> paymentModeText = "PayLah! Express Checkout"
                "5" -> {

                    // Method 5 branches again on payment_mode; an unlisted mode leaves
                    // paymentModeText as it was.
                    when (data.payment_mode) {
                        "0" -> {
                            // Mode 0 inserts captured_amount into the label unchanged.
                            val sgdAmount = data.captured_amount
                            paymentModeText = String.format(
                                "DBS Points / POSB Daily$ ($%s)",
                                sgdAmount
                            )
                        }

                        "1" -> {
                            // Points are captured_amount divided by c and multiplied by Ri. For
                            // example, "12.50" gives 12.50 / 0.01 * 1 = 1250.00. A captured_amount
                            // that is not a number makes toFloat throw NumberFormatException.
                            val c = 0.01f
                            val Ri = 1f
                            val sgdAmount: Float = data.captured_amount.toFloat()
                            val points = sgdAmount / c * Ri
                            paymentModeText = String.format(Locale.getDefault(),
                                "DBS Points (%.2f)", points)
                        }

                        "2" -> {
                            val sgdAmount: String = data.captured_amount
                            paymentModeText = String.format("POSB Daily$ ($%s)", sgdAmount)
                        }

                        else -> {

                        }
                    }
                }

                "6" -> paymentModeText = "Card Payment"
                "7" -> paymentModeText = "E-Wallet"
                "8" -> paymentModeText = "Reward Point"
                else -> paymentModeText = "-"
            }
        }
        // Final value of the payment mode view, whichever branch ran.
        requireView().findViewById<AppCompatTextView>(R.id.tvPaymentMode).text =
            paymentModeText


        // labels must be assigned here, ahead of the status switch, because updateStepView hands
        // it to the StepView. Status 10 uses the fixed order_indicator_2 array.
        if (data.order_status == 10) {
            labels = resources.getStringArray(R.array.order_indicator_2)
        } else {
            if (statusLabels.size > 0) {
                labels = statusLabels.toTypedArray()
            }
        }

        // Overwrites the outlet name written at the start of this method, so this view ends up
        // showing the order number.
        requireView().findViewById<AppCompatTextView>(R.id.txt_Order_No).text = data.order_no

        // Source 7 hides the stepper block and only maps order_status to a status string; codes
        // outside the listed ones show a dash.
        if (fromSource == 7) {

            requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                View.GONE

            when (data.order_status) {
                1 -> {
                    val resources = resources
                    val text1 = resources.getString(R.string.txt_payment_in_process)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text1)
                }

                2 -> {
                    val resources = resources
                    // Line breaks in the resource string become spaces before display.
                    val text2 = resources.getString(R.string.lbl_awaiting_acknowledgement)
                        .replace("\n", " ")
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text2)
                }

                3 -> {
                    val resources = resources
                    val text3 = resources.getString(R.string.txt_acknowledged)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text3)
                }

                4 -> {
                    val resources = resources
                    val text4 = resources.getString(R.string.txt_ready_for_collection)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text4)
                }

                5 -> {
                    val resources = resources
                    val text5 = resources.getString(R.string.txt_completed)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text5)
                }

                6 -> {
                    val resources = resources
                    val text6 = resources.getString(R.string.txt_cancelled)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text6)
                }


                8 -> {
                    val resources = resources
                    val text8 = resources.getString(R.string.txt_payment_in_process)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text8)
                }

                9 -> {
                    val resources = resources
                    val text9 = resources.getString(R.string.txt_unacknowledged)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text9)
                }

                10 -> {
                    val resources = resources
                    val text10 = resources.getString(R.string.txt_payment_failed)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text10)
                }

                12 -> {
                    val resources = resources
                    val text12 = resources.getString(R.string.txt_out_for_delivery)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text12)
                }

                13 -> {
                    val resources = resources
                    val text13 = resources.getString(R.string.txt_delivered)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text13)
                }

                else -> requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                    .setText(context.getString(R.string.txt_dash))
            }
        } else {
            // Other sources pair each status with a step index and bottom labels: 1 and 8 use step
            // 0; 2, 9 and 10 use step 1; 3 to 5 use step 2; 7 uses step 3; 12 and 13 use step 4.
            // updateStepView draws them only for FROM 3 or 4.
            when (data.order_status) {
                1 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    updateStepView(0, stepLabels)

                    val resources = resources
                    val text1 = resources.getString(R.string.txt_payment_in_process)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text1)
                }

                // awaiting Acknowledgement
                2 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    updateStepView(1, stepLabels)

                    val resources = resources
                    val text2 = resources.getString(R.string.lbl_awaiting_acknowledgement)
                        .replace("\n", " ")
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text2)
                }

                // Acknowledge
                3 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    updateStepView(2, stepLabels)

                    val resources = resources
                    val text3 = resources.getString(R.string.txt_acknowledged)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text3)
                }

                // Ready for Collection
                4 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    updateStepView(2, stepLabels)

                    val resources = resources
                    val text4 = resources.getString(R.string.txt_ready_for_collection)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text4)
                }

                // Completed
                5 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    updateStepView(2, stepLabels)

                    val resources = resources
                    val text5 = resources.getString(R.string.txt_completed)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text5)
                }

                // Cancelled
                6 -> {
                    // Cancelled sets only the text; the step indicator keeps its current state.
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(context.getString(R.string.txt_cancelled))
                }

                // Status 7 moves the indicator to step 3 without changing the status text.
                7 -> {
                    updateStepView(3, stepLabels)
                }

                8 -> {
                    updateStepView(0, stepLabels)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(context.getString(R.string.txt_payment_in_process))
                }

                // Unacknowledged
                9 -> {
                    updateStepView(1, stepLabels)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(context.getString(R.string.txt_unacknowledged))
                }

                // Payment Failed
                10 -> {
                    // Payment failed passes no bottom labels; labels was set to order_indicator_2
                    // above for this status.
                    updateStepView(1, null)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(context.getString(R.string.txt_payment_failed))
                }

                // Out for Delivery
                12 -> {
                    requireView().findViewById<LinearLayout>(R.id.llStepperAndSwipe).visibility =
                        View.VISIBLE
                    // Out for delivery uses finalStepLabels, so only the fourth slot carries a
                    // bottom label.
                    updateStepView(4, finalStepLabels)

                    val resources = resources
                    val text10 = resources.getString(R.string.txt_out_for_delivery)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(text10)
                }

                // Delivered
                13 -> {
                    // Delivered reuses step 4 with no bottom labels.
                    updateStepView(4, null)
                    requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                        .setText(context.getString(R.string.txt_delivered))
                }

                else -> requireView().findViewById<AppCompatTextView>(R.id.tvStatus)
                    .setText(context.getString(R.string.txt_dash))
            }
        }
        // The promotion block is shown only for these statuses; for any other status, its
        // visibility stays as the layout or an earlier bind left it.
        if (data.order_status == 2 || data.order_status == 3 || data.order_status == 4 || data.order_status == 5 || data.order_status == 9 || data.order_status == 12 || data.order_status == 13) {
            showPromotionBlock()
        }
    }

    /**
     * Builds the step label lists for the argument path and then binds. Both lists are reset
     * first, so each call starts from empty lists.
     */
    private fun initStatusLabels() {
        labelList = ArrayList()
        statusLabels = ArrayList()

        // In source 7 the lists have just been cleared, so the size check fails and the step
        // arrays stay unassigned; that source's status switch makes no updateStepView call.
        if (fromSource == 7) {
            if (labelList.size > 0) {
                stepLabels = labelList.toTypedArray()
                finalStepLabels = arrayOf("", "", "", labelList[labelList.size - 1])
            }
        } else {
            // Needs orderStatusOptions to be assigned already, which readArguments does from the
            // status argument when FROM is 3. Option order sets step order.
            for (s in orderStatusOptions) {
                statusLabels.add(s.status_label)
                labelList.add(s.est_label)
            }
            // An empty option list leaves stepLabels and finalStepLabels unassigned.
            if (labelList.size > 0) {
                stepLabels = labelList.toTypedArray()
                finalStepLabels = arrayOf("", "", "", labelList[labelList.size - 1])
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvDeliveryOrderDetails)
            .setNestedScrollingEnabled(true)
        // Binding must follow the label setup because bindOrderInfo reads statusLabels, stepLabels
        // and finalStepLabels.
        bindOrderDetails(deliveryOrderDetailsData)
    }

    /**
     * Handles the orderStatus result for FROM 4. On success it rebuilds the status labels from
     * order_status_options, binds the returned order and installs a new StoreAdapter for its
     * stores. A result that the activity does not accept changes nothing here.
     */
    private fun handleOrderStatusResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(it, viewModel)) {
            val response = it.response as Response<DeliveryOrderResponseNotifcation>
            labelList = ArrayList()
            statusLabels = ArrayList()
            // The !! calls mean a success result without a body throws NullPointerException.
            orderStatusOptions = response.body()!!.order_status_options as ArrayList<OrderStatusOption>
            for (s in orderStatusOptions) {
                statusLabels.add(s.status_label)
                labelList.add(s.est_label)
            }
            if (labelList.size > 0) {
                stepLabels = labelList.toTypedArray()
                finalStepLabels = arrayOf("", "", "", labelList[labelList.size - 1])
            }
            val data = it.response as Response<DeliveryOrderResponseNotifcation>
            bindOrderDetails(data.body()!!.data)
            // The store list's click callback does nothing.
            deliveryDetailAdapter = StoreAdapter { _: StoreX, _: Int, _: Int -> }
            deliveryDetailAdapter.setItems(data.body()!!.data.store)
            requireView().findViewById<RecyclerView>(R.id.rvDeliveryOrderDetails)
                .setAdapter(deliveryDetailAdapter)
        }
    }

    /**
     * On a successful cancel, shows the server message in a toast and returns to the previous
     * screen through the activity. A null body becomes the text "null" through toString.
     */
    private fun handleCancelResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(it, viewModel)) {


            val response = it.response as Response<BaseResponse>
            val base = response.body() as BaseResponse?
            AndroidUtils.showToast(context, base?.message.toString(), 1, true)
            context.goBack()

        }
    }

    /**
     * Shared by both paths: clears the activity's title label, then binds order info before
     * payment info.
     */
    private fun bindOrderDetails(data: DeliveryOrderDetailsData) {
        context.findViewById<AppCompatTextView>(R.id.tvLabelTitle).text = ""
        bindOrderInfo(data)
        bindPaymentInfo(data)
    }

    //Order Cancel Api
    private fun requestCancelOrder(map: Map<String, String>) {
        // Loading is shown only when a request is sent. Offline, a toast appears and no request is
        // made, so there is nothing to dismiss.
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            // Reads the stored preference, with "1" as the default, and resolves it into the
            // locale argument of the request.
            val lang = PreferenceStore.getSharedPreferences().getString("", "1") as String
            // The cancel request goes through fetchOrders, whose reply arrives on
            // viewModel.orders.
            viewModel.fetchOrders(AndroidUtils.resolveLocale(context, lang.toString()), map)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    //Order Details Api
    private fun requestOrderAction(id: String, position: String) {
        // Used only for FROM 4; the order_id and notify_id arguments arrive here as id and
        // position.
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            val lang = PreferenceStore.getSharedPreferences().getString("", "1") as String
            // The reply arrives on viewModel.orderStatus and is handled by onOrderResult.
            viewModel.fetchOrderStatus(
                AndroidUtils.resolveLocale(context, lang.toString()),
                id,
                position
            )
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * The observers use the fragment itself as lifecycle owner, so they stay active until the
     * fragment is destroyed. Because onViewCreated runs setup once, each observer is registered
     * once.
     */
    private fun observeViewModel() {
        viewModel.orders.observe(this) {
            onCancelResult(it)
        }

        viewModel.orderStatus.observe(this) {
            onOrderResult(it)
        }
    }

    /**
     * Dismisses the loading view before handling the result, whether or not it succeeded.
     */
    private fun onCancelResult(result: ItemLiveData<Any, Response<Any>>) {
        context.dismissLoading()
        handleCancelResponse(result)
    }

    private fun onOrderResult(result: ItemLiveData<Any, Response<Any>>) {
        context.dismissLoading()
        handleOrderStatusResponse(result)
    }

    /**
     * Reads the promotion_block preference as JSON; an empty value does nothing. Missing keys or
     * malformed JSON raise JSONException, which is printed and leaves the block as it was.
     */
    private fun showPromotionBlock() {
        if (!(PreferenceStore.getSharedPreferences().getString("promotion_block", "") as String)
                .isEmpty()
        ) {
            try {
                val promotionBlockJson =
                    JSONObject(
                        PreferenceStore.getSharedPreferences()
                            .getString("promotion_block", "") as String
                    )
                val canDisplay =
                    promotionBlockJson.getBoolean("can_display_promotion_block")
                val txtLink =
                    promotionBlockJson.getString("promotion_text_link")
                val txtBlock =
                    promotionBlockJson.getString("promotion_text_block")
                val txtBlockCh =
                    promotionBlockJson.getString("promotion_text_block_ch")

                // can_display_promotion_block decides visibility; when it is false the block is
                // hidden.
                if (canDisplay) {
                    requireView().findViewById<LinearLayout>(R.id.llFraste).visibility =
                        View.VISIBLE

                    val textViewLink = requireView().findViewById<AppCompatTextView>(R.id.txt_link)
                    textViewLink.text = txtLink

                    val lang = (PreferenceStore.getSharedPreferences().getString("", "1") as String)
                    if (lang == "") {
                        requireView().findViewById<AppCompatTextView>(R.id.txt_link_detail)
                            .setText(txtBlock)
                    } else if (lang == "") {
                        requireView().findViewById<AppCompatTextView>(R.id.txt_link_detail)
                            .setText(txtBlockCh)
                    }

                    // A click handler is added only when AppUtils.isEmpty reports the link text as
                    // non-empty.
                    if (!AppUtils.isEmpty(txtLink)) {
                        textViewLink.setOnClickListener { view ->
                            openPromotionLink(
                                txtLink,
                                view
                            )
                        }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llFraste).visibility = View.GONE
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens PromotionWebActivity with the link as web_url and the lbl_promotions string as title.
     */
    private fun openPromotionLink(link: String, view: View) {
        val intent = Intent(getContext(), PromotionWebActivity::class.java)
        intent.putExtra("web_url", link)
        intent.putExtra("title", getString(R.string.lbl_promotions))
        startActivity(intent)
    }

    /**
     * Draws the step indicator only for FROM 3 or 4; other sources leave it untouched. Top labels
     * come from the labels field, while bottom labels and the current step come from the caller.
     * Completed steps share the selected colour.
     */
    private fun updateStepView(step: Int, bottomLbl: Array<String>?) {
        if (fromSource == 3 || fromSource == 4) {
            requireView().findViewById<StepView>(R.id.step_view).visibility = View.VISIBLE
            requireView().findViewById<StepView>(R.id.step_view).setLabels(labels)
            requireView().findViewById<StepView>(R.id.step_view).setBottomLabels(bottomLbl)
            requireView().findViewById<StepView>(R.id.step_view).setUnselectedColor(
                requireContext().resources.getColor(R.color.unselect_indicator_bg)
            )
            requireView().findViewById<StepView>(R.id.step_view).setSelectedColor(
                requireContext().resources.getColor(R.color.select_indicator_bg)
            )
            requireView().findViewById<StepView>(R.id.step_view).setCompletedColor(
                requireContext().resources.getColor(R.color.select_indicator_bg)
            )
            // The current step is set after the labels and colours, and refresh redraws with all
            // of them.
            requireView().findViewById<StepView>(R.id.step_view).setCurrentStep(step)
            requireView().findViewById<StepView>(R.id.step_view).refresh()
        }

    }

    /**
     * Setup runs only for the first view; later calls reuse rootView and keep the state and
     * observers already in place. FROM 4 starts the status request and then observes. Other
     * sources read arguments, build labels and bind, attach the store list and observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            context = requireActivity() as DashboardKotlinActivity
            context.setScreenTitle(ScreenName.DETAIL.name)

            // PagedViewModelFactory gets the application context. The model is scoped to this
            // fragment, so it lives as long as the fragment does.
            viewModel = ViewModelProvider(
                this,
                PagedViewModelFactory(requireActivity().applicationContext)
            )[OrderViewModel3::class.java]

            fromSource = requireArguments().getInt("FROM", 0)
            if (fromSource == 4) {
                val order_id = requireArguments().getString("order_id")
                val id = requireArguments().getString("notify_id")
                requestOrderAction(order_id.toString(), id.toString())
                observeViewModel()
            } else {
                // Order matters here. readArguments fills the data and options that
                // initStatusLabels reads before binding, and setupStoreAdapter reads
                // deliveryOrderDetailsData.
                readArguments()
                initStatusLabels()
                setupStoreAdapter()
                observeViewModel()
            }
        }
    }

    //adding Store Details
    private fun setupStoreAdapter() {
        // Store rows come from the passed order; clicks on them are ignored.
        deliveryDetailAdapter = StoreAdapter { _: StoreX, _: Int, _: Int -> }
        deliveryDetailAdapter.setItems(deliveryOrderDetailsData.store)

        val deliveryOrderRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.rvDeliveryOrderDetails)
        deliveryOrderRecyclerView.adapter = deliveryDetailAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the cached view when the fragment's view is created again, so the bound content
        // survives.
        return rootView ?: inflater.inflate(
            R.layout.activity_order_delivery_details,
            container,
            false
        )
    }

    /**
     * Restores the DELIVERYORDER screen title on the activity before the fragment goes away.
     */
    override fun onDestroy() {
        context.setScreenTitle(ScreenName.DELIVERYORDER.name)
        super.onDestroy()
    }

    /**
     * Only delegates to the superclass; rootView is kept for the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
