/*
 * Lets the user pick an outlet near an address. The address comes from saved preferences, a picked
 * search suggestion or a device location fix, and the view model is asked for outlets around it,
 * shown as an all-outlets list and a favourites list. Responses arrive through four view-model
 * LiveData streams, each routed to a handler that splits the outlets, filters them by range and
 * availability, sorts them by distance and binds the lists. The active address lives in
 * addressData and the "temp_address" preference, and the lateinit list fields are shared by all
 * handlers, so initViews must run before any response is delivered. Current orders, when present,
 * rotate in a pager driven by a Timer that posts to a main-thread Handler.
 */
package com.valberen.koufueat.ui.activitykt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AddressResponse
import com.valberen.koufueat.datalayer.model.CurrentOrderData
import com.valberen.koufueat.datalayer.model.CurrentOrderResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.OutletNewData
import com.valberen.koufueat.datalayer.model.OutletNewResponse
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.datalayer.model.Result
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.DebugLog
import com.valberen.koufueat.views.CustomButton
import com.valberen.koufueat.views.HomeViewModel
import android.temp.adapter.AddressDropdownAdapter
import android.temp.adapter.OutletAdapter2
import android.temp.adapter2.OrderStatusAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.PermissionUtils
import android.temp.viewmodel.FragmentViewModelFactory
import retrofit2.Response
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Screen activity that is also the click listener for its header, search and favourites controls,
 * and the LocationListener for one-shot platform location fixes.
 */
class SelectOutletActivity : BaseActivity(), View.OnClickListener, LocationListener {

    /**
     * Orders outlets by ascending value_in_km, which updateRestaurantLists fills with the rounded
     * distance in kilometres; used for the general outlet list.
     */
    class OutletDistanceComparator : Comparator<OutletNewData> {
        override fun compare(o1: OutletNewData, o2: OutletNewData): Int {
            return compareValues(o1.value_in_km, o2.value_in_km)
        }
    }

    /**
     * Same ascending value_in_km ordering, applied to the favourites list; equal distances compare
     * as equal, so sortWith keeps their server order.
     */
    class OutletDistanceSortComparator : Comparator<OutletNewData> {
        override fun compare(o1: OutletNewData, o2: OutletNewData): Int {
            return compareValues(o1.value_in_km, o2.value_in_km)
        }
    }

    /**
     * Created on the first non-empty current-order response; onPause cancels it without clearing
     * the field, which is how onResume knows to start a fresh one.
     */
    private var slideTimer: Timer? = null

    /**
     * Next pager page the runnable will show; it is advanced after each move and reset to 0 when
     * it reaches currentOrders.size.
     */
    private var pageIndex = 0
    /**
     * Adapter for the all-outlets RecyclerView (rvRestaurantFav); created on the first outlet
     * response and reused afterwards.
     */
    private var adapter: OutletAdapter2? = null
    /**
     * Adapter for the favourites RecyclerView (rvRestaurantFav1); its click callback also handles
     * the unfavourite action.
     */
    private var adapterFavourite: OutletAdapter2? = null
    /**
     * Address used for outlet requests and distances; set only by loadSavedAddress or a picked
     * suggestion, so readers check isInitialized first, and calculateDistance is called only
     * inside such a check.
     */
    private lateinit var addressData: AddressData
    /**
     * Raw results of the last address search; dropdown positions index into this list.
     */
    private lateinit var lstData: List<Result>
    /**
     * Address strings collected from the last search, in result order.
     */
    private lateinit var lstAddress: MutableList<String>
    private lateinit var locationManager: LocationManager
    /**
     * Request code shared by the runtime permission request and the app-settings screen, so both
     * return paths lead back to starting location updates.
     */
    private val PERMISSION_REQUEST_CODE = 1001
    private var mAdapter: OrderStatusAdapter? = null
    /**
     * Backing list handed to OrderStatusAdapter; it is cleared and refilled in place so the
     * existing adapter sees the new data after notifyDataSetChanged.
     */
    private var currentOrders: MutableList<CurrentOrderData> = mutableListOf()
    /**
     * Created with the activity on the main thread, so runnables posted from the Timer's
     * background thread run on the UI thread, where the ViewPager may be touched.
     */
    val handler = Handler()

    // Moves the current-order pager to the next page, wrapping back to the first one.
    private val runnable = Runnable {
        // Example with 3 orders: pages 0, 1 and 2 are shown in turn, then pageIndex is 3 and wraps
        // back to 0.
        if (pageIndex == currentOrders.size) {
            pageIndex = 0
        }
        // Post-increment shows the current index and leaves the next one for the following tick,
        // with smooth scrolling.
        findViewById<ViewPager>(R.id.pager).setCurrentItem(pageIndex++, true)
    }

    /**
     * Non-favourite outlets from the last outlet response; distances are written into these
     * objects.
     */
    private lateinit var lstRestaurantData: MutableList<OutletNewData>
    /**
     * Favourite outlets (is_favorite == 1) from the last outlet response.
     */
    private lateinit var lstRestaurantDataFav: MutableList<OutletNewData>
    /**
     * Non-favourites that passed the range and availability filters; this is what the general list
     * shows when coordinates are known.
     */
    private lateinit var lstRestaurantDataActual: MutableList<OutletNewData>
    /**
     * Favourites that passed the availability filter; also read by the cvFav toggle to choose
     * between the list and the empty message.
     */
    private lateinit var lstRestaurantDataFavActual: MutableList<OutletNewData>

    private lateinit var viewModel: HomeViewModel
    private lateinit var locationRequest: LocationRequest

    /**
     * Coarse and fine location are requested together, and hasPermissions gates location updates
     * on this same array.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun getLayoutResId(): Int? =
        R.layout.activity_select_outlet

    /**
     * Handles the current-orders response: refills currentOrders, binds or refreshes the pager,
     * starts the rotation timer, and hides the section when the list is empty or absent.
     */
    private fun handleCurrentOrderResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            // The unchecked cast relies on this stream carrying current-order responses, as wired
            // in observeViewModel.
            val tempResponse = it.response as Response<CurrentOrderResponse>
            if (tempResponse.body()?.data != null) {
                currentOrders.clear()
                // The null check above covers this read of the same body, so the !! does not fail
                // here.
                currentOrders.addAll(tempResponse.body()?.data!!.toMutableList())
                if (currentOrders.size > 0) {
                    val slideAnimation: Animation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation)
                    findViewById<View>(R.id.viewBlink).startAnimation(slideAnimation)
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        // The adapter is built once around currentOrders itself; later responses
                        // only refresh it.
                        mAdapter = OrderStatusAdapter(this, currentOrders) { position: Int ->
                            val resultIntent = Intent()
                            val orderType = currentOrders[position].order_type
                            // Tapping an order closes this screen with result code 111; order_type
                            // 3 asks the caller to redirect to 113, any other type to 112.
                            if (Integer.valueOf(orderType) == 3) {
                                resultIntent.putExtra("redirect_to", 113)
                            } else {
                                resultIntent.putExtra("redirect_to", 112)
                            }
                            setResult(111, resultIntent)
                            finish()
                        }
                        findViewById<ViewPager>(R.id.pager).adapter = mAdapter
                        findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 1
                    }

                    // The first response creates the timer: first tick after 4 s, then every 4 s.
                    // Removing callbacks before posting keeps at most one pending page change if
                    // the main thread falls behind.
                    if (slideTimer == null) {
                        slideTimer = Timer()
                        slideTimer?.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    handler.removeCallbacks(runnable)
                                    handler.post(runnable)
                                }
                            }, 4000L, 4000L
                        )
                    } else {
                        // With a timer already running, one extra move is queued; it runs after
                        // this method returns, so it reads the pageIndex of 0 set below and shows
                        // page 0.
                        handler.post(runnable)
                    }
                    pageIndex = 0
                    findViewById<ViewPager>(R.id.pager).setCurrentItem(pageIndex, false)
                    findViewById<View>(R.id.llCurrentOrder).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.llCurrentOrder).visibility = View.GONE
                }
            } else {
                // A response without data stops and drops the timer, so a later response with
                // orders builds a new one.
                if (slideTimer != null) {
                    slideTimer!!.cancel()
                    slideTimer = null
                }
                findViewById<View>(R.id.llCurrentOrder).visibility = View.GONE
            }
        }
    }

    /**
     * Handles the result of an unfavourite request: empties all four outlet lists, shows the
     * removal toast, and requests outlets again with the stored category and 'selected' tag to
     * rebuild both lists.
     */
    private fun handleFavouriteResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            lstRestaurantData.clear()
            lstRestaurantDataFav.clear()
            lstRestaurantDataActual.clear()
            lstRestaurantDataFavActual.clear()
            AndroidUtils.showToast(this, getString(R.string.msg_outlet_removed_from_favourite), showCustom = true)
            val preferences = PreferenceStore.sharedPreferences
            val locale = AndroidUtils.resolveLocale(this, preferences.getString("LocaleKoufu", "1")!!.toString())
            // With a known address the reload sends its coordinates and olddata true; without one
            // it sends empty coordinates and false, matching refreshOutlets.
            if (this::addressData.isInitialized) {
                loadMenuFromPreferences(
                    locale,
                    this.addressData.lat,
                    this.addressData.long,
                    true,
                    preferences.getString("category_selected", "2")!!,
                    preferences.getString("selected", "0")!!
                )
            } else {
                loadMenuFromPreferences(
                    locale,
                    "",
                    "",
                    false,
                    preferences.getString("category_selected", "2")!!,
                    preferences.getString("selected", "0")!!
                )
            }
        }
    }

    /**
     * Handles the outlet list response by splitting outlets into favourites and the rest, then
     * hands off to updateRestaurantLists.
     */
    private fun handleOutletListResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            // All four lists are cleared first so each response replaces the previous result
            // instead of appending to it; the filtered lists are rebuilt in updateRestaurantLists.
            this.lstRestaurantDataFav.clear()
            this.lstRestaurantDataFavActual.clear()
            this.lstRestaurantData.clear()
            this.lstRestaurantDataActual.clear()

            val tempResponse = it.response as Response<OutletNewResponse>
            // A successful response is expected to carry a body; a null body throws here.
            val response: OutletNewResponse = tempResponse.body()!!
            val dataList = response.data
            for (i in dataList.indices) {
                val outletNewData: OutletNewData = dataList[i]
                // Only is_favorite == 1 counts as a favourite; any other value, including the "2"
                // this screen sends when unfavouriting, goes to the general list.
                if (outletNewData.is_favorite == 1) this.lstRestaurantDataFav.add(outletNewData)
                else this.lstRestaurantData.add(outletNewData)
            }

            updateRestaurantLists()
        }
    }

    /**
     * Handles an address search: stores the results, binds them to the search box's dropdown and
     * opens it.
     */
    private fun handleAddressSearchResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            val tempResponse = it.response as Response<AddressResponse>
            lstData = tempResponse.body()?.results!!

            lstAddress.clear()
            lstAddress = ArrayList()
            // Collects each result's ADDRESS in search order.
            for (i in lstData.indices) {
                lstAddress.add(lstData[i].ADDRESS)
            }
            // The adapter gets a copy of lstData, and onAddressSuggestionClick reads lstData by
            // the same position, so the two must keep the same order.
            val arrayAdapter = AddressDropdownAdapter(this, lstData.toMutableList(), R.layout.dropdown, R.id.text1)
            findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setAdapter(arrayAdapter)
            findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).showDropDown()
        }
    }

    /**
     * Turns a picked suggestion into the active address: builds a display street name, saves the
     * address as "temp_address", clears the search box, and requests outlets for the new
     * coordinates.
     */
    private fun onAddressSuggestionClick(
        activity: SelectOutletActivity,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Example: BLK_NO "10", ROAD_NAME "Main Rd", BUILDING "" gives "10 Main Rd," after trim;
        // with BLK_NO and ROAD_NAME empty and BUILDING "Hub" the text " , Hub" trims to ", Hub"
        // and is stripped below to "Hub".
        var fullAddress =
            (activity.lstData[position].BLK_NO + " " + activity.lstData[position].ROAD_NAME + ", " + activity.lstData[position].BUILDING).trim { it <= ' ' }
        if (fullAddress.startsWith(",")) {
            fullAddress = fullAddress.substring(1).trim { it <= ' ' }
        }
        val streetName = AppUtils.convert(fullAddress)
        val model = activity.lstData[position]
        // Arguments follow AddressData's constructor order; coordinates and postal code come
        // straight from the search result.
        val addressData = AddressData(
            "2",
            "",
            "",
            model.ADDRESS,
            model.LATITUDE,
            model.LONGITUDE,
            model.POSTAL,
            streetName,
            ""
        )

        activity.addressData = addressData
        val json: String = Gson().toJson(activity.addressData)
        // Saved under "temp_address", which loadSavedAddress reads after "default_address", so
        // this pick overrides the default on later loads.
        PreferenceStore.saveValue("temp_address", json)
        activity.findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setText("")
        activity.findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).dismissDropDown()
        AppUtils.hideKeyboard(activity)
        // Fresh lists are installed before the request; the adapters keep showing what they last
        // received until the response arrives.
        activity.lstRestaurantData = ArrayList()
        activity.lstRestaurantDataFav = ArrayList()
        activity.lstRestaurantDataActual = ArrayList()
        activity.lstRestaurantDataFavActual = ArrayList()

        val preferences = PreferenceStore.sharedPreferences
        val locale = AndroidUtils.resolveLocale(activity, preferences.getString("LocaleKoufu", "1")!!.toString())
        // The category is forced to "2" for a picked address, while the 'selected' tag comes from
        // preferences.
        activity.loadMenuFromPreferences(
            locale,
            model.LATITUDE,
            model.LONGITUDE,
            true,
            "2",
            preferences.getString("selected", "0")!!
        )
        // Refreshes the header label right away instead of waiting for the outlet response.
        activity.updateAddressView()
    }

    /**
     * Positive action of the rationale dialog shown after a denial when Android reports no
     * rationale is needed. It opens the app details settings, and returning from them lands in
     * onActivityResult under PERMISSION_REQUEST_CODE, where permission is checked again. If the
     * rationale flag is set, it asks for the permissions directly instead. Below API 23 it does
     * nothing.
     */
    private fun onLocationPermissionClick(activity: SelectOutletActivity, dialogView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts(
                    "package",
                    activity.packageName,
                    null
                )
                intent.data = uri
                activity.startActivityForResult(intent, activity.PERMISSION_REQUEST_CODE)
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    activity.locationPermissions, activity.PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Positive action of the second rationale dialog; passes the same permission request code on
     * to AndroidUtils.openAppSettings.
     */
    private fun onPermissionRetryClick(activity: SelectOutletActivity, permissionRequestCode: Int, dialogView: View) {
        AndroidUtils.openAppSettings(activity, permissionRequestCode)
    }

    /**
     * Starts an address search whose result returns through addressLiveData to
     * handleAddressSearchResponse; without a network only a toast is shown.
     */
    private fun searchOutlets(query: String) {
        if (AndroidUtils.isNetworkConnected(this)) {
            viewModel.fetchAddress(query)
        } else {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), showCustom = true)
        }
    }

    /**
     * Calls the view model's fetchLocale, whose LiveData is observed as the current-orders
     * response; onResume calls this only for logged-in users.
     */
    private fun loadOutlets() {
        if (AndroidUtils.isNetworkConnected(this)) {
            viewModel.fetchLocale()
        } else {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), showCustom = true)
        }
    }

    /**
     * Sends the favourite change; the loading view shown here is hidden in onFavouriteLiveData
     * when orderLiveData answers.
     */
    private fun updateFavourite(postBody: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            val activePrefs = PreferenceStore.sharedPreferences
            val localeKoufu = activePrefs.getString("LocaleKoufu", "1")!!
            val locale = AndroidUtils.resolveLocale(this, localeKoufu.toString())
            viewModel.submitOrder(
                locale,
                postBody
            )
        } else {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), showCustom = true)
        }
    }

    /**
     * Single entry point for outlet requests. Shows the loading view, which onOutletLiveData
     * hides, and passes coordinates, the olddata flag, category and tag through to fetchMenu.
     * Without a network it only shows a toast, so no loading view is left showing.
     */
    private fun loadMenuFromPreferences(
        locale: String,
        latitude: String,
        longitude: String,
        olddata: Boolean,
        category_selected: String,
        selected: String
    ) {
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            AppUtils.setEnabled(true)
            viewModel.fetchMenu(
                locale,
                latitude,
                longitude,
                olddata,
                category_selected,
                selected
            )
        } else {
            AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), showCustom = true)
        }
    }

    /**
     * Registers this activity with each enabled provider, with no minimum time or distance;
     * onLocationChanged unregisters after the first fix. Both permissions are required, but
     * checkLocationSettings always returns true, so the settings check never blocks registration.
     */
    private fun startLocationUpdates() {
        if (PermissionUtils.hasPermissions(this, locationPermissions) && checkLocationSettings()) {
            // locationManager is assigned only here, which is why onDestroy checks isInitialized
            // before removing updates.
            locationManager = applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, this)
            }

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this)
            }
        }
    }

    /**
     * Searches addresses as the user types.
     */
    private fun setupSearchBox() {
        findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // While a picked suggestion fills the text, isPerformingCompletion is true; the
                // dropdown is then closed and no new search starts.
                if (findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).isPerformingCompletion) {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).dismissDropDown()
                } else {
                    // Searches only from four characters up: "abc" is ignored, while "abcd" and
                    // every further change send a request.
                    if (s.toString().length > 3) {
                        searchOutlets(s.toString())
                    }
                }
            }
        })
    }

    /**
     * All six controls route to onClick, which dispatches on view id.
     */
    private fun setupClickListeners() {
        findViewById<AppCompatImageView>(R.id.img_clear).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<CustomButton>(R.id.btn_enter_new_address).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_current_location).setOnClickListener(this)
        findViewById<CardView>(R.id.cvFav).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener(this)
    }

    /**
     * Routes each view-model stream to its handler, with this activity as lifecycle owner, so
     * values are delivered only while it is at least started. orderLiveData carries favourite
     * updates and localeLiveData carries current orders.
     */
    private fun observeViewModel() {
        viewModel.menuLiveData.observe(this) { onOutletLiveData(it) }
        viewModel.addressLiveData.observe(this) { onAddressLiveData(it) }
        viewModel.orderLiveData.observe(this) { onFavouriteLiveData(it) }
        viewModel.localeLiveData.observe(this) { onCurrentOrderLiveData(it) }
    }

    private fun onAddressLiveData(it: ItemLiveData<Any, Response<Any>>) {
        handleAddressSearchResponse(it)
    }

    private fun onFavouriteLiveData(it: ItemLiveData<Any, Response<Any>>) {
        hideLoadingView()
        handleFavouriteResponse(it)
    }

    private fun onCurrentOrderLiveData(it: ItemLiveData<Any, Response<Any>>) {
        handleCurrentOrderResponse(it)
    }

    private fun onOutletLiveData(it: ItemLiveData<Any, Response<Any>>) {
        hideLoadingView()
        handleOutletListResponse(it)
    }

    /**
     * Shows the active address with the selection icon, or shows the prompt text and hides the
     * icon when no address is set or its text is null or empty.
     */
    private fun updateAddressView() {
        if (this::addressData.isInitialized) {
            val address = addressData.address
            if (!address.isNullOrEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_location).text = addressData.address
                findViewById<AppCompatImageView>(R.id.img_select_location).visibility = View.VISIBLE
                return
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_location).text = getString(R.string.txt_select_location)
        findViewById<AppCompatImageView>(R.id.img_select_location).visibility = View.GONE
    }

    /**
     * Binds outlets to the two adapters. With an address that has coordinates, it computes
     * distances, keeps non-favourites within their takeaway range, keeps both lists only for the
     * 'selected' tag, sorts by distance and sets the empty state. Without coordinates or without
     * an address, the raw lists are shown unfiltered and unsorted.
     */
    private fun updateRestaurantLists() {
        if (adapter == null) {
            // Tapping an outlet in the general list saves its JSON as the selected outlet, records
            // the favourite flag ("1" for a favourite, otherwise "2") and opens FoodCourtActivity
            // with request code 111.
            adapter = OutletAdapter2 { outlet: OutletNewData, position: Int, action: Int ->
                AppUtils.hideKeyboard(this)
                val outletDetails: String = Gson().toJson(outlet)
                PreferenceStore.saveValue("selected_outlet_details", outletDetails)
                if (outlet.is_favorite == 1) PreferenceStore.saveValue("Selected_outlet_name_fav", "1")
                else PreferenceStore.saveValue("Selected_outlet_name_fav", "2")
                startActivityForResult(
                    Intent(
                        this@SelectOutletActivity, FoodCourtActivity::class.java
                    ), 111
                )
            }
            findViewById<RecyclerView>(R.id.rvRestaurantFav).adapter = adapter
        }

        if (adapterFavourite == null) {
            // action 0 is a plain tap that opens the outlet the same way as the general list; the
            // delete icon id unfavourites it.
            adapterFavourite = OutletAdapter2 { outlet: OutletNewData, position: Int, action: Int ->
                if (action != 0) {
                    if (action == R.id.ivRestaurantDelete) {
                        findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setText("")
                        val postBody = HashMap<String, String>()
                        val gson = Gson()
                        // If the outlet being removed is the saved selected outlet and is a
                        // favourite, the saved favourite flag is set to "2" to match the removal.
                        val json = PreferenceStore.sharedPreferences.getString("selected_outlet_details", "")!!
                        val selectedRestaurantData: RestaurantData? = gson.fromJson(json, RestaurantData::class.java)
                        if (selectedRestaurantData != null) {
                            if (selectedRestaurantData.outlet_id == outlet.outlet_id) {
                                if (outlet.is_favorite == 1) {
                                    PreferenceStore.saveValue("Selected_outlet_name_fav", "2")
                                }
                            }
                        }
                        // The server is sent is_favorite "2"; the reply goes to
                        // handleFavouriteResponse, which reloads both lists.
                        postBody["outlet_id"] = outlet.outlet_id
                        postBody["is_favorite"] = "2"
                        updateFavourite(postBody)
                    }
                } else {
                    AppUtils.hideKeyboard(this)
                    val outletDetails: String = Gson().toJson(outlet)
                    AnalyticsTracker.logEvent("abcdString", outletDetails)
                    PreferenceStore.saveValue("selected_outlet_details", outletDetails)
                    if (outlet.is_favorite == 1) PreferenceStore.saveValue("Selected_outlet_name_fav", "1")
                    else PreferenceStore.saveValue("Selected_outlet_name_fav", "2")
                    startActivityForResult(
                        Intent(
                            this@SelectOutletActivity, FoodCourtActivity::class.java
                        ), 111
                    )
                }
            }
            findViewById<RecyclerView>(R.id.rvRestaurantFav1).adapter = adapterFavourite
        }

        if (this::addressData.isInitialized) {
            // Both coordinates empty means no distance can be computed, so the lists are shown as
            // received.
            if (addressData.lat.isNullOrEmpty() && addressData.long.isNullOrEmpty()) {
                // The empty-state layout shows only when both lists are empty; one non-empty list
                // is enough to show the scroll view.
                if (lstRestaurantData.isEmpty()) {
                    if (lstRestaurantDataFav.isEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.VISIBLE)
                        findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.GONE)
                    } else {
                        findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.GONE)
                        findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.VISIBLE)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.GONE)
                    findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.VISIBLE)
                }
                if (lstRestaurantData.isEmpty()) {
                    hideOutletList()
                } else {
                    showRestaurantList()
                    adapter!!.setOutlets(lstRestaurantData)
                }
                if (lstRestaurantDataFav.isEmpty()) {
                    findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.GONE)
                    findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.VISIBLE)
                } else {
                    // Favourites are copied into the filtered list so the cvFav toggle sees the
                    // section as non-empty.
                    lstRestaurantDataFavActual.addAll(lstRestaurantDataFav)
                    findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.VISIBLE)
                    findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.GONE)
                    adapterFavourite!!.setOutlets(lstRestaurantDataFav)
                }
            } else {
                // Distance is in metres from each outlet to addressData; outlets without map
                // coordinates use 0.0, 0.0.
                for (i in lstRestaurantData.indices) {
                    val str_lat = lstRestaurantData[i].map_latitude ?: "0.0"
                    val str_long = lstRestaurantData[i].map_longitude ?: "0.0"
                    val dist = calculateDistance(latitude = str_lat, longitude = str_long)!!.toDouble()
                    DebugLog.log("DATA1111", lstRestaurantData[i].title + ">>>>Dis>>>>" + dist)
                    // Example: 1234.5 m divided by 1000 is 1.2345, formatted with Locale.US as
                    // "1.23" so the decimal point parses back to 1.23 km.
                    lstRestaurantData[i].value_in_km = (String.format(
                        Locale.US, "%.2f", (dist / 1000f)
                    )).toDouble()
                    // takeaway_outlet_range is compared against metres: with range 2000, an outlet
                    // at 1234.5 m is kept and one at 2500 m is dropped. Favourites skip this
                    // check.
                    if (lstRestaurantData[i].takeaway_outlet_range.toDouble() > dist) {
                        lstRestaurantDataActual.add(lstRestaurantData[i])
                    }
                }

                for (i in lstRestaurantDataFav.indices) {
                    val str_lat = lstRestaurantDataFav[i].map_latitude ?: "0.0"
                    val str_long = lstRestaurantDataFav[i].map_longitude ?: "0.0"
                    val dist = calculateDistance(latitude = str_lat, longitude = str_long)!!.toDouble()
                    DebugLog.log("DATA222", lstRestaurantDataFav[i].title + ">>>>Dis>>>>" + dist)
                    lstRestaurantDataFav[i].value_in_km = (String.format(
                        Locale.US, "%.2f", (dist / 1000f)
                    )).toDouble()
                }

                // Every favourite is carried forward regardless of distance; only the availability
                // filter below narrows the list.
                lstRestaurantDataFavActual.addAll(lstRestaurantDataFav)

                val availableOutlets: MutableList<OutletNewData> = ArrayList()
                for (model in lstRestaurantDataActual) {
                    // Keeps outlets whose available_for contains the stored 'selected' tag; the
                    // same rule is applied to favourites below.
                    val selected = PreferenceStore.sharedPreferences.getString("selected", "")!!
                    if (model.available_for.contains(selected)) {
                        availableOutlets.add(model)
                    }
                }
                lstRestaurantDataActual = availableOutlets.toMutableList()

                val availableFavourites: MutableList<OutletNewData> = ArrayList()
                for (model in lstRestaurantDataFavActual) {
                    val selected = PreferenceStore.sharedPreferences.getString("selected", "")!!
                    if (model.available_for.contains(selected)) {
                        availableFavourites.add(model)
                    }
                }

                lstRestaurantDataFavActual = availableFavourites.toMutableList()
                // The empty-state layout depends on the filtered lists, so outlets that were
                // returned but filtered out count as none.
                val noOutlets = lstRestaurantDataActual.isEmpty() && lstRestaurantDataFavActual.isEmpty()
                findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(if (noOutlets) View.VISIBLE else View.GONE)
                findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(if (noOutlets) View.GONE else View.VISIBLE)
                if (lstRestaurantDataActual.isNotEmpty()) {
                    findViewById<CardView>(R.id.cvAllRestaurant).setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.rvRestaurantFav).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvViewAll).setVisibility(View.VISIBLE)

                    // Nearest first on the rounded km values, so outlets within the same 0.01 km
                    // keep their server order.
                    if (lstRestaurantDataActual.size > 1) {
                        // Sorting
                        lstRestaurantDataActual.sortWith(OutletDistanceComparator())
                    }
                    adapter!!.setOutlets(lstRestaurantDataActual)
                } else {
                    findViewById<CardView>(R.id.cvAllRestaurant).setVisibility(View.GONE)
                    findViewById<RecyclerView>(R.id.rvRestaurantFav).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvViewAll).setVisibility(View.GONE)
                }

                if (lstRestaurantDataFavActual.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.VISIBLE)
                    findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.GONE)
                    if (lstRestaurantDataFavActual.size > 1) {
                        // Sorting
                        lstRestaurantDataFavActual.sortWith(OutletDistanceSortComparator())
                    }
                    adapterFavourite!!.setOutlets(lstRestaurantDataFavActual)
                } else {
                    findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.GONE)
                    findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.VISIBLE)
                }
            }
        } else {
            // No address at all: the same unfiltered display as the no-coordinates case above.
            if (lstRestaurantData.isEmpty()) {
                if (lstRestaurantDataFav.isEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.VISIBLE)
                    findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.GONE)
                } else {
                    findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.GONE)
                    findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.VISIBLE)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_topgGrp).setVisibility(View.GONE)
                findViewById<NestedScrollView>(R.id.nestedScrollView).setVisibility(View.VISIBLE)
            }
            if (lstRestaurantData.isEmpty()) {
                hideOutletList()
            } else {
                showRestaurantList()
                adapter!!.setOutlets(lstRestaurantData)
            }
            if (lstRestaurantDataFav.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.GONE)
                findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.VISIBLE)
            } else {
                lstRestaurantDataFavActual.addAll(lstRestaurantDataFav)
                findViewById<RecyclerView>(R.id.rvRestaurantFav1).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.tvViewRestaurantError).setVisibility(View.GONE)
                adapterFavourite!!.setOutlets(lstRestaurantDataFav)
            }
        }
    }

    /**
     * Shows the all-outlets card, its list and the view-all label; hideOutletList hides the same
     * three views.
     */
    private fun showRestaurantList() {
        findViewById<CardView>(R.id.cvAllRestaurant).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tvViewAll).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.rvRestaurantFav).setVisibility(View.VISIBLE)
    }

    /**
     * Requests outlets again for a category, using the current address or, when none is set, empty
     * coordinates and olddata false; the 'selected' tag defaults to "0".
     */
    private fun refreshOutlets(category_selected: String) {
        if (this::addressData.isInitialized) {
            val activePrefs = PreferenceStore.sharedPreferences
            val localeKoufu = activePrefs.getString("LocaleKoufu", "1")!!
            val locale = AndroidUtils.resolveLocale(this, localeKoufu.toString())
            val lat = addressData.lat
            val long = addressData.long
            val activity_tag = activePrefs.getString("selected", "0")
            loadMenuFromPreferences(
                locale,
                lat,
                long,
                true,
                category_selected,
                activity_tag!!
            )
        } else {
            val activePrefs = PreferenceStore.sharedPreferences
            val localeKoufu = activePrefs.getString("LocaleKoufu", "1")!!
            val locale = AndroidUtils.resolveLocale(this, localeKoufu.toString())
            val activity_tag = activePrefs.getString("selected", "0")
            loadMenuFromPreferences(
                locale,
                "",
                "",
                false,
                category_selected,
                activity_tag!!
            )
        }
    }

    private fun hideOutletList() {
        findViewById<RecyclerView>(R.id.rvRestaurantFav).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tvViewAll).setVisibility(View.GONE)
        findViewById<CardView>(R.id.cvAllRestaurant).setVisibility(View.GONE)
    }

    /**
     * Creates every list field; this must run before observeViewModel so a value delivered when
     * the observer attaches finds the lateinit lists set. Nested scrolling is off on both lists,
     * which sit inside the NestedScrollView.
     */
    private fun initViews() {
        lstAddress = ArrayList()
        lstData = ArrayList()
        lstRestaurantData = ArrayList()
        lstRestaurantDataFav = ArrayList()
        lstRestaurantDataActual = ArrayList()
        lstRestaurantDataFavActual = ArrayList()
        findViewById<RecyclerView>(R.id.rvRestaurantFav1).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvRestaurantFav).isNestedScrollingEnabled = false
        findViewById<LinearLayout>(R.id.ll_current_location).visibility = View.VISIBLE
        updateAddressView()
    }

    /**
     * Handles four request codes independently: 124 for new address entry, PERMISSION_REQUEST_CODE
     * for the settings return, 111 for the outlet screen and 3001 for the location settings
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; the filtered lists are cleared, the address is reloaded from
        // preferences, and outlets are refreshed with the stored category.
        if (requestCode == 124 && resultCode == -1) {
            lstRestaurantDataActual.clear()
            lstRestaurantDataFavActual.clear()
            loadSavedAddress()
            updateAddressView()
            val category_selected = PreferenceStore.sharedPreferences.getString("category_selected", "2")
            refreshOutlets(category_selected!!)
        }
        // After the settings screen, updates start only if permission is now held; otherwise
        // checkLocationPermission asks again.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (checkLocationPermission()) {
                startLocationUpdates()
            }
        }
        if (requestCode == 111) {
            // A result from the outlet screen that carries data is passed to this screen's caller
            // unchanged and this screen closes; without data the outlets are refreshed instead.
            if (data != null) {
                setResult(111, data)
                finish()
            } else {
                val category_selected = PreferenceStore.sharedPreferences.getString("category_selected", "2")
                refreshOutlets(category_selected!!)
            }
        }

        // Result of the location settings resolution dialog
        if (requestCode == 3001) {
            // Any other result code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    startLocationUpdates()
                    Toast.makeText(this, "Location enabled by user!", Toast.LENGTH_LONG).show()
                }

                Activity.RESULT_CANCELED -> {
                    Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
    }

    /**
     * view is assumed non-null; each id matches a listener set in setupClickListeners.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_enter_new_address -> {
                val intent = Intent(this, CommonActivity::class.java)
                intent.putExtra("redirect_to", 124)
                startActivityForResult(intent, 124)
            }

            // Clearing the text lets the TextWatcher see an empty string, which is too short to
            // start a search; btnClose below does the same.
            R.id.img_clear -> {
                findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setText(null)
            }

            R.id.btnClose -> {
                findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setText(null)
            }

            // Toggles the favourites section. If neither the list nor its empty message is
            // visible, it shows the one that fits lstRestaurantDataFavActual and sets the arrow to
            // 360 degrees; otherwise it hides both and turns the arrow to 180.
            R.id.cvFav -> {
                val rvRestaurantFav1: RecyclerView = findViewById<RecyclerView>(R.id.rvRestaurantFav1)
                val tvViewRestaurantError: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tvViewRestaurantError)
                if (!(rvRestaurantFav1.visibility == View.VISIBLE || tvViewRestaurantError.visibility == View.VISIBLE)) {
                    if (lstRestaurantDataFavActual.isEmpty()) {
                        tvViewRestaurantError.setVisibility(View.VISIBLE)
                        rvRestaurantFav1.setVisibility(View.GONE)
                    } else {
                        rvRestaurantFav1.setVisibility(View.VISIBLE)
                        tvViewRestaurantError.setVisibility(View.GONE)
                    }
                    findViewById<AppCompatImageView>(R.id.img_right_arrow1).setRotation(360f)
                } else {
                    rvRestaurantFav1.setVisibility(View.GONE)
                    tvViewRestaurantError.setVisibility(View.GONE)
                    findViewById<AppCompatImageView>(R.id.img_right_arrow1).setRotation(180f)
                }
            }

            R.id.ivBack -> {
                AppUtils.hideKeyboard(this)
                // Returns RESULT_CANCELED with this activity's own launch intent as the result
                // data.
                setResult(Activity.RESULT_CANCELED, intent)
                onBackPressed()
            }
        }
    }

    /**
     * Setup order matters: the view model must exist before refreshOutlets, the saved address is
     * loaded first so its coordinates are used, and initViews precedes observeViewModel so
     * responses find the lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, FragmentViewModelFactory(this)).get(HomeViewModel::class.java)
        loadSavedAddress()
        // When permission is missing, checkLocationPermission starts the request and updates begin
        // later in onRequestPermissionsResult.
        if (checkLocationPermission()) {
            startLocationUpdates()
        }
        val category_selected = PreferenceStore.sharedPreferences.getString("category_selected", "2")
        refreshOutlets(category_selected!!)
        initViews()
        observeViewModel()
        setupClickListeners()
        setupSearchBox()
        // Picking a dropdown row passes its position, which indexes lstData.
        findViewById<AppCompatAutoCompleteTextView>(R.id.editSearchView).setOnItemClickListener { parent, view, position, id -> onAddressSuggestionClick(this, parent, view, position, id) }
    }

    /**
     * Handles a location fix: passes the coordinates to AndroidUtils.cacheAddressFromCoordinates,
     * removes updates so only this first fix is used, then reloads the saved address and refreshes
     * the header and outlets.
     */
    override fun onLocationChanged(location: Location) {
        AndroidUtils.cacheAddressFromCoordinates(this, this, location.latitude, location.longitude)
        locationManager.removeUpdates(this)
        loadSavedAddress()
        updateAddressView()
        val category_selected = PreferenceStore.sharedPreferences.getString("category_selected", "2")
        refreshOutlets(category_selected!!)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    /**
     * Builds a high-accuracy request with a 5 s interval and a 3 s fastest interval and asks the
     * settings client whether the device settings allow it. The check completes asynchronously in
     * onLocationSettingsResult, so the returned true says nothing about its outcome.
     */
    fun checkLocationSettings(): Boolean {
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = (5 * 1000).toLong()
        locationRequest.fastestInterval = (3 * 1000).toLong()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true) // this is the key for the popup

        val result = LocationServices.getSettingsClient(applicationContext).checkLocationSettings(builder.build())
        result.addOnCompleteListener { task -> onLocationSettingsResult(this, task) }

        return true
    }

    /**
     * Stops the rotation while paused; the field stays set so onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        if (slideTimer != null) slideTimer!!.cancel()
    }

    /**
     * locationManager is assigned only when startLocationUpdates got past its permission check.
     */
    override fun onDestroy() {
        if (this::locationManager.isInitialized) {
            locationManager.removeUpdates(this)
        }
        super.onDestroy()
    }

    /**
     * Fetches current orders on every resume for logged-in users, and replaces the rotation timer
     * with a new one on the same 4 s delay and period when one existed before.
     */
    override fun onResume() {
        super.onResume()

        val is_logged_in = PreferenceStore.sharedPreferences.getBoolean("is_logged_in", false)
        if (is_logged_in) {
            loadOutlets()
        }

        if (slideTimer != null) {
            slideTimer = Timer()
            slideTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        handler.removeCallbacks(runnable)
                        handler.post(runnable)
                    }
                }, 4000L, 4000L
            )
        }
    }

    fun calculateDistance(latitude: String, longitude: String): String? {
        val startPoint = Location("point A")
        startPoint.latitude = latitude.toDouble()
        startPoint.longitude = longitude.toDouble()
        val endPoint = Location("point B")
        endPoint.latitude = addressData.lat.toDouble()
        endPoint.longitude = addressData.long.toDouble()

        val distance = startPoint.distanceTo(endPoint)
        return distance.toDouble().toString()
    }

    /**
     * Returns true when both location permissions are held; otherwise it starts the request and
     * returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private fun checkLocationPermission(): Boolean {
        return if (PermissionUtils.hasPermissions(this, locationPermissions)) {
            true
        } else {
            PermissionUtils.requestPermissions(
                this,
                locationPermissions,
                PERMISSION_REQUEST_CODE
            )
            false
        }
    }

    /**
     * Loads the active address from preferences: "default_address" first, then "temp_address",
     * which overrides it when present. If neither is stored, addressData keeps its previous value
     * or stays uninitialized.
     */
    private fun loadSavedAddress() {
        val gson = Gson()
        val activePrefs = PreferenceStore.sharedPreferences
        val defaultAddressViewState = activePrefs.getString("default_address", "")
        if (defaultAddressViewState!!.isNotEmpty()) {
            addressData = gson.fromJson(defaultAddressViewState, AddressData::class.java)
        }
        val addressViewState = activePrefs.getString("temp_address", "")
        if (addressViewState!!.isNotEmpty()) {
            addressData = gson.fromJson(addressViewState, AddressData::class.java)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Only the first result, for coarse location, is checked. On a denial on API 23 and up, the
     * rationale flag picks the dialog: without the flag the positive action goes to
     * onLocationPermissionClick, with it to onPermissionRetryClick. Both dialogs use
     * permission_title for title and message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            when {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    startLocationUpdates()
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PermissionUtils.showRationaleDialog(this,
                            getString(R.string.permission_title),
                            getString(R.string.permission_title),
                            { dialogView -> onLocationPermissionClick(this, dialogView) },
                            { dialogView -> onRationaleDismiss(dialogView) }
                        )
                    } else {
                        PermissionUtils.showRationaleDialog(this,
                            getString(R.string.permission_title),
                            getString(R.string.permission_title),
                            { dialogView -> onPermissionRetryClick(this, requestCode, dialogView) },
                            { dialogView -> onRationaleDismissRetry(dialogView) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Dismissing either rationale dialog does nothing further; location stays off until permission
     * is granted later.
     */
    private fun onRationaleDismiss(dialogView: View) {
    }

    private fun onRationaleDismissRetry(dialogView: View) {
    }

    /**
     * getResult throws ApiException when the settings do not meet the request. A resolvable
     * failure opens the system dialog with request code 3001, handled in onActivityResult; an
     * unavailable change shows a toast; any other status code is ignored.
     */
    private fun onLocationSettingsResult(activity: Activity, task: Task<LocationSettingsResponse>) {
        try {
            val response = task.getResult(ApiException::class.java)
            // All location settings are satisfied
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // Location settings are not satisfied, but the user can fix them from a dialog;
                    // the result arrives in onActivityResult().
                    val resolvable = exception as ResolvableApiException
                    resolvable.startResolutionForResult(activity, 3001)
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                    // Location settings are not satisfied and cannot be fixed from here.
                    AndroidUtils.showToast(activity, "Gps not available", Toast.LENGTH_LONG, true)
            }
        }
    }
}
