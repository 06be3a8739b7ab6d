/*
 * Shows the home screen inside DashboardKotlinActivity: a promotion carousel, a list of
 * "whats_new" banners, a pager of current orders, and buttons for points, orders and three
 * ordering categories. The first view creation builds the view model, requests both banner groups
 * in one call and starts observing the reply; every view creation observes the order LiveData
 * again. Two java.util.Timer instances fire on a background thread and only post runnables to one
 * Handler, which then moves the pagers. onPause cancels both timers, and onResume builds new ones
 * for any timer field that is still set. A category tap stores a choice and opens the outlet
 * picker, and its OK result opens FoodCourtActivity.
 */
package android.temp.rewards

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.temp.adapter.BannerAdapter
import android.temp.adapter2.OrderStatusAdapter
import android.temp.adapter2.PromotionAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.ScreenName
import android.temp.util.isNetworkConnected
import android.temp.util.showToast
import android.temp.viewmodel.ConfigViewModelFactory
import android.temp.viewmodel.AccountViewModel
import retrofit2.Response
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData
import com.valberen.koufueat.datalayer.model.BannersResponse
import com.valberen.koufueat.datalayer.model.CurrentOrderData
import com.valberen.koufueat.datalayer.model.CurrentOrderResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.ui.activitykt.SelectOutletActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.DebugLog
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONObject

class HomeFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView by casting requireActivity(), so every later call that uses it depends
     * on onCreateView having run first.
     */
    private lateinit var context: DashboardKotlinActivity
    private lateinit var viewModel: AccountViewModel
    /**
     * Keeps the first inflated root. Once it is set, onCreateView returns it instead of inflating
     * again, and onViewCreated skips the one-time setup, so banners are fetched once per fragment
     * instance.
     */
    private lateinit var _view: View
    /**
     * Built in setupPromotionPager. The timer tasks dereference it with !!, and onResume only
     * restarts the promotion timer when promotionTimer is already non-null, which first happens in
     * setupPromotionPager.
     */
    private var promotionRunnable: Runnable? = null

    /**
     * Moves the order pager one page per run and wraps at the end: with 3 orders the index goes 0,
     * 1, 2, hits 3, resets to 0. If the fragment has no view, or ResourceIds.orderPager isn't
     * found, nothing moves and the index does not advance.
     */
    private var orderRunnable = Runnable {
        if (orderPageIndex == currentOrders.size) {
            orderPageIndex = 0
        }
        view?.findViewById<ViewPager>(ResourceIds.orderPager)
            ?.let {
                it.setCurrentItem(
                    orderPageIndex++,
                    true
                )
            }
    }

    /**
     * Both timers run their tasks off the main thread. The tasks only post to handler, so the
     * pagers are touched on the handler's thread.
     */
    private var promotionTimer: Timer? = null
    private var orderTimer: Timer? = null
    private var selectedOutlet: RestaurantData? = null
    /**
     * Cleared and refilled in place by handleCurrentOrderResponse, and also read by orderRunnable
     * for the wrap-around size.
     */
    private var currentOrders: MutableList<CurrentOrderData> = mutableListOf()

    /**
     * Next page orderRunnable will show. It is reset to 0 each time a non-empty order list
     * arrives.
     */
    private var orderPageIndex = 0
    private lateinit var pager: PromotionAdapter

    private lateinit var adapterHome: BannerAdapter
    private lateinit var lstPromotionData: List<BannersData>
    private lateinit var mAdapter: OrderStatusAdapter
    private lateinit var promotionDetailsFragment: PromotionDetailFragment
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructed the
     * fragment.
     */
    private val handler = Handler()

    /**
     * Every listener is this fragment, so onClick sorts the taps by view id. requireView() makes
     * this valid only after a view exists.
     */
    private fun setClickListeners() {
        requireView().findViewById<CardView>(ResourceIds.pointsCard).setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(ResourceIds.ordersLayout)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.dineInCategory).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.takeAwayCategory).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.deliveryCategory).setOnClickListener(this)
    }

    /**
     * Gives lstPromotionData an empty value before any banner reply arrives, then restores the
     * saved outlet from preferences.
     */
    private fun initState() {
        context.hideNavIcons()
        mutableListOf<Any>()
        lstPromotionData = mutableListOf()
        mutableListOf<Any>()
        loadSelectedOutlet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards the one-time setup, because onCreateView may hand back the same cached view on
        // later creations.
        if (!::_view.isInitialized) {
            _view = view
            viewModel = ViewModelProviders.of(
                this,
                ConfigViewModelFactory(requireActivity().applicationContext)
            ).get(AccountViewModel::class.java)
            initState()
            setClickListeners()
            fetchBanners()
            observeBanners()
        }

        // Outside the guard because the observer is tied to viewLifecycleOwner, which is new for
        // each view lifecycle.
        observeCurrentOrders()
    }

    /**
     * Handles three cases: null data stops the blink, cancels the order timer and hides the orders
     * layout; an empty list only hides the layout; a non-empty list shows it, blinks the indicator
     * and starts or nudges auto-scrolling. It returns early only when getSuccessResponse reports
     * false.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleCurrentOrderResponse(result: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(result, viewModel) == false) return
        val response = result.response as Response<CurrentOrderResponse>
        if (response.body()?.data != null) {
            currentOrders.clear()
            currentOrders.addAll(response.body()?.data!!.toList())
            if (currentOrders.isNotEmpty()) {
                val viewPagerOrderStatus =
                    requireView().findViewById<LinearLayoutCompat>(ResourceIds.ordersLayout)
                        .findViewById<ViewPager>(R.id.orderStatusPager)

                val blinkAnimation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.blinking_animation
                )
                requireView().findViewById<View>(ResourceIds.orderStatusIndicator)
                    .startAnimation(blinkAnimation)

                // The adapter and pager settings are made once. Later replies only notify the
                // existing adapter after the list is refilled.
                if (::mAdapter.isInitialized) {
                    mAdapter.notifyDataSetChanged()
                } else {
                    mAdapter = OrderStatusAdapter(
                        context,
                        currentOrders
                    ) {
                        context.handleActivityRedirect(112)
                    }
                    viewPagerOrderStatus.adapter = mAdapter
                    viewPagerOrderStatus.offscreenPageLimit = 1
                }

                // The first reply creates a timer whose first tick comes after 4000 ms and repeats
                // every 4000 ms. Later replies post a single advance instead. Each tick removes
                // any pending run before posting, so runs don't pile up.
                if (orderTimer == null) {
                    orderTimer = Timer()
                    orderTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            getHandler().removeCallbacks(orderRunnable)
                            getHandler().post(orderRunnable)
                        }
                    }, 4000, 4000)
                } else {
                    handler.post(orderRunnable)

                }
                // Jumps to page 0 without animation. The runnable posted above runs after this
                // method returns, so it also starts from index 0.
                orderPageIndex = 0
                viewPagerOrderStatus.setCurrentItem(orderPageIndex, false)
                requireView().findViewById<LinearLayoutCompat>(ResourceIds.ordersLayout).visibility =
                    View.VISIBLE
            } else {

                requireView().findViewById<LinearLayoutCompat>(ResourceIds.ordersLayout)
                    .visibility = View.GONE
            }

        } else {
            requireView().findViewById<View>(ResourceIds.orderStatusIndicator).clearAnimation()
            if (orderTimer != null) {
                orderTimer?.cancel()
                orderTimer = null
            }
            requireView().findViewById<LinearLayoutCompat>(ResourceIds.ordersLayout)
                .visibility = View.GONE
        }
    }

    /**
     * Splits one reply into two groups by substring match on group_code. Any code containing
     * "homebanner" goes to the carousel, and any containing "whats_new" goes to the list.
     */
    private fun handleBannersResponse(result: ItemLiveData<Any, Response<Any>>) {

        if (context.getSuccessResponse(result, viewModel) == false) return
        val response = result.response as Response<BannersResponse>
        lstPromotionData = response.body()?.data!!.toList().filter { banner ->
            banner.group_code.contains(
                "homebanner"
            )
        }
            .toList()
        setupPromotionPager()
        val whatsNewList = response.body()?.data!!.toList().filter { banner ->
            banner.group_code.contains("whats_new")
        }.toList()
        // A new BannerAdapter is made and attached for every reply before it receives the filtered
        // items.
        setupHomeList()
        adapterHome.setItems(whatsNewList)
    }

    /**
     * Sends one request whose params are {"banner_group_code": ["homebanner", "whats_new"]}. The
     * loading view shown here is hidden by observeBanners. When offline, only a toast is shown and
     * no loading view appears.
     */
    private fun fetchBanners() {
        if (isNetworkConnected(context)) {
            context.showLoadingView()
            val whatnew = JSONArray()
            whatnew.put("homebanner")
            whatnew.put("whats_new")
            val params = JSONObject()
            params.put("banner_group_code", whatnew)
            viewModel.loadAccount(params)
        } else {
            context.showToast(
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * Runs on every onResume. When the stored "is_logged_in" flag (default false) is set and the
     * device is online, it calls loadLogout. Its result comes back through logoutLiveData and is
     * handled as current orders.
     */
    private fun fetchUserIfLoggedIn() {
        val isLoggedIn = PreferenceStore.instance.getValue("is_logged_in", false)
        if (isLoggedIn) {
            if (isNetworkConnected(context)) {
                viewModel.loadLogout()
            } else {
                context.showToast(
                    getString(R.string.msg_no_internet_connection),
                    Toast.LENGTH_SHORT,
                    true
                )
            }
        }
    }

    /**
     * An empty stored string means nothing is saved. In that case selectedOutlet keeps whatever
     * value it already had and is not cleared.
     */
    private fun loadSelectedOutlet() {
        val gson = com.google.gson.Gson()
        val storedValue = PreferenceStore.instance.getValue(
            "selected_outlet_details",
            ""
        )
        if (storedValue.isNotEmpty()) {
            selectedOutlet =
                gson.fromJson(storedValue, RestaurantData::class.java)
        }
    }

    /**
     * Null values are skipped. After each non-null value is handled, the view model is asked to
     * clear its state.
     */
    private fun observeCurrentOrders() {
        viewModel.logoutLiveData.observe(viewLifecycleOwner) { it ->
            it?.let {
                handleCurrentOrderResponse(it)
                viewModel.clearLogoutState()
            }
        }
    }

    /**
     * Hides the loading view before checking success, so failed replies also clear it.
     */
    private fun observeBanners() {
        viewModel.accountLiveData.observe(viewLifecycleOwner) { response ->
            context.hideLoadingView()
            handleBannersResponse(response)
        }
    }

    /**
     * currentPage is a local captured by the runnable, so each call restarts the carousel at 0. A
     * tap on a banner whose redirect_to_latest_happening is 1 opens the promotions screen; any
     * other banner pushes a PromotionDetailFragment into R.id.flMain.
     */
    private fun setupPromotionPager() {
        val viewPager = requireView().findViewById<ViewPager2>(ResourceIds.promotionPager)
        var currentPage = 0
        pager = PromotionAdapter(lstPromotionData) { model, view, position ->

            if (model.redirect_to_latest_happening == 1) {
                context.openPromotions()
            } else {
                promotionDetailsFragment = PromotionDetailFragment.newInstance(model)
                DebugLog.log("SCREEN VIEW", "About Us")
                context.addFragment(
                    promotionDetailsFragment,
                    R.id.flMain,
                    true,
                    false,
                    false
                )
            }


        }
        viewPager.adapter = pager
        val tabsIndy = requireView().findViewById<TabLayout>(ResourceIds.promotionTabs)
        // The mediator sets nothing on the tabs, so it only adds one tab per adapter item, kept in
        // step with the pager.
        TabLayoutMediator(tabsIndy, viewPager) { tab, i ->
        }.attach()

        promotionRunnable = Runnable {

            // Wraps like the order pager: with 4 banners it shows pages 0 to 3, then resets. With
            // no banners, currentPage resets to 0 on every tick.
            if (currentPage == lstPromotionData.size) {
                currentPage = 0
            }

            view?.findViewById<ViewPager2>(ResourceIds.promotionPager)
                ?.let { it.setCurrentItem(currentPage++, true) }
        }
        // Cancels any earlier timer before replacing it, so repeated banner replies don't leave
        // several timers running. Ticks start after 3000 ms and repeat every 3000 ms.
        promotionTimer?.cancel()
        promotionTimer = Timer()
        promotionTimer?.schedule(object : TimerTask() {
            override fun run() {
                getHandler().post(promotionRunnable!!)
            }
        }, 3000, 3000)
    }


    private fun setupHomeList() {
        adapterHome = BannerAdapter { model, view, position ->
            promotionDetailsFragment = PromotionDetailFragment.newInstance(model)
            DebugLog.log("SCREEN VIEW", "About Us")
            context.addFragment(promotionDetailsFragment, R.id.flMain, true, false, false)
        }
        val rvHotDeals = requireView().findViewById<RecyclerView>(ResourceIds.hotDealsList)
        rvHotDeals.adapter = adapterHome
    }

    /**
     * A cancelled java.util.Timer can't schedule again. The fields stay non-null, though, and
     * onResume uses that as the sign to build fresh timers.
     */
    override fun onPause() {
        promotionTimer?.cancel()
        orderTimer?.cancel()
        super.onPause()
    }

    /**
     * Clears the activity title text, shows the stored "reward_points" (default "0"), then asks
     * for fresh order data through fetchUserIfLoggedIn.
     */
    override fun onResume() {
        super.onResume()
        context.findViewById<AppCompatTextView>(ResourceIds.titleText)?.text = ""
        val cPoints = requireView().findViewById<TextView>(ResourceIds.pointsText)
        val refPoints =
            PreferenceStore.instance.getValue("reward_points", "0")
        cPoints.text = refPoints

        AnalyticsTracker.logScreen("onResume>>>>>>>>>>>>>>>>", "HomeFragment")
        fetchUserIfLoggedIn()
        context.hideNavIcons()
        promotionTimer?.let {
            it.cancel()
            promotionTimer = Timer()
            promotionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    getHandler().post(promotionRunnable!!)
                }
            }, 3000, 3000)
        }
        orderTimer?.let {
            it.cancel()
            orderTimer = Timer()
            orderTimer?.schedule(object : TimerTask() {
                override fun run() {
                    getHandler().removeCallbacks(orderRunnable)
                    getHandler().post(orderRunnable)
                }
            }, 4000, 4000)
        }
    }

    /**
     * Sets context before anything else uses it, and returns the cached root when one exists
     * instead of inflating a new layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context = requireActivity() as DashboardKotlinActivity
        context.setScreenTitle(ScreenName.HOME.name)
        return if (!::_view.isInitialized) {
            inflater.inflate(
                R.layout.dashboard_fragment_kotlin,
                container,
                false
            )
        } else {
            _view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        context.hideNavIcons()
    }

    /**
     * After the outlet picker launched with 114 returns OK, it re-reads the stored outlet. If one
     * is set, it opens FoodCourtActivity with request code 111.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            loadSelectedOutlet()
            if (selectedOutlet != null) {
                startActivityForResult(
                    Intent(context, FoodCourtActivity::class.java), 111
                )
            }
        }
    }

    /**
     * Used by the timer tasks to post their runnables from the timer thread.
     */
    fun getHandler(): Handler {
        return handler
    }

    /**
     * Each category id stores a different "selected" value before opening the outlet picker with
     * 114: llDineInCat stores "1", llTakeAwayCat stores "2", and llDeliveryCat stores "3". The
     * result comes back to onActivityResult.
     */
    override fun onClick(v: View?) {
        val mIntent: Intent
        when (v!!.id) {
            R.id.includeOrders -> context.handleActivityRedirect(112)
            R.id.cvPoints -> {
                context.addFragment(
                    RewardsFragment(),
                    R.id.flMain,
                    true,
                    false,
                    false
                )
            }

            R.id.llTakeAwayCat -> {

                mIntent = Intent(context, SelectOutletActivity::class.java)
                PreferenceStore.instance.saveValue(
                    "selected",
                    "2"
                )
                startActivityForResult(
                    mIntent, 114
                )
            }

            R.id.llDeliveryCat -> {

                mIntent = Intent(context, SelectOutletActivity::class.java)
                PreferenceStore.instance.saveValue(
                    "selected",
                    "3"
                )
                startActivityForResult(
                    mIntent, 114
                )
            }

            R.id.llDineInCat -> {

                mIntent = Intent(context, SelectOutletActivity::class.java)
                PreferenceStore.instance.saveValue(
                    "selected",
                    "1"
                )
                startActivityForResult(
                    mIntent, 114
                )
            }

        }
    }
}
