/*
 * Fetches transactions through OrderListViewModel, keeps those whose type equals a fixed value,
 * groups them by a month label and shows them in an ExpandableListView with every group expanded.
 * onCreate sets up the activity and the ViewModel, and onCreateView sets the title and inflates
 * the layout or returns the cached view. On the first view only, onViewCreated registers the
 * observer and starts the request. Each successful response refills transactionRep from scratch
 * and passes it to groupByMonth, which also writes the display fields on each transaction.
 * showEmptyState switches between the empty view and the list.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.TransactionAdapter
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.EarnUsedResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.Transaction
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import retrofit2.Response

class RewardsTransactionFragment : Fragment() {

    private lateinit var viewModel: OrderListViewModel
    private lateinit var activity: DashboardKotlinActivity
    private lateinit var adapter: TransactionAdapter
    /**
     * Caches the first view; while it is set, onCreateView returns it and onViewCreated skips
     * setup, so the fetch and observer happen once per fragment instance.
     */
    private var rootView: View? = null
    /**
     * Reused across responses and cleared at the start of each successful one, so entries from an
     * earlier response never pile up.
     */
    private var transactionRep: MutableList<Transaction> = ArrayList()


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            observeViewModel()
            fetchTransactions()

        }
    }

    private fun observeViewModel() {


        // Observing with the fragment as lifecycle owner means results are delivered only while
        // the fragment is at least started.
        viewModel.getPendingResult().observe(this) { response ->
            onResponseReceived(response)
        }
    }

    private fun onResponseReceived(response: ItemLiveData<Any, Response<Any>>) {
        // The loading view is hidden for every result, including failures, before the result is
        // examined.
        activity.hideLoadingView()
        handleTransactionResponse(response)
    }


    private fun handleTransactionResponse(response: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(response, viewModel)) {
            val transactionPendingResponse = response.response as Response<EarnUsedResponse>
            // The message is shown before the list is rebuilt, so it appears even when nothing
            // passes the filter below.
            activity.showMessage(transactionPendingResponse.body()!!.message)
            transactionRep.clear()
            // A null transaction list goes straight to the empty state. A list that filters down
            // to nothing reaches the same state at the isEmpty check below.
            if (transactionPendingResponse.body()?.data?.transaction == null) {
                showEmptyState(true)
            } else {
                showEmptyState(false)
                transactionPendingResponse.body()?.data?.transaction?.forEach { tran ->
                    if (tran.type == "") {
                        transactionRep.add(tran)
                    }
                }
                if (transactionRep.isEmpty()) showEmptyState(true)
                else {
                    showEmptyState(false)
                    val groupMap: Map<String, List<Transaction>> =
                        groupByMonth(transactionRep)
                    // HashMap iteration order carries no date order, so the month keys are sorted
                    // with DateTitleComparator before the adapter receives them.
                    val days = ArrayList(groupMap.keys)
                    days.sortWith(DateTitleComparator())
                    // Each successful response builds a new adapter, replacing whatever the list
                    // showed before.
                    adapter = TransactionAdapter(
                        requireContext(),
                        days,
                        groupMap
                    )
                    requireView().findViewById<ExpandableListView>(ResourceIds.expTransactionList)
                        .setAdapter(adapter)
                    // Every group is expanded, so all transactions are visible without tapping a
                    // month header.
                    val count = adapter.groupCount
                    for (i in 0 until count) {
                        requireView().findViewById<ExpandableListView>(ResourceIds.expTransactionList)
                            .expandGroup(i)
                    }
                }

            }
        }
    }

    private fun showEmptyState(isEmpty: Boolean) {

        // Exactly one of the empty view and the list is visible after each call.
        if (isEmpty) {
            requireView().findViewById<View>(ResourceIds.emptyView)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<android.widget.ExpandableListView>(ResourceIds.expTransactionList)
                .setVisibility(
                    View.GONE
                )
        } else {
            requireView().findViewById<View>(ResourceIds.emptyView)
                .setVisibility(View.GONE)
            requireView().findViewById<android.widget.ExpandableListView>(ResourceIds.expTransactionList)
                .setVisibility(
                    View.VISIBLE
                )
        }

    }

    /**
     * Without a network, only a centered toast appears and nothing is requested; otherwise the
     * loading view stays up until onResponseReceived runs.
     */
    private fun fetchTransactions() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadPendingOrders()
        } else activity.showToast(
            getString(R.string.msg_no_internet_connection),
            isCenter = true
        )
    }

    /**
     * Parses each created_date as yyyy-MM-dd HH:mm:ss in GMT. It then writes formatted_time as MMM
     * yyyy and formatted_date as dd.MM.yyyy hh:mm aa in the device's default zone and locale, and
     * formatted_time becomes the group key. Because of the zone shift, 23:30 GMT on a month's last
     * day becomes 01:30 the next day at GMT+2, so that transaction lands under the next month.
     * Each group keeps input order, an empty input gives an empty map, and text that does not
     * match the pattern makes parse throw ParseException.
     */
    fun groupByMonth(underlyingList: List<Transaction>): Map<String, List<Transaction>> {
        val groupedHashMap: HashMap<String, MutableList<Transaction>> = HashMap()
        for (transaction in underlyingList) {
            val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            serverFormat.timeZone = TimeZone.getTimeZone("GMT")
            val createdDate = serverFormat.parse(transaction.created_date)
            val monthFormat = SimpleDateFormat("MMM yyyy")
            monthFormat.timeZone = TimeZone.getDefault()
            transaction.formatted_time = monthFormat.format(createdDate)

            val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy hh:mm aa")
            dateTimeFormat.timeZone = TimeZone.getDefault()
            transaction.formatted_date = dateTimeFormat.format(createdDate)

            val hashMapKey: String = transaction.formatted_time
            if (groupedHashMap.containsKey(hashMapKey)) {
                // The key is already in the HashMap; add the pojo object
                // against the existing key.
                groupedHashMap[hashMapKey]?.add(transaction)
            } else {
                // The key is not there in the HashMap; create a new key-value pair
                val list: MutableList<Transaction> = ArrayList()
                list.add(transaction)
                groupedHashMap[hashMapKey] = list
            }
        }
        return groupedHashMap
    }

    /**
     * This runs before onCreateView, which needs activity for the title, and before onViewCreated,
     * which needs viewModel for the observer and fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        val multiFactory =
            OrderListViewModelFactory(
                requireActivity().applicationContext
            )
        viewModel = ViewModelProviders.of(this, multiFactory).get(OrderListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is set on every view creation, including when the cached view is returned.
        activity.setScreenTitle(ScreenName.REWARDSTRANSACTIONHISTORY.name)
        return if (rootView == null) {
            val viewRoot: View = inflater.inflate(
                R.layout.activity_rewards_transaction_earned,
                container,
                false
            )
            viewRoot
        } else {
            rootView
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
