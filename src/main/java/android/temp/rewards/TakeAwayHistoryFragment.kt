/*
 * Shows the user's take-away order history as a paged list and opens an order's detail screen on
 * tap. onCreate gets the PagedViewModel, onCreateView returns the kept rootView when one exists,
 * and onViewCreated starts observing and requests page 1 with limit 5 only the first time. Each
 * emission goes to handleOrderResponse, which appends the page to orders, advances currentPage and
 * builds the adapter once; later pages only call updateOrders. The adapter callback sends a row
 * tap (viewId 0) to TakeAwayOrderDetailFragment and a tvLoadMore tap to loadOrders for
 * currentPage.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.TakeAwayOrderAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.FirstViewModelFactory
import android.temp.viewmodel.PagedViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData
import com.valberen.koufueat.datalayer.model.TakeAwayOrderDetailResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import retrofit2.Response
import java.io.Serializable

// region Fragment

class TakeAwayHistoryFragment : Fragment() {

    private lateinit var takeAwayHistoryAdapter: TakeAwayOrderAdapter
    private lateinit var viewModel: PagedViewModel
    private lateinit var dashboardActivity: DashboardKotlinActivity
    /**
     * Accumulates every loaded page in arrival order; this same list is passed to the adapter's
     * constructor and to each updateOrders call.
     */
    private val orders = ArrayList<TakeAwayOrderData>()

    /**
     * The page to request next. loadOrders sets it from its argument, and it is incremented after
     * each page of data arrives, so after page 1 arrives it becomes 2 and load-more asks for page
     * 2.
     */
    private var currentPage = 1
    private var pageLimit = 5
    /**
     * Size of the most recent page, compared with 5 to decide whether more pages can be loaded.
     */
    private var lastPageSize = 0
    /**
     * Keeps the first inflated view, so returning from the back stack reuses it together with the
     * existing list and adapter instead of reloading.
     */
    private var rootView: View? = null

    // region Orders Observation and Response Handling.

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner here, so the observer outlives view
        // recreation; the rootView guard in onViewCreated keeps it from being added twice.
        viewModel.listLiveData.observe(this, { result ->
            dashboardActivity.showLoader()
            handleOrderResponse(result)
        })
    }

    private fun handleOrderResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (!dashboardActivity.getSuccessResponse(data, viewModel)) return

        val response = data.response as Response<TakeAwayOrderDetailResponse>
        // A page-1 response starts a fresh list, so reloading page 1 does not duplicate orders.
        if (currentPage == 1) orders.clear()

        // A non-empty message is treated as having no new data: nothing is appended and
        // currentPage is not advanced. The screen shows either the empty state or the existing
        // orders with flag 1.
        if (response.body()?.message.isNullOrEmpty().not()) {
            if (response.body()?.message.isNullOrEmpty().not()) {
                if (orders.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rvOrders)!!.visibility = View.GONE
                    requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rvOrders)!!.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.GONE
                    takeAwayHistoryAdapter.updateOrders(
                        orders,
                        1
                    )
                }
            }
        } else {
            // Example: page 1 returns 5 orders, so currentPage becomes 2, lastPageSize becomes 5
            // and orders holds 5 items.
            currentPage++
            lastPageSize = response.body()?.data!!.size
            orders.addAll(response.body()?.data!!)
            if (orders.isEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_order_list)!!.visibility = View.GONE
                requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.VISIBLE
            } else {
                // The adapter is created only on the first non-empty page; later pages skip this
                // block and reach updateOrders directly.
                if (!::takeAwayHistoryAdapter.isInitialized) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_order_list)!!.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.GONE

                    takeAwayHistoryAdapter =
                        TakeAwayOrderAdapter(orders) { position, viewId ->
                            when (viewId) {
                                // viewId 0 is a tap on an order row; the outlet fields and the
                                // whole order item go to the detail fragment as arguments.
                                0 -> {
                                    val data = orders[position]
                                    val fragment = TakeAwayOrderDetailFragment()
                                    val args = Bundle()
                                    args.putString("outlet_id", data.outlet_id)
                                    args.putString("outlet_name", data.outlet_name)
                                    args.putString(
                                        "outlet_location",
                                        data.outlet_location
                                    )
                                    // The order is stored as a Serializable, so this cast throws
                                    // if TakeAwayOrderData does not implement Serializable.
                                    args.putSerializable("dto", orders[position] as Serializable)
                                    args.putInt("FROM", 7)
                                    fragment.arguments = args
                                    dashboardActivity.replaceFragment(
                                        fragment,
                                        R.id.flMain,
                                        true,
                                        false,
                                        false
                                    )
                                }
                                R.id.tvLoadMore -> {
                                    // currentPage has already moved past the last loaded page, so
                                    // this requests the next page with the same limit.
                                    loadOrders(
                                        currentPage.toString(),
                                        pageLimit.toString()
                                    )
                                }
                            }
                        }
                    requireView().findViewById<RecyclerView>(R.id.rvOrders)!!.adapter = takeAwayHistoryAdapter
                }
                // A page shorter than 5 is the last one: 1 ends the list, 0 allows loading more.
                if (lastPageSize < 5) {
                    takeAwayHistoryAdapter.updateOrders(
                        orders,
                        1
                    )
                } else {
                    takeAwayHistoryAdapter.updateOrders(
                        orders,
                        0
                    )
                }
            }
        }
    }

    // endregion

    // region Order Loading
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Setup runs only on the first view. When onCreateView returns the kept rootView, this
        // block is skipped and the loaded list stays as it is.
        if (rootView == null) {
            rootView = view
            observeViewModel()
            if (orders.isEmpty()) {
                loadOrders("1", "5")
            }
        }
    }

    fun loadOrders(page: String, limit: String) {
        // currentPage is set before the connectivity check, so it changes even when no request is
        // sent.
        currentPage = page.toInt()
        if (AndroidUtils.isNetworkConnected(dashboardActivity)) {
            dashboardActivity.showLoadingView()
            val langLocale = (PreferenceStore.sharedPreferences
                .getString("LocaleKoufu", "1") as String)
            viewModel.getOrderHistory(
                AndroidUtils.resolveLocale(dashboardActivity, langLocale),
                page,
                limit
            )
        } else {
            AndroidUtils.showMessage(
                dashboardActivity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }
    // endregion

    // region Fragment life cycle.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created in onCreate, so it already exists when onViewCreated starts
        // observing it.
        val factory = FirstViewModelFactory(requireActivity().applicationContext)
        viewModel = ViewModelProviders.of(this, factory)
            .get(PagedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned here, before onViewCreated calls loadOrders, which needs it for the
        // connectivity check and the loader.
        dashboardActivity = requireActivity() as DashboardKotlinActivity
        dashboardActivity.setScreenTitle(ScreenName.ORDER.name)
        return rootView ?: inflater.inflate(R.layout.activity_my_orders, container, false)
    }
    // endregion
}
// endregion
