/*
 * Shows a paged list of notifications inside the dashboard activity, loading pages through an
 * order view model and rendering them with a recycler adapter. On first view creation the fragment
 * keeps its view, requests page 1 and subscribes to two LiveData streams. List results pass
 * through handleScanPayResponse into the shared notifications list and then updateList. Detail
 * results pass through handleType3Response, which builds a StoreData and opens the food court
 * screen for a result. The values pageNumber, lastPageCount and notifications are shared by
 * loading, response handling and the adapter's callbacks.
 */
package android.temp.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.NotificationAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderViewModel
import android.temp.viewmodel.OrderViewModelFactory
import retrofit2.Response
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.ScanPayData
import com.valberen.koufueat.datalayer.model.ScanPayResponse
import com.valberen.koufueat.datalayer.model.ScanPayType3Response
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker

class NotificationFragment : Fragment(), View.OnClickListener {
    // number of items in the most recently loaded page
    private var lastPageCount = 0

    /**
     * Sent as the page size on every request, but updateList compares lastPageCount with a literal
     * 20, so changing this value alone leaves that check at 20.
     */
    private val pageLimit = 20
    /**
     * One-based page index: a page 1 response replaces the list, and later pages append to it.
     */
    private var pageNumber = 1
    /**
     * Created in onCreate, so it must exist before loadPage or fetchOrderDetail runs.
     */
    private lateinit var viewModel: OrderViewModel
    /**
     * Stays null until the first non-empty list arrives, is created once, and afterwards is
     * refreshed only through setItems.
     */
    private var adapter: NotificationAdapter? = null
    /**
     * The same list object is handed to the adapter, so appends and clears here are what the
     * adapter holds and shows.
     */
    private lateinit var notifications: MutableList<ScanPayData>
    private var rootView: View? = null
    /**
     * The cast in onCreate throws ClassCastException if the fragment is hosted by any other
     * activity.
     */
    private lateinit var activity: DashboardKotlinActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        val factory = OrderViewModelFactory(requireActivity().applicationContext)
        // The provider is keyed to this fragment, so the same view model survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, factory).get(
            OrderViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the cached view on re-creation makes onViewCreated skip setup, so data is not
        // reloaded when coming back from the back stack.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_notification_kt, container, false)
        } else rootView
    }

    private fun setupViews() {}
    private fun initNotifications() {
        notifications = ArrayList()
    }

    /**
     * Runs only when getSuccessResponse accepts the data: it copies store fields, fills each
     * product's final price and default option picks, then starts FoodCourtActivity with request
     * code 111.
     */
    private fun handleType3Response(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            // A null body or data makes details null, and the productData!! below then throws.
            val fdVouchersResponse = (data.response as Response<ScanPayType3Response>).body()
            val details = fdVouchersResponse?.data
            val storeData = StoreData()
            storeData.tax_percentage = details?.tax_percentage
            // A null time, or null details, is stored as the text "null", since toString on a
            // nullable gives that.
            storeData.preparation_time = details?.highest_preparation_time.toString()
            storeData.store_id = details?.store_id.toString()
            storeData.status = details?.status
            storeData.title = details?.outlet_name
            storeData.stall_discount = details?.stall_discount?.toFloat()
            storeData.productData = details?.productData!!.toMutableList()
            storeData.type = details.type
            // The special price wins when it is present, for example price "10" with special_price
            // "8" gives final_price "8".
            for (i in storeData.productData.indices) {
                val productData = storeData.productData[i]
                if (productData.special_price == null) {
                    productData.final_price = productData.price
                } else productData.final_price = productData.special_price
                if (!productData.final_price.isNullOrEmpty()) {
                    // parsing throws on a malformed price
                    productData.final_price!!.toFloat()
                }
                for (k in productData.option.indices) {
                    for (l in productData.option[k].value.indices) {
                        val optionData = productData.option.get(k)
                        val valueData = productData.option.get(k).value.get(l)
                        // Single-choice handling applies only when min, max and is_required are
                        // all "1"; any other option is handled as multi-select.
                        if ("1".equals(
                                optionData.min,
                                ignoreCase = true
                            ) && "1".equals(optionData.max, ignoreCase = true) && "1".equals(
                                optionData.is_required,
                                ignoreCase = true
                            ) == true
                        ) {
                            if (valueData.is_default == "") {
                                // Single-choice picks are keyed by the option label, and
                                // selectedOption records the chosen value_id for the match below.
                                productData.optionMap[optionData.label] = valueData.value
                                optionData.selectedOption = (valueData.value_id)
                            }
                            // Once the selected value is reached, break stops the scan of this
                            // option's remaining values.
                            if (optionData.selectedOption == valueData.value_id) {
                                valueData.price.toFloat()
                                break
                            }
                        } else {
                            if (valueData.is_default == "") {
                                optionData.selectedOptions.add(valueData.value)
                                optionData.selectedOptionsID.add(valueData.value_id)
                                // The map stores the same list object as selectedOptions, so later
                                // additions to that list show through the map.
                                productData.checkOptionMap[optionData.optionId] =
                                    optionData.selectedOptions
                            }
                            if (optionData.selectedOptionsID.size > 0) {
                                for (m in optionData.selectedOptionsID.indices) {
                                    if (optionData.selectedOptionsID[m] == valueData.value_id) {
                                        valueData.price.toFloat()
                                        // This break leaves only the m loop; the scan over values
                                        // l goes on.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val intent = Intent(activity, FoodCourtActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("storeData", storeData)
            intent.putExtras(bundle)
            intent.putExtra("isFrom", "2")
            intent.putExtra("request_id", details.request_id)
            // Code 111 is what onActivityResult checks to decide whether to act on the returned
            // redirect.
            startActivityForResult(intent, 111)
        }
    }

    /**
     * A null or empty message means the body carries a page of rows; a message of only whitespace
     * returns with no view changes; any other message leaves the current rows in place.
     */
    private fun handleScanPayResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<ScanPayResponse>
            if (response.body()?.message.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.notificationRecyclerView).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ResourceIds.emptyView).visibility =
                    View.GONE
                // Only page 1 clears the list, so a fresh first load replaces older rows instead
                // of duplicating them.
                if (pageNumber == 1) {
                    notifications.clear()
                }
                val fdVouchersResponse = response.body()
                // This page's size drives the end-of-list flag in updateList; null data throws
                // here.
                lastPageCount = fdVouchersResponse?.data!!.size
                notifications.addAll(response.body()?.data!!.toMutableList())
                updateList()
            } else {
                if (response.body()?.message.isNullOrBlank()) {
                    return
                }
                // The list is non-empty only after updateList ran on it and created the adapter,
                // so the adapter!! below is set whenever this else branch runs.
                if (notifications.isEmpty()) {
                    requireView().findViewById<View>(ResourceIds.emptyView).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<View>(ResourceIds.emptyView).visibility =
                        View.GONE
                    adapter!!.setItems(notifications, 1)
                }
            }
        }
    }

    /**
     * Toggles between the recycler and the empty view, builds the adapter on first use, and passes
     * it a flag telling whether more pages remain.
     */
    private fun updateList() {
        if (notifications.isEmpty()) {
            requireView().findViewById<RecyclerView>(ResourceIds.notificationRecyclerView).visibility =
                View.GONE
            requireView().findViewById<View>(ResourceIds.emptyView).visibility =
                View.VISIBLE
        } else {
            if (adapter == null) {
                requireView().findViewById<RecyclerView>(ResourceIds.notificationRecyclerView).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ResourceIds.emptyView).visibility =
                    View.GONE
                // The first lambda handles taps with an action code; the second advances
                // pageNumber and loads the next page with the same limit.
                adapter = NotificationAdapter(notifications, { item, position, action ->
                    when (action) {
                        // Only action 0 is handled; any other action code does nothing.
                        0 -> {
                            // Type 1 marks the row as clicked, opens either the order notification
                            // or the order details on the activity, then redraws the list so the
                            // clicked state shows.
                            if (item.notification_type == 1) {
                                if (item.order_type == "") {
                                    notifications[position].isClicked = "1"
                                    activity.showOrderNotification(
                                        item.order_no,
                                        item.notify_id
                                    )
                                } else {
                                    notifications[position].isClicked = "1"
                                    activity.openOrderDetails(
                                        item.order_id,
                                        item.notify_id,
                                        true
                                    )
                                }
                                adapter!!.notifyDataSetChanged()
                            } else if (item.notification_type == 2) {
                                if (item.status == "") {
                                    if (item.type == "") {
                                        // The detail result comes back through detailLiveData into
                                        // handleType3Response.
                                        fetchOrderDetail(item.request_id.toString())
                                    } else {
                                        if (item.type == "") {
                                            val storeData = StoreData()
                                            storeData.stall_discount = item.stall_discount?.toFloat()
                                            storeData.stall_total = item.captured_amount.toString()
                                            storeData.title = item.outlet_name.toString()
                                            storeData.type = item.type
                                            storeData.store_id = item.store_id.toString()
                                            // Started with startActivity rather than for a result,
                                            // so onActivityResult gets nothing from this path.
                                            val intent =
                                                Intent(activity, FoodCourtActivity::class.java)
                                            val bundle = Bundle()
                                            bundle.putSerializable("storeData", storeData)
                                            intent.putExtra("request_id", item.request_id)
                                            intent.putExtras(bundle)
                                            intent.putExtra("isFrom", "2")
                                            startActivity(intent)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }) { item, position ->
                    pageNumber++
                    loadPage(pageNumber.toString(), pageLimit.toString())
                }
                requireView().findViewById<RecyclerView>(ResourceIds.notificationRecyclerView).adapter = adapter
            }
            // The flag is 1 when the last page returned fewer than 20 rows and 0 when it was full;
            // for example 7 rows gives 1 and 20 rows gives 0.
            if (lastPageCount < 20) {
                adapter?.setItems(notifications, 1)
            } else {
                adapter?.setItems(notifications, 0)
            }
        }
    }

    /**
     * Uses the fragment itself as lifecycle owner, and each observer hides the loading view before
     * handling data, matching the showLoadingView call made before each request.
     */
    private fun observeViewModel() {
        viewModel.listLiveData.observe(this, { data ->
            activity.hideLoadingView()
            handleScanPayResponse(data)
        })
        viewModel.detailLiveData.observe(this, { data ->
            activity.hideLoadingView()
            handleType3Response(data)
        })
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen("onResume>>>>>>>>>>>>>>>>", "NotificationFragment")
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The title is set on every view creation; the loading and subscription steps run only the
     * first time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.setScreenTitle(ScreenName.NOTIFICATION.name)
        if (rootView == null) {
            rootView = view
            notifications = ArrayList()
            initNotifications()
            setupViews()
            // The request starts before observing, but LiveData hands its latest value to a new
            // active observer, so a result posted in between still arrives.
            loadPage(pageNumber.toString(), pageLimit.toString())
            observeViewModel()
        }
    }

    /**
     * Shows the loading view only when a network connection is present; otherwise it only shows an
     * error toast.
     */
    fun fetchOrderDetail(requestId: String) {
        if (AndroidUtils.isNetworkConnected(activity) == true) {
            activity.showLoadingView()
            val prefs = PreferenceStore.sharedPreferences
            // The saved language falls back to "1" and is turned into a locale by resolveLocale
            // before the request.
            val language = prefs.getString("", "1") as String
            viewModel.getOrderDetails(AndroidUtils.resolveLocale(activity, language), requestId)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    fun loadPage(page: String, limit: String) {
        // pageNumber is taken from the argument before the connectivity check, so it changes even
        // when no request is sent; a non-numeric page throws here.
        pageNumber = page.toInt()
        if (AndroidUtils.isNetworkConnected(activity) == true) {
            activity.showLoadingView()
            val prefs = PreferenceStore.sharedPreferences
            val language = prefs.getString("", "1") as String
            viewModel.getOrderList(AndroidUtils.resolveLocale(activity, language), page, limit)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the 111 request from handleType3Response are acted on; a redirect of
        // 112 or 113 replays a click on the matching navigation view of the activity.
        if (requestCode == 111) {
            if (data != null) {
                val isNavigate = data.getIntExtra("redirect_to", 0)
                when (isNavigate) {
                    112 -> {
                        activity.onClick(activity.findViewById(R.id.tvOrdersNav))
                    }

                    113 -> {
                        activity.onClick(activity.findViewById(R.id.tvDeliveryOrdersNav))
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The v!! throws on a null view before the empty when is reached.
        when (v!!.id) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
