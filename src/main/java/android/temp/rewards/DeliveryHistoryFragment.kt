/*
 * Shows the delivery history one page at a time and appends each page to a single list. onCreate
 * grabs the host activity and a paged view model, and the first onViewCreated subscribes to its
 * data and requests page 1 with a limit of 5. Later pages are requested by the adapter's load-more
 * view, which calls fetchHistory with the page after currentPage. A page-1 response replaces the
 * rows; later pages are appended. A failure moves currentPage back by one, and the size of the
 * last page decides which flag is passed to updateOrders.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.DeliveryOrderAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.PagedViewModel2
import android.temp.viewmodel.PagedViewModelFactoryHolder
import retrofit2.Response
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.DeliveryHistoryResponse
import com.valberen.koufueat.datalayer.model.DeliveryOrderDetailsData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity

class DeliveryHistoryFragment : Fragment() {

    private var rootView : View? = null
    /**
     * Only load-more requests use this value; the first request passes the literal "5" and
     * showHistoryList compares against 5, so changing it alone leaves those two at 5.
     */
    private var pageSize = 5
    /**
     * The 1-based page that was last requested; fetchHistory sets it before sending the request,
     * and a failed response moves it back by one, never below 1.
     */
    private var currentPage = 1
    /**
     * Row count of the most recent successful page; for example, a page of 3 rows is below 5, so
     * updateOrders receives 1.
     */
    private var lastPageSize: Int = 0

    /**
     * Created once, when the list first has rows; later pages reach it through updateOrders.
     */
    private var adapter: DeliveryOrderAdapter? = null
    /**
     * The same list instance is passed to the adapter and changed in place, never reassigned.
     */
    private val historyItems: MutableList<DeliveryOrderDetailsData> = mutableListOf()

    private  lateinit var activity: DashboardKotlinActivity
    private lateinit var viewModel: PagedViewModel2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Safe to use here because onCreate, which assigns it, runs before onCreateView.
        activity.setScreenTitle(ScreenName.DELIVERYORDER.name)

        // The first inflated view is kept and handed back on later calls
        return rootView ?: inflater.inflate(R.layout.activity_history_delivery_orders, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.activity = requireActivity() as DashboardKotlinActivity

        this.viewModel = ViewModelProviders.of(
                this,
                PagedViewModelFactoryHolder(requireActivity().applicationContext)
        ).get(PagedViewModel2::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe and load the first page only once, for the first view
        rootView?: run {
            rootView = view

            observeViewModel()
            fetchHistory(currentPage.toString(), "5")
        }
    }

    fun fetchHistory(page: String, limit: String) {

        // Falls back to "1" when no locale has been stored.
        val locale = PreferenceStore.sharedPreferences.getString("LocaleKoufu", "1")

        // When offline, currentPage is left unchanged because the assignment is in the else
        // branch, so the next load-more tap asks for the same page again.
        if(!AndroidUtils.isNetworkConnected(this.activity)){
            AndroidUtils.showToast(
                    this.activity,
                    getString(R.string.msg_no_internet_connection),
                    Toast.LENGTH_SHORT,
                    true
            )
        } else {
            // Kept in step with the requested page, since handleHistoryResponse clears the list
            // only when this is 1 and steps back to the previous page when the request fails.
            currentPage = page.toInt()
            this.activity.showLoadingView()
            val smartLocale = AndroidUtils.resolveLocale(this.activity, locale.toString())
            viewModel.loadPage(smartLocale, page, limit)
        }
    }

    private fun observeViewModel() {
        viewModel.pagedItems.observe(this, Observer<ItemLiveData<Any, Response<Any>>> { data ->

            this.onHistoryResponse(this@DeliveryHistoryFragment, data)

        })
    }

    private fun onHistoryResponse(fragment: DeliveryHistoryFragment, data: ItemLiveData<Any, Response<Any>>) {

        fragment.activity.hideLoadingView()
        fragment.handleHistoryResponse(data)

    }

    private fun handleHistoryResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (!activity.getSuccessResponse(data, viewModel)) {
            // For example, a load-more for page 3 sets currentPage to 3; if it fails it drops back
            // to 2, so the next tap requests page 3 again.
            if (currentPage > 1) currentPage--
            if (historyItems.isEmpty())
                requireView().findViewById<View>(ResourceIds.historyEmptyView).visibility = View.VISIBLE
            return
        }

        val response = (data.response as Response<*>)
        val historyResponse = response.body() as DeliveryHistoryResponse?
        if (historyResponse?.message?.isNotEmpty() == true) {
            // The second check uses isNotBlank, so a message made only of whitespace passes the
            // outer check but changes nothing in the view.
            val detailsResponse = response.body() as DeliveryHistoryResponse?

            if (detailsResponse?.message?.isNotBlank() == true) {
                if(historyItems.isEmpty())
                    requireView().findViewById<View>(ResourceIds.historyEmptyView).visibility = View.VISIBLE
                else {
                    requireView().findViewById<View>(ResourceIds.historyEmptyView).visibility = View.GONE
                    adapter?.updateOrders(historyItems,1)
                }
            }
        } else {
            // The first page replaces what was listed before
            if (currentPage == 1) {
                historyItems.clear()
            }

            val detailsResponse = response.body() as DeliveryHistoryResponse?
            lastPageSize = detailsResponse?.data!!.size

            val list = (response.body() as DeliveryHistoryResponse?)?.data?.toMutableList()!!
            historyItems.addAll(list.toMutableList())

            showHistoryList()
        }
    }

    private fun showHistoryList() {
        if (historyItems.isEmpty()) {
            requireView().findViewById<RecyclerView>(ResourceIds.historyOrdersList).visibility = View.GONE
            requireView().findViewById<View>(ResourceIds.historyEmptyView).visibility = View.VISIBLE
        } else {

            // The list and empty-view visibility are set only when the adapter is first built;
            // later pages only refresh it.
            if (adapter == null) {
                requireView().findViewById<RecyclerView>(ResourceIds.historyOrdersList).visibility = View.VISIBLE
                requireView().findViewById<View>(ResourceIds.historyEmptyView).visibility = View.GONE
                // viewId is 0 for a tap on the row itself, else the id of the tapped view
                adapter = DeliveryOrderAdapter(historyItems) { index, viewId ->
                    when (viewId){
                        0 -> {

                            val fragment = DeliveryOrderDetailsFragment()
                            val extra = Bundle()
                            // The current-orders screen uses 3 for this key; unlike that screen,
                            // no status options are passed from here.
                            extra.putInt("FROM", 7)
                            extra.putSerializable("dto", historyItems[index])
                            fragment.arguments = extra
                            activity.replaceFragment(fragment, R.id.flMain, true,
                                    false, false)

                        }
                        R.id.tvLoadMore -> {
                            // fetchHistory parses this value back from the string and assigns it
                            // to currentPage when the request is sent.
                            fetchHistory((currentPage + 1).toString(), pageSize.toString())
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(ResourceIds.historyOrdersList).adapter = adapter
            }

            // The value 5 matches the first request's limit: a full page of 5 rows gives flag 0,
            // and 4 rows give flag 1.
            if(this.lastPageSize < 5)
                adapter?.updateOrders(historyItems, 1)
            else
                adapter?.updateOrders(historyItems, 0)

        }
    }
}
