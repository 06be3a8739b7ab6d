/*
 * Shows one reward's details, either an available reward the user can redeem or an
 * already-purchased one shown read-only, chosen by a boolean argument. onViewCreated reads the
 * arguments once and fills the text, image and terms web view. For redeemable rewards it also
 * wires the buttons and the LiveData observers. Redeeming posts the item id through the view
 * model, and a successful redeem result then triggers a reward points refresh, whose result is
 * saved to preferences and shown in the activity's points label. The inflated view is cached in
 * rootView, so a fragment returning from the back stack reuses it and skips setup.
 */
package android.temp.rewards

import android.annotation.SuppressLint
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.temp.util.ScreenName
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PointsRedeemResponse
import com.valberen.koufueat.datalayer.model.PurchaseRewardData
import com.valberen.koufueat.datalayer.model.RewardData
import com.valberen.koufueat.datalayer.model.RewardPointResponse
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import org.json.JSONException
import retrofit2.Response
import kotlin.reflect.KClass

class RewardsDetailFragment : Fragment() {

    /**
     * Holds the first inflated view; onCreateView returns it on later calls, and its being
     * non-null tells onViewCreated that setup has already run.
     */
    private var rootView: View? = null

    private lateinit var viewModel: OrderListViewModel

    /**
     * Set at the start of every onViewCreated; all the helper methods below use it, so none of
     * them may run before the view is created.
     */
    private lateinit var activity: DashboardKotlinActivity

    /**
     * Filled from the "data" argument only when isFrom is true; its id is what the redeem request
     * sends.
     */
    var rewardData: RewardData? = null

    /**
     * Read from the "Isfrom" argument; true selects the redeemable setup, false the read-only
     * purchased one.
     */
    var isFrom: Boolean = false;

    /**
     * Filled from the "data" argument only when isFrom is false.
     */
    var purchaseRewardData: PurchaseRewardData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on each view creation but does its setup only the first time, because rootView is
     * cached; the arguments bundle must be present or the non-null assertion throws.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.REWARDSDETAILS.name)
        if (rootView == null) {
            rootView = view
            // The view model is scoped to this fragment and built by its factory from the
            // application context.
            viewModel = ViewModelProviders.of(
                this, OrderListViewModelFactory(requireActivity().applicationContext)
            ).get(OrderListViewModel::class.java)
            val bundle = arguments

            // The points label lives in the activity's layout, not this fragment's, and shows the
            // cached value saved by the last points refresh, or "0" if none was saved.
            val tvRewardPoint = activity.findViewById<AppCompatTextView>(R.id.tvRewardPoint)
            // Cached reward points are read as a String, so only the first branch applies
            val pointsType: KClass<*> = String::class
            tvRewardPoint.text = when (pointsType) {
                String::class -> PreferenceStore.getSharedPreferences()
                    .getString("reward_points", "0") as String
                Int::class -> PreferenceStore.getSharedPreferences()
                    .getInt("reward_points", "0" as? Int ?: -1) as String
                Boolean::class -> PreferenceStore.getSharedPreferences()
                    .getBoolean("reward_points", false) as String
                Float::class -> PreferenceStore.getSharedPreferences()
                    .getFloat("reward_points", "0" as? Float ?: -1.0f) as String
                Long::class -> PreferenceStore.getSharedPreferences()
                    .getLong("reward_points", "0" as? Long ?: -1L) as String
                else -> throw UnsupportedOperationException("Not yet implemented")
            }

            // getBoolean returns false when the key is absent, so a missing flag takes the
            // purchased branch, which then expects a PurchaseRewardData under "data".
            isFrom = bundle!!.getBoolean("Isfrom")
            if (isFrom) {
                rewardData = bundle.getSerializable("data") as RewardData
                bindRewardDetails()
                setClickListeners()
                // Observers are registered once per fragment instance because this block runs only
                // while rootView is null, so returning to the screen adds no duplicates.
                observeViewModel()
                requireView().findViewById<AppCompatButton>(R.id.btnRedeem).text =
                    getString(R.string.redeem)
            } else {
                // Already-purchased rewards get no click listeners or observers, and the redeem
                // button is shown disabled with the redeemed label.
                purchaseRewardData = bundle.getSerializable("data") as PurchaseRewardData
                bindPurchaseDetails()
                requireView().findViewById<AppCompatButton>(R.id.btnRedeem).text = getString(R.string.redeemed)
                requireView().findViewById<AppCompatButton>(R.id.btnRedeem).isEnabled = false
                requireView().findViewById<WebView>(R.id.detailsWebView).settings.javaScriptEnabled = true
                // When the terms are null, a few non-breaking spaces and a dash are shown instead.
                requireView().findViewById<WebView>(R.id.detailsWebView).loadData(purchaseRewardData?.terms_condition ?:"&nbsp;&nbsp;&nbsp;-","text/html; charset=utf-8", "UTF-8")
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returning the cached rootView keeps the previous view and its bound data; inflating with
        // attachToRoot false leaves attaching to the fragment manager.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_rewards_detail, container, false)
        } else rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
    Set listeners for click listeners.
    */
    private fun setClickListeners() {
        // The retry area also belongs to the activity layout; tapping it opens the reward points
        // screen.
        activity.findViewById<ConstraintLayout>(R.id.listRetry).setOnClickListener { onDetailsClick(it) }

        requireView().findViewById<AppCompatButton>(R.id.btnRedeem).setOnClickListener { onRedeemClick(it) }
    }

    /*
    Function to open the reward points screen
    */
    private fun onDetailsClick(it: View) {
      // Replaces the content of flMain with a new RewardsPointsFragment, passing the three flags
      // to the activity's replaceFragment as given.
      activity.replaceFragment(
          RewardsPointsFragment(),
          R.id.flMain,
          true,
          false,
          false
      )
    }

    /*
    Function to handle onclick of redeem button
    */
    private fun onRedeemClick(it: View) {
        // The redeem request carries a single field, item_id, taken from rewardData; the assertion
        // holds because this listener is set only on the redeemable branch, where rewardData is
        // assigned first.
        val reqMap = HashMap<String, String>()
        try {
            reqMap["item_id"] = rewardData!!.id
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        redeemReward(reqMap)
    }

    /*
    Observe the view model responses
    */
    private fun observeViewModel() {

        // Both observers hide the loading view that redeemReward or fetchRewardPoints showed;
        // completedResult carries redeem results and orderResult carries points refreshes.
        viewModel.completedResult.observe(this) { completedResult ->
            activity.dismissLoadingView()
            handleRedeemResponse(completedResult)
        }
        viewModel.orderResult.observe(this) { completedResult ->
            activity.dismissLoadingView()
            handleRewardPointsResponse(completedResult)
        }
    }

    /*
    Function to handle reward points response
    */
    private fun handleRewardPointsResponse(completedResult: ItemLiveData<Any, Response<Any>>) {
        // The activity's getSuccessResponse decides whether the result counts as a success; only
        // then is the body cast and read.
        if (activity.getSuccessResponse(completedResult, viewModel)) {
            val response = completedResult.response as Response<RewardPointResponse>
            activity.showMessage(response.body()!!.message)
            // Points are stored as text so the String branch below reads them back; a points value
            // of 120 is saved as "120 " with a trailing space.
            PreferenceStore.saveValue("reward_points", "${response.body()?.data?.points} ")
            // Cached reward points are read as a String, so only the first branch applies
            val pointsType: KClass<*> = String::class
            activity.findViewById<AppCompatTextView>(R.id.tvRewardPoint)
                .text = when (pointsType) {
                String::class -> PreferenceStore.getSharedPreferences()
                    .getString("reward_points", "0") as String
                Int::class -> PreferenceStore.getSharedPreferences()
                    .getInt("reward_points", "0" as? Int ?: -1) as String
                Boolean::class -> PreferenceStore.getSharedPreferences()
                    .getBoolean("reward_points", false) as String
                Float::class -> PreferenceStore.getSharedPreferences()
                    .getFloat("reward_points", "0" as? Float ?: -1.0f) as String
                Long::class -> PreferenceStore.getSharedPreferences()
                    .getLong("reward_points", "0" as? Long ?: -1L) as String
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }
    /*
    Function to handle redeem response
    */
    private fun handleRedeemResponse(completedResult: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(completedResult, viewModel)) {
            val response = completedResult.response as Response<PointsRedeemResponse>
            // Any status other than "failure", including a missing one, triggers the points
            // refresh, locks the button as redeemed and toasts the returned data.
            if (response.body()?.status != "failure") {
                fetchRewardPoints()
                requireView().findViewById<AppCompatButton>(R.id.btnRedeem).isEnabled = false
                requireView().findViewById<AppCompatButton>(R.id.btnRedeem).text = getString(R.string.redeemed)
                AndroidUtils.showToast(activity,response.body()!!.data,Toast.LENGTH_LONG,true)
            }
            // The server message is shown for every successful response, whether or not the redeem
            // status was failure.
            activity.showMessage(response.body()!!.message)
        }
    }

    /*
    Function to call redeem api
    */
    private fun redeemReward(body: Map<String, String>) {
        // Without a connection nothing is sent and no loading view is shown, so no observer fires
        // and the button stays enabled for another try.
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.loadCompletedOrders(body)
        } else {
            AndroidUtils.showToast(
                activity,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /*
    Function to call reward points api
    */
    private fun fetchRewardPoints() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            // The result arrives on orderResult and is handled by handleRewardPointsResponse.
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

    /*
    Function to bind the details
    */
    private fun bindRewardDetails() {
        requireView().findViewById<AppCompatTextView>(R.id.tvItemName).text = rewardData?.title
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).text = rewardData?.description
        // Points are set directly as text, so they appear exactly as the reward data holds them.
        requireView().findViewById<AppCompatTextView>(R.id.tvPoints).text = rewardData?.points
        val request = Picasso.with(activity).load(rewardData?.image)
        // The first request uses NetworkPolicy.OFFLINE, which lets Picasso serve the image only
        // from its cache; on a miss the callback below falls back to a normal load.
        request.networkPolicy(NetworkPolicy.OFFLINE)
        request.placeholder(R.drawable.ic_placeholder)
        request.into(requireView().findViewById<AppCompatImageView>(R.id.imgItem), object : Callback {
            // Retries the load from the network when the offline load fails
            override fun onError() {
                val retry = Picasso.with(activity).load(rewardData?.image)
                retry.placeholder(R.drawable.ic_placeholder)
                // The retry also uses the placeholder as its error image, so a failed network load
                // still leaves the placeholder in place.
                retry.error(R.drawable.ic_placeholder)
                // If rootView is null the retry is dropped instead of throwing.
                retry.into(rootView?.findViewById<AppCompatImageView>(R.id.imgItem) ?: return)
            }

            override fun onSuccess() {}

        })
        // Same terms display as the purchased branch, reading terms_condition from rewardData.
        requireView().findViewById<WebView>(R.id.detailsWebView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.detailsWebView).loadData(rewardData?.terms_condition ?:"&nbsp;&nbsp;&nbsp;-","text/html; charset=utf-8", "UTF-8")
    }

    /*
Function to bind the details
*/
    private fun bindPurchaseDetails() {
        // Title, description and image come from the nested additional_info, while points are read
        // from purchaseRewardData itself.
        requireView().findViewById<AppCompatTextView>(R.id.tvItemName).text =
            purchaseRewardData?.additional_info?.title
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).text =
            purchaseRewardData?.additional_info?.description
        requireView().findViewById<AppCompatTextView>(R.id.tvPoints).text = purchaseRewardData?.points
        val request = Picasso.with(activity)
            .load(purchaseRewardData?.additional_info?.image)
        // Same cache-first image load with a network retry as bindRewardDetails; the terms for
        // this branch are loaded by onViewCreated after this call.
        request.networkPolicy(NetworkPolicy.OFFLINE)
        request.placeholder(R.drawable.ic_placeholder)
        request.into(requireView().findViewById<AppCompatImageView>(R.id.imgItem), object : Callback {
            // Retries the load from the network when the offline load fails
            override fun onError() {
                val retry = Picasso.with(activity).load(purchaseRewardData?.additional_info?.image)
                retry.placeholder(R.drawable.ic_placeholder)
                retry.error(R.drawable.ic_placeholder)
                retry.into(rootView?.findViewById<AppCompatImageView>(R.id.imgItem) ?: return)
            }

            override fun onSuccess() {}

        })
    }
}
