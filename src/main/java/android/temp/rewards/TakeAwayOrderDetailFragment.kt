/*
 * Shows one take-away order inside DashboardKotlinActivity: its items in a list, a price breakdown
 * with optional discount and GST rows, the payment method, a padded token number, a status text
 * with a step indicator, and buttons to reorder or send an enquiry. The order comes from
 * serialized arguments, or, when "FROM" is 4, from a network load through OrderViewModel2 keyed by
 * the order and notify ids. bindOrder fans out to bindPriceSummary and bindOrderStatus, and
 * bindOrderStatus must set statusLabels before updateStepView reads them. A reorder result goes to
 * onReorderLoaded, which strips out-of-stock products from the returned store data before
 * launchFoodCourt computes row totals and opens FoodCourtActivity.
 */
package android.temp.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.OrderConfirmAdapter
import android.temp.p7.OutOfStockItem
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderViewModel2
import android.temp.viewmodel.OrderViewModelFactory2
import retrofit2.Response
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.EnquireData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.NotificationTakeAwayDetailResponse
import com.valberen.koufueat.datalayer.model.OptionData
import com.valberen.koufueat.datalayer.model.ReOrderResponse
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData
import com.valberen.koufueat.datalayer.model.Value
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.steperview.StepView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale

class TakeAwayOrderDetailFragment : Fragment(), View.OnClickListener {
    /**
     * Holds the "FROM" argument. 3 and 4 show the step view, 4 loads the order from the network, 3
     * reads the "dtostore" argument, and 7 switches applyTheme's colours. Any other value reads
     * "dto".
     */
    private var fromType = 0
    /**
     * Keeps the first inflated view. onCreateView returns it again when it is set, and
     * onViewCreated only does its setup while it is null, so binding and observer setup run once
     * per fragment instance.
     */
    private var rootView: View? = null
    private lateinit var viewModel: OrderViewModel2

    /**
     * Built from takeAwayOrder in bindTakeAwayItems, or replaced by one built from the response
     * items in onOrderDetailLoaded.
     */
    private lateinit var detailAdapter: OrderConfirmAdapter
    /**
     * Assigned in onCreateView. The host must be a DashboardKotlinActivity, or that cast throws
     * ClassCastException.
     */
    private lateinit var activity: DashboardKotlinActivity
    /**
     * Step labels that bindOrderStatus picks from a string array. updateStepView only reads a
     * clone, so these keep their text.
     */
    private lateinit var statusLabels: Array<String>

    /**
     * Only readArguments assigns this. The FROM 4 path never calls bindClickListeners, so onClick,
     * which reads this field, is only wired up once it has been set.
     */
    private lateinit var takeAwayOrder: TakeAwayOrderData



    /**
     * Setup order matters. Observers are attached before any load starts so the result is
     * delivered. readArguments must run before bindTakeAwayItems and bindOrder, because both read
     * takeAwayOrder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            fromType = requireArguments().getInt("FROM", 0)
            viewModel = ViewModelProvider(
                this,
                OrderViewModelFactory2(requireActivity().applicationContext)
            ).get(OrderViewModel2::class.java)

            observeViewModel()

            if (fromType == 4) {
                val orderId = requireArguments().getString("order_id")
                val notifyId = requireArguments().getString("notify_id")
                // Only starts the load. The screen is bound later, when onDetailData receives the
                // result.
                fetchNotifiedOrder(orderId.toString(), notifyId)
            } else {
                readArguments()
                applyTheme()
                bindClickListeners()
                bindTakeAwayItems()
                bindOrder(takeAwayOrder)
            }

        }
    }

    /**
     * Sets the screen title on every view creation, then hands back the cached root if there is
     * one, so the view's state survives a back-stack return.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.DETAIL.name)
        return rootView ?: inflater.inflate(R.layout.activity_order_confirm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The store name goes into a view looked up on the activity instead of requireView(), so that
     * view belongs to the host's layout. The outlet name goes into this fragment's layout.
     */
    private fun bindOrder(item: TakeAwayOrderData) {
        activity.findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallN6).text =
            item.store_name
        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallR5).text =
            item.outlet_name
        bindPriceSummary(item)
        bindOrderStatus(item)
    }

    /**
     * Network-path entry point: onOrderDetailLoaded installs the adapter first, then calls this
     * with the response's order.
     */
    private fun bindNotifiedOrder(item: TakeAwayOrderData) {
        bindOrder(item)
    }

    private fun bindTakeAwayItems() {
        // The empty lambda means item callbacks from the adapter do nothing on this screen.
        detailAdapter = OrderConfirmAdapter(takeAwayOrder.item, takeAwayOrder.store_name, { })
        requireView().findViewById<RecyclerView>(ResourceIds.resourceIdSmallE4).adapter = detailAdapter
    }

    /**
     * onClick matches on R.id.btnReOrder and R.id.btnEnquire, so these two ResourceIds values must
     * resolve to those ids for clicks to do anything.
     */
    private fun bindClickListeners() {
        requireView().findViewById<AppCompatButton>(ResourceIds.resourceIdSmallQ).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ResourceIds.resourceIdSmallV).setOnClickListener(this)
    }

    /**
     * Fills the total and subtotal, shows or hides the discount rows and GST rows, and finally
     * sets the visibility of the view resourceIdSmallJ3 from the rows left visible. An empty
     * string marks a discount as absent.
     */
    private fun bindPriceSummary(item: TakeAwayOrderData) {
        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallJ5)
            .text = String.format(getString(R.string.txt_price_sign_with_value), item.total)

        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallL6)
            .text = String.format(getString(R.string.txt_price_sign_with_value), item.subtotal)

        // When neither discount is present, both discount rows and J3 are hidden. J3 may be shown
        // again at the end if the GST rows are visible.
        if (item.stall_discount == "" && item.promotion_discount == "") {
            requireView().findViewById<LinearLayout>(ResourceIds.resourceIdSmallS2).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(ResourceIds.resourceIdSmallT2).visibility =
                View.GONE
            requireView().findViewById<View>(ResourceIds.resourceIdSmallJ3).visibility =
                View.GONE
        } else {
            // Each non-empty discount only has its own row made visible. The discount text is
            // parsed with toFloat, which throws NumberFormatException on non-numeric text.
            if (item.stall_discount != "") {
                requireView().findViewById<LinearLayout>(ResourceIds.resourceIdSmallS2).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallA5)
                    .text = String.format("", item.store_name, getString(R.string.txt_discount))
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallD5).text = String.format(
                        activity.getString(R.string.txt_price_sign_with_minus_value),
                        String.format(Locale.US, "", item.stall_discount.toFloat())
                    )
            }
            if (item.promotion_discount != "") {
                requireView().findViewById<LinearLayout>(ResourceIds.resourceIdSmallT2).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallB5)
                    .text = String.format(
                    "",
                    item.store_name,
                    item.coupon,
                    getString(R.string.txt_discount)
                )
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallE5).text = String.format(
                        activity.getString(R.string.txt_price_sign_with_minus_value),
                        String.format(Locale.US, "", item.promotion_discount.toFloat())
                    )
            }
        }

        // GST rows appear only when gst_percentage has text. Otherwise both GST rows and
        // resourceIdZ0 are hidden.
        if (!item.gst_percentage.isNullOrEmpty() && item.gst_percentage != "") {
            this.view?.findViewById<LinearLayout>(ResourceIds.resourceIdSmallV2)?.visibility =
                View.VISIBLE
            this.view?.findViewById<LinearLayout>(ResourceIds.resourceIdSmallW2)?.visibility =
                View.VISIBLE
            this.view?.findViewById<View>(ResourceIds.resourceIdZ0)
                ?.visibility = View.VISIBLE

            requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallN5).text =
                item.gst_registration_no

            if (!item.gst_percentage.isNullOrEmpty()) {
                // The nullable cast yields null when the view is absent, and the null check then
                // skips the update instead of crashing.
                val tvGSTPercent = this.view?.findViewById<View>(ResourceIds.resourceIdSmallG5) as AppCompatTextView?
                if (tvGSTPercent != null) {
                    tvGSTPercent.text = String.format(
                        this.view?.context?.getString(R.string.txt_gst_with_value)!!,
                        item.gst_percentage
                    )
                }
            }

            val tvGSTValue = this.view?.findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallH5)
            if (tvGSTValue != null) {
                tvGSTValue.text = String.format(
                    this.view?.context?.getString(R.string.txt_price_sign_with_value)!!,
                    item.gst
                )
            }
        } else {
            this.view?.findViewById<LinearLayout>(ResourceIds.resourceIdSmallV2)?.visibility =
                View.GONE
            this.view?.findViewById<LinearLayout>(ResourceIds.resourceIdSmallW2)?.visibility =
                View.GONE
            this.view?.findViewById<View>(ResourceIds.resourceIdZ0)
                ?.visibility = View.GONE
        }
        // J3 ends up visible when the stall discount row (S2) or the GST row (V2) is visible. The
        // promotion row T2 does not count here. For example, no stall discount, a promotion
        // discount of "1.50" and no GST leaves J3 hidden.
        if (requireView().findViewById<LinearLayout>(ResourceIds.resourceIdSmallS2).visibility == View.VISIBLE || requireView().findViewById<LinearLayout>(
                ResourceIds.resourceIdSmallV2
            ).visibility == View.VISIBLE
        ) {
            requireView().findViewById<View>(ResourceIds.resourceIdSmallJ3)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(ResourceIds.resourceIdSmallJ3)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Shows the step indicator only for FROM 3 or 4 and hides it otherwise. i must be a valid
     * index into statusLabels, or the label blanking throws ArrayIndexOutOfBoundsException.
     */
    private fun updateStepView(i: Int) {
        if (fromType == 3 || fromType == 4) {
            requireView().findViewById<StepView>(ResourceIds.resourceIdSmallK4).visibility =
                View.VISIBLE
            // Clones the labels so that blanking the current step's label does not change
            // statusLabels. With labels [a, b, c, d] and i = 2, the view gets [a, b, "", d] with
            // step 2 current.
            val strArr = statusLabels.clone()
            strArr[i] = ""
            val stepView = requireView().findViewById<StepView>(ResourceIds.resourceIdSmallK4)
            stepView.setLabels(strArr)
            stepView.setUnselectedColor(resources.getColor(R.color.unselect_indicator_bg))
            stepView.setSelectedColor(resources.getColor(R.color.select_indicator_bg))
            stepView.setSelectedLabelColor(resources.getColor(R.color.select_indicator_bg))
            stepView.setCurrentStep(i)
            stepView.drawSteps()
        } else {
            requireView().findViewById<StepView>(ResourceIds.resourceIdSmallK4).visibility =
                View.GONE
        }
    }

    /**
     * Fills the order number, formatted date, payment method, estimated time and token number. It
     * then picks statusLabels, maybe shows the promotion block, and sets the status text, icon
     * colour and step from item.status.
     */
    private fun bindOrderStatus(item: TakeAwayOrderData) {
        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallL5).text =
            item.order_no
        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallM5).text =
            AppUtils.formatDateByStyle(item.order_date, 4)

        // Stays empty for any payment_method not mapped below, and for mapped codes whose branch
        // sets an empty value.
        var paymentMethod = ""
        if (!AppUtils.isEmpty(item.payment_method)) {
            // "1" and "6" show the card payment text. "5" depends on payment_mode: "0" and "2"
            // embed the raw total, "1" shows the total as points, and any other mode keeps the
            // current empty value.
            when (item.payment_method) {
                "1" -> paymentMethod = getString(R.string.card_payment)
                "2" -> paymentMethod = ""
                "3" -> paymentMethod = ""
                "4" -> paymentMethod = ""
                "5" -> paymentMethod = when (item.payment_mode) {
                    "0" -> String.format("DBS Points / POSB Daily$ ($%s)", item.total)
                    "1" -> String.format(
                        Locale.getDefault(),
                        "DBS Points (%.2f)", (item.total.toFloat() / 0.01f) * 1.0f
                    )

                    "2" -> String.format("POSB Daily$ ($%s)", item.total)
                    else -> paymentMethod
                }

                "6" -> paymentMethod = getString(R.string.card_payment)
                "7" -> paymentMethod = ""
                "8" -> paymentMethod = ""
            }
        }
        // A zero preparation time passes the text "0" instead of the Int, so both branches fill
        // the same format string.
        if (item.preparation_time != 0) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdY5).text =
                String.format(
                    getString(R.string.text_est_accept_time),
                    item.preparation_time
                )
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdY5).text =
                String.format(
                    getString(R.string.text_est_accept_time), "0"
                )
        }

        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallO5).text =
            paymentMethod

        var tokenNo: String? = DecimalFormat("###000").format(item.token_number.toDouble())

        if (tokenNo == null) {
            tokenNo = getString(R.string.na)
        }
        if (tokenNo == "") {
            tokenNo = getString(R.string.na)
        }
        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallP5).text =
            tokenNo

        // Must run before any updateStepView call below, which reads these labels. An empty status
        // picks order_indicator_2, and any other value picks order_indicator_1.
        statusLabels = if (item.status == "") {
            requireContext().resources.getStringArray(R.array.order_indicator_2)
        } else {
            requireContext().resources.getStringArray(R.array.order_indicator_1)
        }

        // A null status counts as "0". Statuses 2, 3, 4, 5 and 9 also show the promotion block.
        val status = (item.status ?: "0").toInt()

        if (status == 2 || status == 3 || status == 4 || status == 5 || status == 9) {
            showPromotion()
        }
        // Status-to-step mapping: 1 and 8 map to step 0, 2, 9 and 10 to step 1, 3 to step 2, and 4
        // and 5 to step 3. 6 and 7 never call updateStepView, so the step view keeps its layout
        // visibility.
        when (item.status) {

            "1" -> {
                // Status 1 overrides the token number set above with the not-available text.
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallP5).text =
                    getString(R.string.na)

                updateStepView(0)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    statusLabels[0].replace("\n", " ", false)
            }

            "2" -> {
                updateStepView(1)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    statusLabels[1].replace("\n", " ", false)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_grey
                        )
                    )
            }

            "3" -> {
                updateStepView(2)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    statusLabels[2].replace("\n", " ", false)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(ContextCompat.getColor(activity, R.color.order_status_color_blue))

                // Only status 3 makes the row resourceIdX2 visible.
                requireView().findViewById<LinearLayout>(ResourceIds.resourceIdX2).visibility =
                    View.VISIBLE
            }

            "4" -> {
                updateStepView(3)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    statusLabels[3].replace("\n", " ", false)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_green
                        )
                    )
            }

            "5" -> {
                updateStepView(3)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_completed)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_green
                        )
                    )
            }

            "6" -> {
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_cancelled)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_grey
                        )
                    )
            }

            "7" -> {
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_suspended)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_grey
                        )
                    )
            }

            "8" -> {
                updateStepView(0)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    "---"
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_payment_in_process)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_grey
                        )
                    )
            }

            "9" -> {
                updateStepView(1)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_unacknowledged)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.order_status_color_green
                        )
                    )
            }

            "10" -> {
                updateStepView(1)
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    "---"
                requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                    getString(R.string.txt_payment_failed)
                requireView().findViewById<AppCompatImageView>(ResourceIds.resourceIdF1)
                    .setColorFilter(ContextCompat.getColor(activity, R.color.order_status_color_red))
            }

            else -> requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallS5).text =
                getString(
                    R.string.txt_dash
                )
        }
    }

    /**
     * Reorder starts a network load for this order. Enquire opens ContactUsFragment in
     * R.id.flMain, carrying the order's outlet, store, order and receipt fields.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnReOrder -> reorder(takeAwayOrder.order_id)
            R.id.btnEnquire -> {
                val fragment = ContactUsFragment()
                val enquireData = EnquireData(
                    takeAwayOrder.outlet_id,
                    takeAwayOrder.outlet_name, takeAwayOrder.store_id,
                    takeAwayOrder.store_name, takeAwayOrder.order_id,
                    takeAwayOrder.order_no, takeAwayOrder.receipt_no, takeAwayOrder.order_date
                )
                val args = Bundle()
                // ContactUsFragment reads the data back under the "EnquireData" key, so that key
                // and the serializable type must stay in step.
                args.putSerializable("EnquireData", enquireData)
                fragment.arguments = args
                activity.replaceFragment(fragment, R.id.flMain, true, false, false)
            }
        }
    }

    /**
     * Only FROM 7 changes colours: the scroll container turns white, and resourceIdSmallD3 and the
     * three cards get order_tiles_bg.
     */
    private fun applyTheme() {
        if (fromType == 7) {
            requireView().findViewById<NestedScrollView>(ResourceIds.resourceIdM3)
                .setBackgroundColor(ContextCompat.getColor((activity as Context), R.color.white))
            requireView().findViewById<LinearLayoutCompat>(ResourceIds.resourceIdSmallD3)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        (activity as Context),
                        R.color.order_tiles_bg
                    )
                )
            requireView().findViewById<CardView>(ResourceIds.resourceIdN)
                .setCardBackgroundColor(
                    ContextCompat.getColor(
                        (activity as Context),
                        R.color.order_tiles_bg
                    )
                )
            requireView().findViewById<CardView>(ResourceIds.resourceIdM)
                .setCardBackgroundColor(
                    ContextCompat.getColor(
                        (activity as Context),
                        R.color.order_tiles_bg
                    )
                )
            requireView().findViewById<CardView>(ResourceIds.resourceIdO)
                .setCardBackgroundColor(
                    ContextCompat.getColor(
                        (activity as Context),
                        R.color.order_tiles_bg
                    )
                )
        }
    }

    /**
     * FROM 3 reads the order under "dtostore". Every other value reads "dto" and also shows
     * resourceIdSmallE2. A missing or wrongly typed entry makes the cast throw.
     */
    private fun readArguments() {
        fromType = requireArguments().getInt("FROM", 0)
        if (fromType == 3) {
            takeAwayOrder =
                requireArguments().getSerializable("dtostore") as TakeAwayOrderData
        } else {
            requireView().findViewById<LinearLayoutCompat>(ResourceIds.resourceIdSmallE2).visibility =
                View.VISIBLE
            takeAwayOrder =
                requireArguments().getSerializable("dto") as TakeAwayOrderData
        }
    }

    private fun observeViewModel() {
        // Order-detail results are tied to the view lifecycle, but reorder results are observed
        // with the fragment as owner. Reorder results therefore keep arriving as long as the
        // fragment itself is alive.
        viewModel.orderResult.observe(viewLifecycleOwner, this::onDetailData)
        viewModel.orderDetailResult.observe(this, this::onReorderData)
    }

    /**
     * Result of fetchNotifiedOrder. It clears the loading view, asks the activity to refresh
     * wallet data, then binds the loaded order.
     */
    private fun onDetailData(data: ItemLiveData<Any, Response<Any>>) {
        activity.hideLoadingView()
        activity.fetchWalletData()
        onOrderDetailLoaded(data)
    }

    /**
     * Result of reorder. It clears the loading view before handling the store data.
     */
    private fun onReorderData(data: ItemLiveData<Any, Response<Any>>) {
        activity.hideLoadingView()
        onReorderLoaded(data)
    }

    /**
     * When offline, only a toast is shown, no loading view appears, and the screen stays unbound.
     * When online, the stored language code (default "1") is turned into a locale by
     * AndroidUtils.resolveLocale and sent along with both ids.
     */
    private fun fetchNotifiedOrder(order_history_id: String, notify_id: String?) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            val langCode = PreferenceStore.getPreferences().getString("", "1") as String
            viewModel.loadOrder(
                AndroidUtils.resolveLocale(
                    activity,
                    langCode.toString()
                ), order_history_id, notify_id
            )
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                cancelPrevious = true
            )
        }
    }

    /**
     * Same online check and language lookup as fetchNotifiedOrder. The response arrives on
     * orderDetailResult and is handled by onReorderLoaded.
     */
    private fun reorder(orderId: String) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            val langCode = PreferenceStore.getPreferences().getString("", "1") as String

            viewModel.loadOrderDetail(AndroidUtils.resolveLocale(activity, langCode.toString()), orderId)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                cancelPrevious = true
            )
        }
    }

    /**
     * Does nothing unless the activity reports a successful response. The body is cast to
     * NotificationTakeAwayDetailResponse, and the !! assertions throw if the body or its data is
     * null. takeAwayOrder is not updated here.
     */
    private fun onOrderDetailLoaded(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val res = data.response as Response<Any>
            requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallR5).text =
                (res.body() as NotificationTakeAwayDetailResponse?)?.data?.outlet_name

            detailAdapter = OrderConfirmAdapter((res.body() as NotificationTakeAwayDetailResponse?)?.data!!.item, (res.body() as NotificationTakeAwayDetailResponse?)?.data!!.store_name, { })
            requireView().findViewById<RecyclerView>(ResourceIds.resourceIdSmallE4)
                .setAdapter(detailAdapter)

            bindNotifiedOrder((res.body() as NotificationTakeAwayDetailResponse?)!!.data)
        }
    }

    /**
     * Builds a list holding at most one StoreData from the response and saves its dining_choice.
     * If the response lists out-of-stock items, it removes those products, shows their names in a
     * dialog, and launches the food court from that dialog's callback. Otherwise it launches
     * straight away. A non-empty response message then gets its own dialog.
     */
    private fun onReorderLoaded(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            // Out-of-stock product names are appended here, each followed by ", ". The last
            // separator is cut off before display.
            val outOfStockMessage = StringBuilder(getString(R.string.msg_this_item_out_of_stock))
            val slotBookingData = (data.response) as Response<Any>


            val storeDataList = ArrayList<StoreData>()

            if ((slotBookingData.body() as ReOrderResponse?)?.data != null) {
                storeDataList.add((slotBookingData.body() as ReOrderResponse).data!!)
                PreferenceStore.saveValue(
                    "dining_choice",
                    (slotBookingData.body() as ReOrderResponse).data!!.dining_choice
                )
            }

            if ((slotBookingData.body() as ReOrderResponse?)?.outofstack != null) {
                // outofstack is re-parsed from its toString form as a JSON array. Each entry needs
                // "name" and a "products" array, or JSONException is thrown.
                val jsonObject = JSONArray(
                    (slotBookingData.body() as ReOrderResponse?)?.outofstack.toString()
                )
                for (i in 0 until jsonObject.length()) {
                    val outOfStockItem = OutOfStockItem()
                    outOfStockItem.id = jsonObject.getJSONObject(i).getString("")
                    outOfStockItem.name = jsonObject.getJSONObject(i).getString("name")

                    val lengthOfProductArray = jsonObject.getJSONObject(i)
                        .getJSONArray("products").length()

                    for (j in 0 until lengthOfProductArray) {
                        val outOfStockProductItem = OutOfStockItem()
                        outOfStockProductItem.id = jsonObject.getJSONObject(i)
                            .getJSONArray("products").getJSONObject(j).getString("")
                        outOfStockProductItem.name = jsonObject.getJSONObject(i)
                            .getJSONArray("products").getJSONObject(j).getString("name")
                        outOfStockMessage.append(outOfStockProductItem.name).append(", ")
                        outOfStockItem.products.add(outOfStockProductItem)

                        // iterate over a copy, stores left without products are removed from the list
                        for (data in storeDataList.toList()) {
                            if (data.store_id == outOfStockItem.id) {
                                // Decrementing after removeAt makes the element that shifted into
                                // ooi get checked too. With product ids [5, 5, 7] and 5 out of
                                // stock, both 5s are removed and [7] remains.
                                var ooi = 0
                                while (ooi < data.productData.size) {
                                    if (data.productData[ooi].productId == outOfStockProductItem.id) {
                                        data.productData.removeAt(ooi)
                                        ooi--
                                    }
                                    ooi++
                                }
                                // A store with no products left is removed, so launchFoodCourt is
                                // skipped if nothing orderable remains.
                                if (data.productData.size == 0) {
                                    storeDataList.remove(data)
                                }
                            }
                        }

                    }
                }
                // Drops the final ", ". For example, "...Tea, Rice, " becomes "...Tea, Rice".
                val msg = StringBuilder(outOfStockMessage.substring(0, outOfStockMessage.length - 2))
                DialogUtils.showMessageDialog(
                    activity,
                    msg.toString()
                ) {
                    // The food court opens only from the dialog's callback, after the user has
                    // seen which items were dropped.
                    if (storeDataList.size > 0) {
                        launchFoodCourt(storeDataList)
                    }
                }
            } else {
                if (storeDataList.size > 0) {
                    launchFoodCourt(storeDataList)
                }
            }

            // Checked separately from the out-of-stock branch, so a second dialog can appear on
            // top of the out-of-stock one.
            if ((slotBookingData.body() as ReOrderResponse?)?.message.isNullOrEmpty().not()) {
                DialogUtils.showMessageDialog(
                    activity,
                    (slotBookingData.body() as ReOrderResponse?)?.message ?: "", { }
                )
            }
        }
    }
    /**
     * Reads a JSON block saved under "promotion_block" and shows the promotion row U2 only when
     * can_display_promotion_block is true. All four keys must be present. A missing key throws
     * JSONException, which is printed and leaves U2 unchanged.
     */
    private fun showPromotion() {
        if ((PreferenceStore.getPreferences().getString("promotion_block", "") as String).isNotEmpty()) {
            try {

                val jObject = JSONObject(
                    PreferenceStore.getPreferences().getString("promotion_block", "") as String
                )

                val canDisplayPromotionBlock = jObject.getBoolean("can_display_promotion_block")
                val promotionTextLinkAPI = jObject.getString("promotion_text_link")
                val promotionTextBlockAPI = jObject.getString("promotion_text_block")
                val promotionTextBlockChAPI = jObject.getString("promotion_text_block_ch")
                if (canDisplayPromotionBlock) {
                    requireView().findViewById<LinearLayout>(ResourceIds.resourceIdU2).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdE6)
                        .text = promotionTextLinkAPI
                    when ((PreferenceStore.getPreferences().getString("", "1") as String)) {
                        "" -> requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallF6).text =
                            promotionTextBlockAPI
                        "" -> requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdSmallF6).text =
                            promotionTextBlockChAPI
                    }

                    // The link text is set even when it is empty, but a click handler is only
                    // attached when there is a link to open.
                    if (!AppUtils.isEmpty(promotionTextLinkAPI)) {
                        requireView().findViewById<AppCompatTextView>(ResourceIds.resourceIdE6)
                            .setOnClickListener { view -> openPromotionLink(promotionTextLinkAPI, view) }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(ResourceIds.resourceIdU2).visibility =
                        View.GONE
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens PromotionWebActivity with the link under "web_url" and the promotions label under
     * "title".
     */
    private fun openPromotionLink(promotionTextLinkAPI: String, view: View) {
        val i = Intent(context, PromotionWebActivity::class.java)
        i.putExtra("web_url", promotionTextLinkAPI)
        i.putExtra("title", getString(R.string.lbl_promotions))
        startActivity(i)
    }

    /**
     * Works out row totals only for the first store in the list, so callers must pass a non-empty
     * list, and both callers check size > 0. The whole list is then sent to FoodCourtActivity.
     */
    private fun launchFoodCourt(list: MutableList<StoreData>) {

        val productData = list[0].productData
        for (i in productData.indices) {
            val dm = productData[i]
            // final_price falls back to price when there is no special price. rowTotal starts from
            // final_price and spRowTotal from the regular price, with null counting as 0.
            if (productData[i].special_price == null) {
                productData[i].final_price = productData[i].price
            } else productData[i].final_price = productData[i].special_price

            var rowTotal = productData[i].final_price.let { finalPrice ->
                finalPrice?.toFloat()
            } ?: 0.00f
            var spRowTotal = productData[i].price.let { price ->
                price?.toFloat()
            } ?: 0.00f

            for (j in productData[i].option.indices) {
                for (k in (productData[i].option[j] as OptionData).value.indices) {
                    val optionData = (productData[i].option[j] as OptionData)
                    val value = (productData[i].option[j] as OptionData).value[k] as Value
                    // Options with min, max and is_required all equal to "1" (case-insensitive)
                    // are single-choice: one selected value id, stored in optionMap. All other
                    // options record ids in selectedOptionsID and values in checkOptionMap.
                    if (optionData.min.equals("1", true) && optionData.max.equals("1", true)
                        && optionData.is_required.equals("1", true)
                    ) {
                        if (value.is_default == "") {
                            productData[i].optionMap[optionData.label] = value.value
                            optionData.selectedOption = value.value_id
                        }
                        if (optionData.selectedOption != null) {
                            if (optionData.selectedOption == value.value_id) {
                                rowTotal += value.price.toFloat()
                                spRowTotal += value.price.toFloat()
                                // Once the selected value is found, the break skips the option's
                                // remaining values, so later ones are neither priced nor marked.
                                break
                            }
                        }
                    } else {
                        if (value.is_default == "") {
                            optionData.selectedOptions.add(value.value)
                            optionData.selectedOptionsID.add(value.value_id)
                            productData[i].checkOptionMap[optionData.optionId] =
                                optionData.selectedOptions
                        }
                        if (optionData.selectedOptionsID.size > 0) {
                            for (l in optionData.selectedOptionsID.indices) {
                                // Stored ids are compared as Numbers converted to Int. The break
                                // only leaves this id scan, and the loop moves on to the option's
                                // next value.
                                if ((optionData.selectedOptionsID[l] as Number).toInt() == value.value_id) {
                                    rowTotal += value.price.toFloat()
                                    spRowTotal += value.price.toFloat()
                                    break
                                }
                            }

                        }

                    }
                }
            }

            // Both totals are multiplied by quantity. For example, a price of 4.00, a special
            // price of 3.50, a selected option of 0.50 and a quantity of 2 give a row total of
            // 8.00 and a regular-price row total of 9.00.
            var rowTotalVal = (rowTotal.times((productData[i].quantity)))

            var spRowTotalVal = (spRowTotal.times((productData[i].quantity)))

            dm.row_total = String.format("", rowTotalVal)
            dm.sp_row_total = String.format("", spRowTotalVal)

        }

        // Starts FoodCourtActivity for a result with request code 111. The store list goes under
        // "storeData" and "isFrom" is set to "3".
        val foodCourtIntent = Intent(context, FoodCourtActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("storeData", list as Serializable)
        foodCourtIntent.putExtras(bundle)
        foodCourtIntent.putExtra("isFrom", "3")
        startActivityForResult(foodCourtIntent, 111)
    }


}
