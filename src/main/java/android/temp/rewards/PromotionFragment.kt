/*
 * Lists promotion banners grouped by the month in which each was created. onCreate gets the host
 * activity and a LoginViewModel2 from its factory. On the first view creation only, onViewCreated
 * requests banners of the "latest_happenings" group and observes getBannersResult. Each result
 * hides the loading view. When getSuccessResponse accepts the result, the banners are grouped
 * under "MMM yyyy" keys, the keys are sorted with DateTitleComparator, and both are given to
 * MonthPromotionAdapter. The adapter callback maps a group and child position back to one banner
 * and opens PromotionDetailFragment for it.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.LoginViewModelFactory2
import android.temp.viewmodel.LoginViewModel2
import android.temp.adapter.MonthPromotionAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData
import com.valberen.koufueat.datalayer.model.BannersResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 */
class PromotionFragment : Fragment(), View.OnClickListener {
    private lateinit var activity: DashboardKotlinActivity
    private lateinit var viewModel: LoginViewModel2
    private var rootView: View? = null
    private var dataList: MutableList<BannersData>? = null
    private var adapter: MonthPromotionAdapter? = null
    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved in onCreate, so every later callback, including the observer, can use it
        // without calling requireActivity again.
        activity = requireActivity() as DashboardKotlinActivity
        val factory = LoginViewModelFactory2(requireActivity().applicationContext)
        viewModel = ViewModelProviders.of(this, factory).get(LoginViewModel2::class.java)
    }

    /**
     * Init data list
     */
    private fun initDataList() {
        dataList = mutableListOf()
    }

    /**
     * Observe callback
     */
    private fun handleBannerResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val bannersResponse = (data.response as Response<BannersResponse>).body()
            // The non-null assertion throws when the body or its data list is null, even after
            // getSuccessResponse accepted the result.
            dataList = bannersResponse?.data!!.toMutableList()
            val dateTimeMap = groupBannersByMonth(dataList!!)
            // HashMap keys have no defined order, so they are copied into a list and sorted; the
            // adapter's group positions index this sorted list.
            val sortedMapKeys = ArrayList(dateTimeMap.keys)
            Collections.sort(sortedMapKeys, DateTitleComparator())
            // groupPosition picks a month key from sortedMapKeys and childPosition picks a banner
            // inside that month's list; the third argument is ignored, and both positions are
            // asserted non-null.
            val expandCollapseListener: (Int?, Int?, Int?) -> Unit =
                { groupPosition, childPosition, _ ->
                    val mTitle = sortedMapKeys[groupPosition!!]
                    val data = dateTimeMap[mTitle]
                    val contentFragment = PromotionDetailFragment.newInstance(
                        data?.get(childPosition!!)
                    )
                    activity.replaceFragment(
                        contentFragment,
                        R.id.flMain,
                        true,
                        false,
                        false
                    )
                }
            adapter = MonthPromotionAdapter(
                sortedMapKeys,
                dateTimeMap,
                expandCollapseListener
            )
            requireView().findViewById<RecyclerView>(ResourceIds.rvPromotions).adapter = adapter
        }
    }

    /**
     * Builds a map from a month label to the banners created in that month, keeping each month's
     * banners in input order; for example, two banners whose created_date falls in the same local
     * month end up in one list under one key.
     */
    fun groupBannersByMonth(dataList: List<BannersData>): MutableMap<String, MutableList<BannersData>> {
        val dateTimeMap: MutableMap<String, MutableList<BannersData>> =
            HashMap<String, MutableList<BannersData>>()

        for (data in dataList) {
            // created_date is read as GMT in the "yyyy-MM-dd HH:mm:ss" form, and parse throws a
            // ParseException for any other shape, which stops the whole grouping.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val date = dateFormat.parse(data.created_date)
            val timeFormat = SimpleDateFormat("MMM yyyy")
            // The month is taken in the device's time zone, so a banner created at GMT midnight on
            // the first of a month is keyed under the previous month on a device west of GMT.
            timeFormat.timeZone = TimeZone.getDefault()
            val dateTimeKey = timeFormat.format(date)
            // The label is also written back into each banner, so the input objects are changed as
            // a side effect.
            data.formatted_time = dateTimeKey
            val dateTime = data.formatted_time
            if (dateTimeMap.containsKey(dateTime)) {
                dateTimeMap[dateTime]?.add(data)
            } else {
                val dataList: MutableList<BannersData> = ArrayList()
                dataList.add(data)
                dateTimeMap[dateTime] = dataList
            }
        }

        return dateTimeMap
    }

    /**
     * Observe view model
     */
    private fun observeViewModel() {
        val observer =
            Observer<ItemLiveData<Any, Response<Any>>> { response ->
                activity.hideLoadingView()
                handleBannerResponse(response)
            }
        // This runs once per fragment instance because of the rootView guard; LiveData passes its
        // latest value to the new observer, so a result that is already there is still shown.
        viewModel.getBannersResult().observe(this, observer)
    }


    /**
     * API call for get banners
     */
    private fun fetchBanners() {
        // Offline, only an error toast appears; no loading view is shown and no request is made.
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            val param = JSONArray()
            param.put("latest_happenings")
            val jsonObject = JSONObject()
            jsonObject.put("banner_group_code", param)
            val locale = PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            ) as String

            // The request body is {"banner_group_code":["latest_happenings"]}, and the stored
            // locale preference, which defaults to "1", is resolved first.
            viewModel.loadBanners(
                AndroidUtils.resolveLocale(activity, locale.toString()),
                jsonObject
            )
        } else {
            val message = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(activity, message, isError = true)
        }
    }

    /**
     * On view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.setScreenTitle(ScreenName.PROMOTION.name)
        // The fetch and the observer registration happen only for the first view, so a fragment
        // that returns from the back stack keeps its list without reloading.
        if (rootView == null) {
            rootView = view
            initDataList()
            setupViews()
            fetchBanners()
            observeViewModel()
        }
    }

    /**
     * Setup views
     */
    private fun setupViews() {

    }


    /**
     * On create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the cached view keeps the RecyclerView and its adapter on return, which fits
        // the skipped setup in onViewCreated.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_promotion_fragmentkt, container, false)
        } else {
            rootView
        }
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On click
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }
}
