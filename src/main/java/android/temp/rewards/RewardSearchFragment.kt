/*
 * Shows rewards in one of two modes chosen by the "IsFrom" argument: a search over reward
 * categories passed in the arguments, or a list of purchased rewards loaded through the view
 * model. onCreate binds the host activity and view model. onCreateView inflates the layout once
 * and returns the kept root view after that. onViewCreated sets the title every time, but only on
 * the first view does it wire the search listener and reward adapter, or start the load and attach
 * the purchase adapter and observer. Either adapter's click callback opens RewardsDetailFragment
 * with the item and a mode flag.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.PurchaseRewardAdapter
import android.temp.adapter.RewardAdapter
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.temp.util.ScreenName
import android.temp.util.isNetworkConnected
import android.temp.util.showToast
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PurchaseRewardData
import com.valberen.koufueat.datalayer.model.PurchaseRewardsResponse
import com.valberen.koufueat.datalayer.model.RewardData
import com.valberen.koufueat.datalayer.model.RewardDataCategoryName
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AppUtils
import java.util.Locale
import retrofit2.Response

class RewardSearchFragment : Fragment() {

    /**
     * Set in onCreate by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private lateinit var activity: DashboardKotlinActivity
    /**
     * True selects search mode and false selects the purchased-rewards list.
     */
    private var isFrom = true
    /**
     * Kept across view recreation, so onCreateView can hand back the same view and the setup below
     * runs only once.
     */
    private var rootView: View? = null
    private lateinit var rewardViewModel: OrderListViewModel

    private lateinit var categories: ArrayList<RewardDataCategoryName>
    private lateinit var purchaseRewards: ArrayList<PurchaseRewardData>

    private lateinit var rewardAdapter: RewardAdapter
    private lateinit var purchaseAdapter: PurchaseRewardAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no arguments. A missing key reads as false and selects
        // purchase mode.
        isFrom = arguments!!.getBoolean("IsFrom")

        if (isFrom) {
            activity.setScreenTitle(ScreenName.REWARDSEARCH.name)
        } else {
            activity.setScreenTitle(ScreenName.REWARDSEARCHSHOW.name)
        }

        // The content is set up only once; a recreated view reuses the kept root view
        if (rootView == null) {
            getActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            rootView = view

            categories = ArrayList()

            // Expands the search field so it shows open, then drops focus so it does not start out
            // focused.
            requireView().findViewById<SearchView>(R.id.store_sv_search).onActionViewExpanded()
            requireView().findViewById<SearchView>(R.id.store_sv_search).clearFocus()

            if (isFrom) {
                // Unchecked cast of the category list. The search filters only this list.
                categories = arguments!!.getSerializable("data") as ArrayList<RewardDataCategoryName>
                setHeaderVisible(true)
                setupSearchView()
                setupRewardAdapter()
            } else {
                setHeaderVisible(false)
                // purchaseAdapter is created next, before the observer is attached, so it exists
                // whenever a result is shown.
                fetchPurchasedRewards()
                setupPurchaseAdapter()
                observePurchases()
            }
        }
    }

    /**
     * The header text and the search container are always shown or hidden together.
     */
    private fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<AppCompatTextView>(R.id.rewards_tv_enable).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.searchable).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.rewards_tv_enable).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.searchable).visibility = View.GONE
        }
    }

    /**
     * With no network only a toast appears, no loading view is shown and no request is made.
     */
    private fun fetchPurchasedRewards() {
        if (isNetworkConnected(activity)) {
            activity.showLoadingView()
            rewardViewModel.loadCart()
        } else {
            activity.showToast(getString(R.string.msg_no_internet_connection), isError = true)
        }
    }

    private fun setupSearchView() {
        requireView().findViewById<SearchView>(R.id.store_sv_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean { return false }
            // Matches titles across every category, ignoring case. For example, the query "Cof"
            // becomes "cof" and matches "Free Coffee". A category whose reward_data is null throws
            // here.
            override fun onQueryTextChange(newText: String?): Boolean {
                val list = mutableListOf<RewardData>()
                for (mainCat in categories) {
                    for (reward in mainCat.reward_data!!) {
                        if (reward.title.lowercase(Locale.ROOT).contains(newText.toString().lowercase(Locale.ROOT))) {
                            list.add(reward)
                        }
                    }
                }

                // Decided from the match list, before the blank check below. A blank query matches
                // every title, so the label hides even though the adapter is then emptied.
                if (list.isEmpty()) requireView().findViewById<View>(R.id.tvNoItemFound).visibility = View.VISIBLE
                else requireView().findViewById<View>(R.id.tvNoItemFound).visibility = View.GONE

                // A blank query clears the results instead of showing all rewards.
                if (!newText.toString().isBlank()) rewardAdapter.setItems(list)
                else rewardAdapter.setItems(emptyList())

                // Returning false leaves the search view's default handling in place.
                return false
            }
        })
    }

    private fun observePurchases() {
        rewardViewModel.cartResult.observe(this) {
            activity.setLoadingVisible()
            showPurchaseRewards(it)
        }
    }

    private fun showPurchaseRewards(itemsLiveData: ItemLiveData<Any, Response<Any>>) {
        // Continues only when the host's getSuccessResponse accepts the result. Otherwise the list
        // is left as it was.
        if (activity.getSuccessResponse(itemsLiveData, rewardViewModel)) {
            purchaseRewards = (itemsLiveData.response as Response<PurchaseRewardsResponse>).body()?.data as ArrayList<PurchaseRewardData>

            // For an empty result the adapter is not updated, so earlier items stay in it while
            // the list is hidden.
            if (purchaseRewards.isEmpty()) {
                requireView().findViewById<View>(R.id.tvNoItemFound).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.tvNoItemFound).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                purchaseAdapter.setItems(purchaseRewards)
            }
        }
    }

    private fun setupRewardAdapter() {
        // Position and click type are ignored. The detail screen gets the reward with "Isfrom" set
        // to true.
        rewardAdapter = RewardAdapter { item: RewardData?, position: Int?, clicktype: Int? ->
            AppUtils.hideKeyboard(activity)
            val fragment: Fragment = RewardsDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            bundle.putBoolean("Isfrom", true)
            fragment.arguments = bundle
            activity.addFragment(fragment, R.id.flMain, true, false, false)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = rewardAdapter
    }

    private fun setupPurchaseAdapter() {
        purchaseAdapter = PurchaseRewardAdapter { item: PurchaseRewardData?, position: Int?, clicktype: Int? ->
            AppUtils.hideKeyboard(activity)
            val fragment: Fragment = RewardsDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            // False tells the detail screen that the item is a purchased reward.
            bundle.putBoolean("Isfrom", false)
            fragment.arguments = bundle
            activity.addFragment(fragment, R.id.flMain, true, false, false)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = purchaseAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which relies on both activity and rewardViewModel. The
        // fragment lifecycle calls onCreate first.
        activity = requireActivity() as DashboardKotlinActivity
        val factory = OrderListViewModelFactory(requireActivity().applicationContext)
        // The view model is scoped to this fragment, so it outlives view recreation along with the
        // kept root view.
        rewardViewModel = ViewModelProvider(this, factory)[OrderListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the first call inflates. Later calls return the kept view with its adapters and
        // listeners already attached.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_search_rewards, container, false)
        } else {
            rootView!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
