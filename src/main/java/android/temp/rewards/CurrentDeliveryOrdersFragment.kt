/*
 * Lists the pending delivery orders inside the dashboard activity. onCreate builds the view model,
 * onCreateView stores the host activity and sets the screen title, and the first onViewCreated
 * subscribes once to the view model's pending-order data. Every onResume then asks for a fresh
 * load and shows the activity's loading view. Each response hides that view and either shows the
 * empty view or builds a new adapter over the returned orders and status options. Tapping a row
 * opens the details screen with that order and a copy of the status options.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.DeliveryOrderAdapter2
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.CategoryViewModel
import android.temp.viewmodel.CategoryViewModelFactory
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
import com.valberen.koufueat.datalayer.model.DeliveryOrderDetailsData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.OrderStatusOption
import com.valberen.koufueat.datalayer.model.PendingDeliveryOrderDetailResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity

class CurrentDeliveryOrdersFragment : Fragment() {

    /**
     * Set by the first onViewCreated; while it is non-null, onCreateView returns it instead of
     * inflating, and onViewCreated does not subscribe a second time.
     */
    private var rootView : View? = null

    /**
     * Both lists are replaced whole on each successful response, and the row click handler reads
     * them when the row is tapped, so the index is looked up in the latest lists.
     */
    private var orders = mutableListOf<DeliveryOrderDetailsData>()
    private var statusOptions: List<OrderStatusOption> = mutableListOf()

    private  lateinit var activity: DashboardKotlinActivity
    private lateinit var viewModel: CategoryViewModel
    private lateinit var adapter: DeliveryOrderAdapter2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Assigned here rather than in onCreate; fetchDeliveryOrders and the response handlers use
        // it, which works because onCreateView runs before onResume.
        this.activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.DELIVERYORDER.name)

        // The first inflated view is kept and handed back on later calls
        return rootView ?: inflater.inflate(R.layout.activity_current_delivery_orders, container, false)
    }

    override fun onResume() {
        super.onResume()

        fetchDeliveryOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observe only once, for the first view
        this.rootView?: run {
            this.rootView = view
            this.observeViewModel()
        }
    }

    fun fetchDeliveryOrders() {

        // Falls back to "1" when no locale has been stored.
        val locale = PreferenceStore.sharedPreferences.getString("LocaleKoufu", "1")

        // When offline, only a toast is shown: no request is sent, no loading view appears and the
        // current list stays as it is.
        if(!AndroidUtils.isNetworkConnected(this.activity)){
            AndroidUtils.showToast(
                    this.activity,
                    getString(R.string.msg_no_internet_connection),
                    Toast.LENGTH_SHORT,
                    true
            )
        } else {
            this.activity.showLoadingView()
            val smartLocale = AndroidUtils.resolveLocale(this.activity, locale.toString())
            viewModel.loadPendingDeliveryOrders(smartLocale)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate so it exists before onResume calls loadPendingDeliveryOrders.
        this.viewModel = ViewModelProviders.of(this,
                CategoryViewModelFactory(requireActivity().applicationContext)
        ).get(CategoryViewModel::class.java)

        (this.parentFragment as? DeliveryOrdersFragment)?.showPromotionIfNeeded()

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // The observer is tied to the fragment's own lifecycle, and because the first view is
        // reused it is registered only once.
        viewModel.pendingDeliveryOrderItems.observe(this, Observer<ItemLiveData<Any, Response<Any>>> { data ->

            this.onOrdersResponse(this@CurrentDeliveryOrdersFragment, data)

        })
    }

    private fun onOrdersResponse(fragment: CurrentDeliveryOrdersFragment, data: ItemLiveData<Any, Response<Any>>) {

        // The loading view is hidden before the response is examined, so it also goes away on the
        // failure and empty paths.
        fragment.activity.hideLoadingView()
        fragment.handleOrderDetailsResponse(data)

    }

    private fun handleOrderDetailsResponse(data: ItemLiveData<Any, Response<Any>>) {

        // On failure only the empty view is made visible; the list's visibility is not changed
        // here.
        if (!activity.getSuccessResponse(data, viewModel)) {
            requireView().findViewById<View>(ResourceIds.currentOrdersEmptyView).visibility = View.VISIBLE
            return
        }

        val response = (data.response as Response<*>)
        val detailsResponse = response.body() as PendingDeliveryOrderDetailResponse?
        // A message in the response means there is nothing to list
        if ((detailsResponse?.message?.isNotEmpty() == true)) {
            requireView().findViewById<View>(ResourceIds.currentOrdersEmptyView).visibility = View.VISIBLE
            this.requireView().findViewById<RecyclerView>(ResourceIds.currentOrdersList).visibility = View.GONE
            return
        }

        // The body is read again, this time as a non-null response, since the message check above
        // has passed.
        val response1 = response.body() as PendingDeliveryOrderDetailResponse
        orders = response1.data.toMutableList()
        statusOptions = response1.order_status_options

        this.showOrderList()

    }

    private fun showOrderList() {

        if (orders.isEmpty()) {
            requireView().findViewById<View>(ResourceIds.currentOrdersEmptyView).visibility = View.VISIBLE
            this.requireView().findViewById<RecyclerView>(ResourceIds.currentOrdersList).visibility = View.GONE
        } else {
            requireView().findViewById<View>(ResourceIds.currentOrdersEmptyView).visibility = View.GONE
            val recyclerView = this.requireView().findViewById<RecyclerView>(ResourceIds.currentOrdersList)
            recyclerView.visibility = View.VISIBLE

            // A new adapter is built for every successful response and replaces the previous one
            // on the list.
            adapter = DeliveryOrderAdapter2(requireContext(), orders, statusOptions) { index ->
                // Navigate to details
                val fragment = DeliveryOrderDetailsFragment()
                val extra = Bundle()
                // The history screen puts 7 under the same key, so the value differs depending on
                // which list opened the details screen.
                extra.putInt("FROM", 3)
                extra.putSerializable("dto", orders[index])
                // Copied into an ArrayList because putSerializable needs a Serializable value, and
                // the List interface is not one.
                extra.putSerializable("status", ArrayList(statusOptions))
                fragment.arguments = extra
                activity.replaceFragment(
                        fragment, R.id.flMain, true,
                        false, false
                )


            }

            this.requireView().findViewById<RecyclerView>(ResourceIds.currentOrdersList).adapter = adapter
        }
    }
}
