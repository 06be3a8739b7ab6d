/*
 * Shows the user's pending take-away orders in a list, or a placeholder view when there are none
 * or the request does not succeed. onCreate obtains the LanguageViewModel, onCreateView caches the
 * hosting DashboardKotlinActivity and inflates or reuses the layout, and onViewCreated registers
 * the LiveData observer once. Each onResume calls fetchOrders, which requests orders for the
 * stored locale. The result comes back through the observer to handleResponse and then
 * renderOrderDetail, which switches between the placeholder and the RecyclerView. The activity
 * field is set in onCreateView, so it must run before fetchOrders or any response handling.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.OutletAdapter
import retrofit2.Response
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.LanguageViewModel
import android.temp.viewmodel.LanguageViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData
import com.valberen.koufueat.datalayer.model.TakeAwayOrderDetailResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AnalyticsTracker

class TakeAwayOrderFragment : Fragment() {

    private lateinit var viewModel: LanguageViewModel
    private lateinit var adapter: OutletAdapter
    private var rootView: View? = null
    private lateinit var activity: DashboardKotlinActivity

    /**
     * Holds the last non-empty order list received; it stays empty until a successful response
     * with data arrives.
     */
    private var orders: List<TakeAwayOrderData> = emptyList()


    /**
     * The local orders below shadows this field, so the field is written through the this@
     * qualifier. On an unsuccessful response only the placeholder is made visible, and the
     * RecyclerView keeps whatever visibility it had before.
     */
    private fun renderOrderDetail(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<TakeAwayOrderDetailResponse>
            val orders = response.body()?.data

            // Covers a null body, null data and an empty list alike, so each of these shows the
            // placeholder.
            if (orders.isNullOrEmpty()) {
                requireView().findViewById<View>(ResourceIds.noOrdersView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.Resturent_List_Recycl_View).visibility = View.GONE
            } else {
                this@TakeAwayOrderFragment.orders = response.body()!!.data

                requireView().findViewById<View>(ResourceIds.noOrdersView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ResourceIds.Resturent_List_Recycl_View).visibility = View.VISIBLE

                // A new adapter is built and attached on every successful response rather than
                // reused.
                adapter = OutletAdapter(activity) { item, _, _ ->
                    // Order items have no click action here
                }
                requireView().findViewById<RecyclerView>(ResourceIds.Resturent_List_Recycl_View).adapter = adapter

                adapter.setItems(this@TakeAwayOrderFragment.orders)
            }
        } else {
            requireView().findViewById<View>(ResourceIds.noOrdersView).visibility = View.VISIBLE
        }
    }


    private fun observeViewModel() {
        viewModel.pendingOrdersLiveData.observe(this) { data ->
            handleResponse(data)
        }
    }

    private fun handleResponse(data: ItemLiveData<Any, Response<Any>>) {
        activity.setLoadingVisible()
        renderOrderDetail(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity.setLoadingVisible()
    }

    override fun onResume() {
        super.onResume()
        fetchOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        AnalyticsTracker.logScreen("TakeAwayOrderFragment","onViewCreated")

        // rootView is a fragment field and outlives a destroyed view, so the observer is
        // registered only on the first onViewCreated and is not added again.
        if (rootView == null) {
            rootView = view
            observeViewModel()
        }
    }

    fun fetchOrders() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            val savekoufuLanguage: String =
                PreferenceStore.getSharedPreferences().getString("LocaleKoufu", "1") as String
            val languageCode = AndroidUtils.resolveLocale(activity, savekoufuLanguage.toString())
            viewModel.getPendingOrders(languageCode)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = LanguageViewModelFactory(requireActivity().applicationContext)
        viewModel = ViewModelProviders.of(this, factory).get(LanguageViewModel::class.java)
        (parentFragment as? TakeAwayOrderContainerFragment)?.showPaymentPromotion()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.ORDER.name)
        // Returns the first inflated view on later calls, so the layout is inflated once per
        // fragment instance.
        return rootView ?: inflater.inflate(R.layout.activity_current_orders, container, false)
    }
}
