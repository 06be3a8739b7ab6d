/*
 * Shows a wallet balance and a month-grouped transaction history, and runs a top-up flow through
 * two child activities. onCreate binds the hosting dashboard activity and a HomeViewModel. On the
 * first view only, onViewCreated registers three LiveData observers and requests the balance and
 * the history; each request shows a loading view or, when offline, an error toast. Each observer
 * hides the loading view and, if the activity accepts the response, casts the body and updates
 * views. Tapping top-up starts an activity under request code 127; its result can start a
 * recharge, whose response opens a payment page under request code 100.
 */
package android.temp.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.TransactionListAdapter
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.HomeViewModel
import android.temp.viewmodel.HomeViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.EWalletAmountResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RechargeResponse
import com.valberen.koufueat.datalayer.model.TransactionDetailResponse
import com.valberen.koufueat.datalayer.model.TransactionDetails
import com.valberen.koufueat.payment.WirecardWebPaymentActivity
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONException
import retrofit2.Response

class EWalletFragment : Fragment(), View.OnClickListener{

    /**
     * Set in onCreate and used for the loading view, messages, the screen title and the
     * getSuccessResponse gate that every response handler passes through first.
     */
    private lateinit var activity: DashboardKotlinActivity
    /**
     * Stays set after the first onViewCreated, so onCreateView returns this same view on later
     * calls instead of inflating a new one.
     */
    private var rootView: View? = null
    private lateinit var viewModel: HomeViewModel

    private lateinit var adapter: TransactionListAdapter
    /**
     * Starts as an empty list from resetState and is replaced by a copy of the server data in
     * showTransactions.
     */
    private lateinit var transactions: List<TransactionDetails>

    /**
     * Holds the CardPaymentData from the last result for request code 127; the recharge parameters
     * are built from it.
     */
    private var cardPayment: CardPaymentData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The body runs only once per fragment instance, so observers and the initial requests are
        // not registered twice when the reused view is attached again.
        if (rootView == null) {
            rootView = view
            activity.setScreenTitle(ScreenName.EWALLET.name)
            // Reset all states
            resetState()
            // Handle click events
            setupClickListeners()
            observeViewModel()
            fetchWalletAmount()
            fetchTransactions()
        }
    }



    /**
     * Clicks on the top-up row go to onClick, which checks the view id before acting.
     */
    private fun setupClickListeners() {
        findCachedView(ResourceIds.topUpLayout)!!.setOnClickListener(this)
    }

    private fun resetState() {
        resetTransactionList()
    }

    private fun resetTransactionList() {
        transactions = ArrayList()
    }

    /**
     * Each observer uses the fragment as lifecycle owner and feeds one handler; the matching fetch
     * or startTopUp call is what triggers each load.
     */
    private fun observeViewModel() {

        viewModel.walletAmountItems.observe(this, { data ->
            onAmountLoaded(data)
        })

        viewModel.rechargeWalletItems.observe(this, { data ->
            onRechargeLoaded(data)
        })

        viewModel.transactionHistoryItems.observe(this, { data ->
            onTransactionsLoaded(data)
        })

    }

    /**
     * Shows the loading view before the request; the loading view is hidden again only in the
     * observer handler, so while offline no loading view is shown.
     */
    private fun fetchTransactions() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadTransactionHistory()
        }  else {
            val message = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(activity, message, isError = true)
        }
    }

    private fun fetchWalletAmount() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadWalletAmount()
        }  else {
            val message = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(activity, message, isError = true)
        }
    }

    /**
     * The map carries amount, payment_method and card_id, built in onActivityResult; its response
     * arrives through rechargeWalletItems into handleRechargeResponse.
     */
    private fun startTopUp(map: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.rechargeWallet(map)
        }  else {
            val message = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(activity, message, isError = true)
        }
    }

    /**
     * All three load handlers hide the loading view first, even when the response is later
     * rejected, so a failed request does not leave the loading view on screen.
     */
    private fun onAmountLoaded(item: ItemLiveData<Any, Response<Any>>) {
        activity.hideLoadingView()
        showEWalletAmount(item)
    }

    private fun onRechargeLoaded(item: ItemLiveData<Any, Response<Any>>) {
        activity.hideLoadingView()
        handleRechargeResponse(item)
    }

    private fun onTransactionsLoaded(item: ItemLiveData<Any, Response<Any>>) {
        activity.hideLoadingView()
        showTransactions(item)
    }

    private fun showEWalletAmount(item: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(item, viewModel)) {
            // The cast is unchecked; body()!! on the next line throws if the response has no body.
            val response = item.response as Response<EWalletAmountResponse>
            activity.showMessage(response.body()!!.message)
            // orEmpty turns a missing data object or amount into no text, so the previous balance
            // text stays on screen.
            if (response.body()?.data?.amount.orEmpty().isNotEmpty()) {
                val v = findCachedView(ResourceIds.walletAmountText) as AppCompatTextView
                v.text = String.format("", activity.getString(R.string.txt_price_sign),
                                                response.body()?.data?.amount)
            }
            // When both icon checks match, the action row is hidden, tvTransactionRecords is
            // reattached 30 below flMain, and the method returns before the per-row toggles below.
            if (response.body()?.data?.scan_icon ==""&&response.body()?.data?.topup_icon==""){
                findCachedView(ResourceIds.actionButtonsLayout)!!.setVisibility(View.GONE);
                val constraintSet = ConstraintSet();
                constraintSet.clone(findCachedView(ResourceIds.walletRootLayout) as ConstraintLayout)
                constraintSet.connect(R.id.tvTransactionRecords, ConstraintSet.TOP,
                        R.id.flMain, ConstraintSet.BOTTOM, 30);
                constraintSet.applyTo(findCachedView(ResourceIds.walletRootLayout) as ConstraintLayout);
                return
            }
            // Each row is toggled on its own: its icon check showing the row, any other value
            // hiding it.
            if(response.body()?.data?.topup_icon==""){
                findCachedView(ResourceIds.topUpLayout)!!.setVisibility(View.VISIBLE)

            }else{
                findCachedView(ResourceIds.topUpLayout)!!.setVisibility(View.GONE)
            }
            if (response.body()?.data?.scan_icon==""){
                findCachedView(ResourceIds.scanLayout)!!.setVisibility(View.VISIBLE)
            }else{
                findCachedView(ResourceIds.scanLayout)!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Writes the returned amount to the balance view, then always opens the payment page once the
     * response passes the gate.
     */
    private fun handleRechargeResponse(item: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(item, viewModel)) {
            val response = item.response as Response<RechargeResponse>
            activity.showMessage(response.body()!!.message)
            AnalyticsTracker.logEvent("", "" + response.body()?.data?.amount)
            if (response.body()?.data?.amount != null) {
                val v = findCachedView(ResourceIds.walletAmountText) as AppCompatTextView
                v.text = String.format("", activity.getString(R.string.txt_price_sign),
                    response.body()?.data?.amount)
            }
            // payment_data is read as a JSON object; a missing url still opens the payment
            // activity, with no usable address.
            val paymentUrl: String? = response.body()?.payment_data?.get("url")?.asString
            openWirecardPayment(paymentUrl.orEmpty())
        }
    }

    /**
     * Request code 100 is matched in onActivityResult, where the result code picks the dialog and
     * whether data is refreshed.
     */
    private fun openWirecardPayment(url: String) {
        val intent = Intent(context, WirecardWebPaymentActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("title", getString(R.string.title_wirecard_payment))
        startActivityForResult(intent, 100)
    }

    /**
     * A null data list and an empty one both show the no-transactions view and hide the list.
     */
    private fun showTransactions(item: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(item, viewModel)) {
            val response = item.response as Response<TransactionDetailResponse>
            activity.showMessage(response.body()!!.message)

            AnalyticsTracker.logEvent("", "" + response.body()?.data)

            if (response.body()?.data == null) {
                findCachedView(ResourceIds.noTransactionsView)!!.setVisibility(View.VISIBLE)
                findCachedView(ResourceIds.transactionListView)!!.setVisibility(View.GONE)
            } else {
                // toList copies the data, so the field does not share the response's list.
                transactions = response.body()!!.data!!.toList()
                if (transactions.isEmpty()) {//no data
                    findCachedView(ResourceIds.noTransactionsView)!!.setVisibility(View.VISIBLE)
                    findCachedView(ResourceIds.transactionListView)!!.setVisibility(View.GONE)
                } else {
                    findCachedView(ResourceIds.noTransactionsView)!!.setVisibility(View.GONE)
                    findCachedView(ResourceIds.transactionListView)!!.setVisibility(View.VISIBLE)
                    // For example, three transactions where two share a month give two group keys,
                    // the first holding two items and the other one.
                    val grouped = groupByMonth(transactions)
                    val titles = ArrayList(grouped.keys)
                    // HashMap keys have no order, so the month titles are sorted before the
                    // adapter takes them as group order, with the map as the source of each
                    // group's children.
                    Collections.sort(titles, DateTitleComparator())
                    adapter = TransactionListAdapter(requireContext(), titles, grouped)
                    (findCachedView(ResourceIds.transactionListView) as ExpandableListView?)!!.setAdapter(adapter)
                }
            }
        }
    }

    /**
     * Mutates each transaction, setting formatted_time as the month-year group key and
     * formatted_date as a day.month.year 12-hour time string. created_date is read as GMT in the
     * yyyy-MM-dd HH:mm:ss pattern; a value that does not match makes parse throw ParseException,
     * which is not caught here.
     */
    fun groupByMonth(transactions: List<TransactionDetails>): Map<String, List<TransactionDetails>> {
        val grouped: MutableMap<String, ArrayList<TransactionDetails>> = HashMap()
        for (transaction in transactions) {
            // SimpleDateFormat instances are built per transaction, so no formatter is shared
            // between calls.
            val inputPattern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            inputPattern.timeZone = TimeZone.getTimeZone("GMT")
            val date = inputPattern.parse(transaction.created_date)
            val outputPattern = SimpleDateFormat("MMM yyyy")
            // The key uses the device zone, so a GMT time of 23:30 on a month's last day, on a
            // device two hours ahead, falls under the following month.
            outputPattern.timeZone = TimeZone.getDefault()
            transaction.formatted_time = outputPattern.format(date)
            val dateTimePattern = SimpleDateFormat("dd.MM.yyyy hh:mm aa")
            dateTimePattern.timeZone = TimeZone.getDefault()
            transaction.formatted_date = dateTimePattern.format(date)
            // The first transaction of a month creates its list; later ones append, so each group
            // keeps the input order.
            if (grouped.containsKey(transaction.formatted_time)) {
                if (grouped[transaction.formatted_time] != null) {
                    grouped[transaction.formatted_time]!!.add(transaction)
                }
            } else {
                val array = ArrayList<TransactionDetails>()
                array.add(transaction)
                grouped[transaction.formatted_time!!] = array
            }
        }
        return grouped
    }

    /**
     * Handles two request codes: 127 from the top-up chooser started in onClick, and 100 from the
     * payment page started in openWirecardPayment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 127) {
            if (resultCode == Activity.RESULT_OK) {
                // isPaymentCompleted is a nullable Boolean, null when no Intent came back, which
                // is why it is compared with true below.
                cardPayment = data?.getSerializableExtra("DATA") as CardPaymentData?
                val isPaymentCompleted = data?.getBooleanExtra("IS_PAYMENT_SUCCESS", false)
                // A recharge starts only for a non-empty eWalletAmount; payment_method and card_id
                // fall back through orEmpty when null.
                if (cardPayment?.eWalletAmount != null &&
                    cardPayment?.eWalletAmount.orEmpty().isNotEmpty()) {
                    val jsonParams: MutableMap<String, String> = HashMap()
                    try {
                        jsonParams["amount"] = cardPayment?.eWalletAmount.toString()
                        jsonParams["payment_method"] =
                            cardPayment?.payment_method_type.orEmpty()
                        jsonParams["card_id"] = cardPayment?.id.orEmpty()

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Leads on to rechargeWallet, then handleRechargeResponse, then
                    // openWirecardPayment, whose result returns here under request code 100.
                    startTopUp(jsonParams)
                }
                // Can run in the same pass as the recharge above, refreshing balance and history
                // and showing the success dialog.
                if (isPaymentCompleted == true) {
                    fetchWalletAmount()
                    fetchTransactions()
                    AppUtils.showActionDialog(context,
                        getString(R.string.msg_your_payment_for_ewallet_has_been_succeed),
                        View.OnClickListener { view -> onCardPaymentAck(view) })
                }
            }
        }
        // Result codes 200 and 2001 refresh balance and history before their dialogs; 400, 401 and
        // 402 only show a failure dialog; any other code does nothing.
        if (requestCode == 100) {
            if (resultCode == 200) {
                fetchWalletAmount()
                fetchTransactions()
                AppUtils.showActionDialog(context,
                    getString(R.string.msg_your_payment_for_ewallet_has_been_succeed)) { onTopUpSuccessAck(it) }

            } else if (resultCode == 2001) {
                fetchWalletAmount()
                fetchTransactions()
                AppUtils.showActionDialog(context,
                    getString(R.string.msg_your_payment_for_ewallet_has_been_succeed)) { onTopUpPendingAck(it) }

            } else if (resultCode == 400) {
                AppUtils.showActionDialog(context,
                    getString(R.string.msg_your_payment_for_ewallet_has_been_failed)) { onTopUpFailedAck(it) }

            } else if (resultCode == 401) {
                AppUtils.showActionDialog(context,
                    getString(R.string.msg_your_payment_for_ewallet_has_been_failed)) { onTopUpCancelledAck(it) }

            } else if (resultCode == 402) {
                AppUtils.showActionDialog(context,
                    getString(R.string.msg_your_payment_for_ewallet_has_been_failed)) { onTopUpErrorAck(it) }

            }
        }
    }

    private fun onCardPaymentAck(view: View) {}

    private fun onTopUpSuccessAck(view: View) {}

    private fun onTopUpPendingAck(view: View) {}

    private fun onTopUpFailedAck(view: View) {}

    private fun onTopUpCancelledAck(view: View) {}

    private fun onTopUpErrorAck(view: View) {}

    /**
     * Only a view with id rlTopUp reacts; 127 goes both as the redirect_to extra and as the
     * request code that onActivityResult matches.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rlTopUp) {
            val intent = Intent(activity, CommonActivity::class.java)
            intent.putExtra(
                "redirect_to",
                127
            )
            startActivityForResult(
                intent,
                127
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if another activity hosts this fragment.
        activity = requireActivity() as DashboardKotlinActivity
        // The view model is scoped to this fragment and built by a factory given the application
        // context.
        viewModel = ViewModelProvider(this, HomeViewModelFactory(requireActivity().applicationContext)).get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the retained view when one exists, so a new layout is inflated only the first
        // time.
        return rootView ?: inflater.inflate(R.layout.fragment_e_wallet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops lookups from returning views of the destroyed layout.
        clearViewCache()
    }

    // Clears the cached views of the destroyed layout
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Maps a view id to the View found for it in the current layout.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The lookup runs once per id and is then cached; when there is no view or the id is not
     * found, the return inside the lambda leaves findCachedView with null and stores nothing, so a
     * later call tries again.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }
}
