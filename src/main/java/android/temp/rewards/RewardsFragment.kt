/*
 * Shows the rewards screen: a profile header, a horizontal strip of reward categories, a reward
 * list and the point balance. onViewCreated sets up the view once, starts three view-model loads
 * and then observes three LiveData results. Each result hides the loading view and goes to its own
 * handler. The category handler stores the list and schedules layoutCategories, which on the next
 * layout pass inflates one tappable item per category; tapping an item requests that category's
 * rewards. The reward-list handler rebuilds the adapter, whose taps open a detail page, and points
 * are cached in preferences for onResume.
 */
package android.temp.rewards

import android.os.Build
import android.os.Bundle
import android.temp.adapter.CategoryAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RewardCategoryData
import com.valberen.koufueat.datalayer.model.RewardCategoryResponse
import com.valberen.koufueat.datalayer.model.RewardDataCategoryName
import com.valberen.koufueat.datalayer.model.RewardListResponse
import com.valberen.koufueat.datalayer.model.RewardPointResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.CircleImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import retrofit2.Response

/**
 * View.OnClickListener is used only for the search row: onViewCreated registers the fragment on it
 * and onClick dispatches on the view id.
 */
class RewardsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreate from requireActivity(); the cast throws ClassCastException if the host is
     * not a DashboardKotlinActivity.
     */
    private lateinit var activity: DashboardKotlinActivity
    /**
     * Holds the first view created. onCreateView returns it on later calls, and onViewCreated
     * skips setup while it is set, so requests and observers are registered once.
     */
    private var rootView: View? = null
    private lateinit var viewModel: OrderListViewModel
    /**
     * Internal so other classes in the package can read it. It first gets an empty list in
     * updateProfileHeader, is replaced by each successful reward-list response, and is copied into
     * the search page's arguments.
     */
    internal lateinit var rewardList: List<RewardDataCategoryName>
    /**
     * Read by CategoryLayoutListener to size items; it stays empty until a category response
     * arrives.
     */
    internal lateinit var categoryList: List<RewardCategoryData>
    private lateinit var adapter: CategoryAdapter

    /**
     * Builds one category item, appends it to the strip and wires its tap. width is the scroll
     * view's measured width, which CategoryLayoutListener divides by the category count capped at
     * 4: 1080 px with 6 categories gives 270 px items, and with 3 categories gives 360 px.
     */
    private fun inflateCategoryView(catData: RewardCategoryData, width: Int) {
        val view = layoutInflater.inflate(R.layout.item_reward_category, null, false)
        val tvCategoryName =
            view.findViewById<View>(R.id.tvRewardCategoryName) as AppCompatTextView
        val ivRewardImage = view.findViewById<View>(R.id.ivRewardImage) as AppCompatImageView
        val llCategoryItem = view.findViewById<View>(R.id.llCategoryItem) as LinearLayout
        // The listener resizes the item after its first layout, once its layout params exist, and
        // then removes itself.
        val vto = llCategoryItem.viewTreeObserver
        val categoryLayoutListener = CategoryLayoutListener(llCategoryItem, this, width)
        vto.addOnGlobalLayoutListener(categoryLayoutListener)

        // The category id is a String; toInt throws NumberFormatException if it is not numeric.
        view.id = catData.id.toInt()
        tvCategoryName.text = catData.name
        catData.image
        // A tap requests that category's rewards with type "asc" and page "1".
        view.setOnClickListener {
            requestRewards("asc", catData.id, "1")
        }

        // First tries Picasso's cache only (OFFLINE). Whether that succeeds or fails, the callback
        // starts a second load with the default network policy, so the item can show a cached
        // image first and then the network image or the error drawable.
        Picasso.with(activity)
            .load(catData.image.toString())
            .networkPolicy(NetworkPolicy.OFFLINE)
            .placeholder(R.drawable.ic_notification)
            .into(ivRewardImage, object :
                Callback {
                override fun onSuccess() {
                    Picasso.with(activity)
                        .load(catData.image.toString())
                        .placeholder(R.drawable.ic_notification)
                        .error(R.drawable.ic_notification)
                        .into(ivRewardImage)
                }

                override fun onError() {
                    Picasso.with(activity)
                        .load(catData.image.toString())
                        .placeholder(R.drawable.ic_notification)
                        .error(R.drawable.ic_notification)
                        .into(ivRewardImage)
                }

            })

        // Items are appended and the container is never cleared, so each call adds one more item.
        requireView().findViewById<LinearLayout>(ResourceIds.llRewardCategories).addView(view)
    }


    /**
     * Building waits for a layout pass because measuredWidth is 0 before the scroll view is
     * measured.
     */
    private fun layoutCategories() {

        val vto = requireView().findViewById<HorizontalScrollView>(ResourceIds.hsvMainRewards).viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // The listener removes itself first so each call builds the strip once;
                // removeGlobalOnLayoutListener is the pre-Jelly Bean name of the same method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    requireView().findViewById<HorizontalScrollView>(ResourceIds.hsvMainRewards).viewTreeObserver.removeGlobalOnLayoutListener(this)
                } else {
                    requireView().findViewById<HorizontalScrollView>(ResourceIds.hsvMainRewards).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                // Each category item is sized from the scroll view's measured width
                val width = requireView().findViewById<HorizontalScrollView>(ResourceIds.hsvMainRewards).measuredWidth
                val height = requireView().findViewById<HorizontalScrollView>(ResourceIds.hsvMainRewards).measuredHeight
                // Uses categoryList as it stands when layout runs. When called from onViewCreated,
                // that is the empty list unless a category response has already replaced it.
                for (categoryData in categoryList) {
                    inflateCategoryView(categoryData, width)
                }

            }

        })


    }


    /**
     * Besides filling the header, this resets rewardList and categoryList to empty lists. This is
     * where both lateinit fields first get a value, and reading them earlier throws.
     */
    private fun updateProfileHeader() {
        rewardList = ArrayList()
        categoryList = ArrayList()
        val profileImage = PreferenceStore.instance.getSharedPreferences().getString("profile_image", "")!!
        // With a stored image URL, the initial is hidden and the picture loads into the round
        // view. Otherwise the initial shows the first letter of the trimmed first name ("Sam"
        // gives "S"), or "k" when the name is blank.
        if (profileImage.length > 0) {
            activity.findViewById<AppCompatTextView>(ResourceIds.tvProfileInitial).visibility = View.GONE
            Picasso.with(activity)
                .load(PreferenceStore.instance.getSharedPreferences().getString("profile_image", "")!!.toString())
                .placeholder(R.drawable.ic_placeholder)
                .into(activity.findViewById<CircleImageView>(ResourceIds.ivProfileImage))
        } else {
            activity.findViewById<AppCompatTextView>(ResourceIds.tvProfileInitial).visibility = View.VISIBLE
            val name = PreferenceStore.instance.getSharedPreferences().getString("first_name", "")!!
            if (name.trim().length > 0) {
                activity.findViewById<AppCompatTextView>(ResourceIds.tvProfileInitial).text =
                    PreferenceStore.instance.getSharedPreferences().getString("first_name", "k")!!.trim()
                        .substring(0, 1)
            } else {
                activity.findViewById<AppCompatTextView>(ResourceIds.tvProfileInitial).text = "k"
            }
        }
        activity.findViewById<RelativeLayout>(ResourceIds.rlProfileHeader).setOnClickListener {
            launchFragment(RewardsPointsFragment())
        }
    }

    /**
     * Runs only when the activity's getSuccessResponse accepts the result. body() is asserted
     * non-null with !!, so an accepted response with no body throws.
     */
    private fun handlePointsResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<RewardPointResponse>
            activity.showMessage(response.body()!!.message)
            val rewardPoint = (response.body() as RewardPointResponse?)?.data?.points
            // The template adds a trailing space, so 120 is stored as "120 "; onResume shows this
            // cached string.
            PreferenceStore.instance.saveValue("reward_points", "$rewardPoint ")
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvRewardPoints).text =
                (response.body() as RewardPointResponse?)?.data?.points
        }
    }

    /**
     * Replaces the category list, then schedules a layout pass that appends one item per category
     * to the strip.
     */
    private fun handleCategoryResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<RewardCategoryResponse>
            activity.showMessage(response.body()!!.message)
            categoryList = (response.body() as RewardCategoryResponse?)?.data!!.toList()
            layoutCategories()
        }
    }

    /**
     * An empty list shows the no-data view and hides the RecyclerView. Otherwise their visibility
     * is swapped and a new adapter is built and given the list.
     */
    private fun handleRewardListResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<RewardListResponse>
            activity.showMessage(response.body()!!.message)
            rewardList = (response.body() as RewardListResponse?)?.data!!.toList()

            if (rewardList.isEmpty()) {
                requireView().findViewById<View>(ResourceIds.viewNoData).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.rvRewards).visibility = View.GONE
            } else {
                requireView().findViewById<View>(ResourceIds.viewNoData).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ResourceIds.rvRewards).visibility = View.VISIBLE

                // listener gets the no-op CategoryItemAction. listener2 opens
                // RewardsDetailFragment with the tapped item serialized under "data" and the flag
                // "Isfrom" set to true.
                adapter = CategoryAdapter(
                    listener = CategoryItemAction,
                    listener2 = { item, pos, id ->
                        //Bundle data send to rewardsDetail page
                        val fragment: Fragment = RewardsDetailFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("data", item)
                        bundle.putBoolean("Isfrom", true)
                        fragment.arguments = bundle
                        launchFragment(fragment)
                    }
                )

                requireView().findViewById<RecyclerView>(ResourceIds.rvRewards).adapter = adapter
                adapter.setCategories(rewardList)
            }
        }
    }

    /**
     * requestPoints, requestCategories and requestRewards share one pattern. With a connection,
     * they show the loading view and start a view-model load; offline, they show a toast and no
     * loading view.
     */
    private fun requestPoints() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadHistory()
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    private fun requestCategories() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadOrderDetail()
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * The initial call in onViewCreated passes empty strings for all three arguments; category
     * taps pass "asc", the category id and "1".
     */
    private fun requestRewards(type: String, categoryId: String, pageNo: String) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadFilteredOrders(type,categoryId,pageNo)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * orderResult goes to the points handler, orderListResult to the reward list and historyResult
     * to the categories. The fragment itself, not its view, is the lifecycle owner.
     */
    private fun observeViewModel() {
        viewModel.orderResult.observe(this, { response ->
            activity.removeLoadingView()
            handlePointsResponse(response)
        })

        viewModel.orderListResult.observe(this, { response ->
            activity.removeLoadingView()
            handleRewardListResponse(response)
        })

        viewModel.historyResult.observe(this, { response ->
            activity.removeLoadingView()
            handleCategoryResponse(response)
        })
    }

    /**
     * All navigation goes through the activity's loadFragment into the flMain container.
     */
    private fun launchFragment(fragment: Fragment) {
        activity.loadFragment(fragment, R.id.flMain, true, false, false)
    }

    /**
     * Shows the points cached in preferences ("0" if none) on every resume; a later points
     * response overwrites the text.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvRewardPoints).text =
            PreferenceStore.instance.getSharedPreferences().getString("reward_points", "0")!!
        AppUtils.hideKeyboard(activity)
    }


    /**
     * The title is set on every view creation. The rest runs only the first time, and the three
     * loads start before observeViewModel registers its observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.setScreenTitle(ScreenName.REWARDS.name)
        if (rootView == null) {
            rootView = view
            requireView().findViewById<LinearLayout>(ResourceIds.llSearch).setOnClickListener(this)
            updateProfileHeader()
            if (requireView().findViewById<View?>(ResourceIds.hsvMainRewards) != null) {
                layoutCategories()
            }
            requestRewards("", "","")
            requestCategories()
            requestPoints()
            observeViewModel()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llSearch -> {
                //Bundle send to search page
                val fragment: Fragment = RewardSearchFragment()
                val bundle = Bundle()
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value and List is only an interface. It sends whatever was last
                // loaded, possibly an empty list, and the flag key here is "IsFrom".
                bundle.putSerializable("data", ArrayList(rewardList))
                bundle.putBoolean("IsFrom", true)
                fragment.arguments = bundle
                launchFragment(fragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        val application = requireActivity().applicationContext
        // The ViewModelProvider is scoped to this fragment, so the same OrderListViewModel, built
        // by the factory from the application context, survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            OrderListViewModelFactory(application)
        )[OrderListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Returning the retained rootView keeps its inflated children and any category items
        // already added.
        if (rootView != null) {
            return rootView
        }
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }


}
