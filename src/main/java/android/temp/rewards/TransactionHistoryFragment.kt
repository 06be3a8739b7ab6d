/*
 * Fetches the user's reward transactions through OrderListViewModel, keeps only those that pass
 * the type check, groups them by month and shows them in an expandable list with every month open.
 * onCreate resolves the activity and the view model. onViewCreated subscribes to the pending
 * result and starts the load, but only for the first view. Each result goes to onDataReceived,
 * which calls setLoading before handleResponse rebuilds the list. A missing or empty transaction
 * list switches the screen to its empty view.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.TransactionHistoryAdapter
import android.temp.util.isNetworkConnected
import android.temp.util.showToast
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.EarnUsedResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.Transaction
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone

class TransactionHistoryFragment : Fragment() {

    private lateinit var activity: DashboardKotlinActivity
    private lateinit var viewModel: OrderListViewModel
    private var rootView: View? = null
    /**
     * This list is reused across responses and cleared at the start of each successful one, so a
     * repeated result replaces the entries instead of adding to them.
     */
    private val transactions:MutableList<Transaction> = mutableListOf()
    private lateinit var adapter: TransactionHistoryAdapter

    private fun handleResponse(data: ItemLiveData<Any, retrofit2.Response<Any>>)
    {
        // When getSuccessResponse returns false, the list, adapter and empty view are left as they
        // were.
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as retrofit2.Response<EarnUsedResponse>

            activity.showMessage(response.body()!!.message) // Show success message using showMessage
            transactions.clear()
            // A null data or transaction field shows the empty view. A list that is present but
            // empty reaches the same result through the check after filtering.
            if(response.body()?.data?.transaction == null)
            {
                setEmptyVisible(true)
            }
            else {
                // Only transactions whose type equals the literal on the next line are kept. All
                // others are dropped before grouping.
                response.body()?.data?.transaction?.forEach { transaction ->
                    if (transaction.type == "") {
                        transactions.add(transaction)
                    }

                }
                if (transactions.isEmpty()) {
                    setEmptyVisible(true)
                } else {
                    setEmptyVisible(false)
                    var map = groupByMonth(transactions)
                    // The month titles are copied out of the HashMap, whose keys have no set
                    // order, and sorted with DateTitleComparator before the adapter receives them.
                    val dates: MutableList<String> = ArrayList(map.keys)

                    Collections.sort(dates, DateTitleComparator())
                    // A new adapter is built on every successful response and replaces the
                    // previous one on the list.
                    adapter = TransactionHistoryAdapter(requireContext(),dates,map)
                    requireView().findViewById<ExpandableListView>(ResourceIds.elvTransactions)
                        .setAdapter(adapter)
                    // Expand all categories
                    for (i in 0 until adapter.groupCount) {
                        // Every group index from the adapter is expanded, so all months show their
                        // transactions open.
                        requireView().findViewById<ExpandableListView>(ResourceIds.elvTransactions).expandGroup(i)
                    }


                }
            }
        }
    }
    private fun loadTransactions() {
        val activity = this.activity
        // Without a connection no request is sent and only an error toast appears. The loading
        // view is shown only when a request is actually made.
        if (isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadPendingOrders()
        } else {
            activity.showToast(
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    private fun observeViewModel() {
        // Each value emitted by the pending result goes to onDataReceived. This includes a value
        // already held when observing starts.
        viewModel.getPendingResult().observe(this) { rewardVoucherUsed -> onDataReceived(rewardVoucherUsed) }
    }
    private fun onDataReceived(data: ItemLiveData<Any, retrofit2.Response<Any>>) {
        // setLoading runs first for every result, successful or not, before handleResponse
        // inspects it.
        activity.setLoading()
        handleResponse(data)
    }

    private fun setEmptyVisible(isEmpty: Boolean)
    {
        // The empty view and the list are always switched together, so exactly one of them is
        // visible.
        if (isEmpty) {
            requireView().findViewById<View>(ResourceIds.emptyView).setVisibility(View.VISIBLE)
            requireView().findViewById<ExpandableListView>(ResourceIds.elvTransactions).setVisibility(View.GONE)
        } else {
            requireView().findViewById<View>(ResourceIds.emptyView).setVisibility(View.GONE)
            requireView().findViewById<ExpandableListView>(ResourceIds.elvTransactions).setVisibility(View.VISIBLE)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because of this guard, the observer is registered and the request is sent only for the
        // first view. A view returned from the cache by onCreateView does neither again.
        if (rootView == null) {
            rootView = view
            observeViewModel()
            loadTransactions()
        }


    }

    /**
     * Each created_date is parsed as GMT with the pattern yyyy-MM-dd HH:mm:ss and then formatted
     * twice in the device time zone. formatted_time gets the MMM yyyy month title, which is the
     * group key, and formatted_date gets dd.MM.yyyy hh:mm aa for display. Because the key uses the
     * local zone, a transaction close to a month boundary in GMT can fall into the neighbouring
     * month's group. Within each group, items keep their input order.
     */
    fun groupByMonth(list: List<Transaction>): Map<String, List<Transaction>> {
        val groupedMap = HashMap<String, MutableList<Transaction>>()

        list.forEach { item ->
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            format.timeZone = TimeZone.getTimeZone("GMT")
            val date = format.parse(item.created_date)

            val monthFormat = SimpleDateFormat("MMM yyyy")
            monthFormat.timeZone = TimeZone.getDefault() // Set to user's system time zone
            val formattedTime = monthFormat.format(date)
            item.formatted_time = formattedTime

            val timeFormat = SimpleDateFormat("dd.MM.yyyy hh:mm aa")
            timeFormat.timeZone = TimeZone.getDefault() // Set to user's system time zone
            val formattedDate = timeFormat.format(date)
            item.formatted_date = formattedDate

            // Adds the item to the list for its month title, or starts a new list the first time
            // that title is seen.
            groupedMap[item.formatted_time]?.add(item) ?: run {
                groupedMap[item.formatted_time] = mutableListOf(item)
            }
        }

        return groupedMap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        val viewModelFactory =
            OrderListViewModelFactory(requireActivity().applicationContext)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            OrderListViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is set each time the view is requested, even when the cached rootView is
        // returned.
        activity.setScreenTitle(ScreenName.REWARDSTRANSACTIONHISTORY.name)
        return rootView ?: inflater.inflate(R.layout.activity_rewards_transaction_used, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
