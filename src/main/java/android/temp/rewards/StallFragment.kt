/*
 * Shows the stalls of the selected outlet inside FoodCourtActivity, with a spinner for dine-in,
 * takeaway or delivery and a tappable address row. The outlet is read from JSON kept in
 * preferences, and the dining choice code saved there sets the spinner's starting position and the
 * outlet request made through OutletViewModel. Results come back through the view model's LiveData
 * and are stored on the activity as storeList, plus a copied allStores. Each store's open state
 * and message are computed before the stores are shown in a RecyclerView. StallSpinnerListener and
 * SpinnerChoiceCallback read and write selectedPosition and lstSpinnerItems, which is why those
 * members are internal.
 */
package android.temp.rewards

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.temp.adapter.IconSpinnerAdapter
import android.temp.adapter.StoreListAdapter
import android.temp.prefs.PreferenceStore
import com.google.gson.Gson
import android.temp.util.isNetworkConnected
import android.temp.util.resolveRequestParam
import android.temp.util.showToast
import android.temp.viewmodel.OutletViewModel
import retrofit2.Response
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.datalayer.model.SpinnerData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.datalayer.model.StoreResponse
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class StallFragment : Fragment() {
    /**
     * Host activity, cast in onCreate before any view callback; a host of another type makes that
     * cast throw.
     */
    internal lateinit var context: FoodCourtActivity
    private lateinit var adapter: StoreListAdapter
    private lateinit var spinnerAdapter: IconSpinnerAdapter
    private lateinit var restaurantData: RestaurantData
    /**
     * Holds the first inflated view. onCreateView hands it back on later calls, and onViewCreated
     * uses its null state to run one-time setup only once per fragment instance.
     */
    private var rootView: View? = null
    private lateinit var viewModel: OutletViewModel
    private val gson = Gson()
    /**
     * Spinner entries in display order. The listener and the dialog callback index this list by
     * spinner position, so it must match what spinnerAdapter shows.
     */
    internal lateinit var lstSpinnerItems: ArrayList<SpinnerData>
    /**
     * Set by loadDefaultAddress only when an address is stored; updateAddressText checks
     * isInitialized before reading it.
     */
    private lateinit var addressData: AddressData

    /**
     * Spinner position of the last applied dining option. It starts at -1 so the first position
     * the spinner reports always counts as new and gets applied.
     */
    internal var selectedPosition = -1

    // Sets the outlet's open state from today's delivery timings
    internal fun updateOpenStatusTimed() {
        // The day name is formatted in Locale.US so it matches the English branch labels whatever
        // the device language is.
        val todayDay = SimpleDateFormat("EEEE", Locale.US).format(Date())
        val rest = restaurantData
        // Delivery reads the delivery_timings block, while updateOpenStatus reads the per-day
        // fields on the outlet itself.
        val deliveryHours = rest.delivery_timings

        // Only today's branch runs. When that day's open flag equals the compared value, is_open
        // is set from whether the current time lies between that day's from and to times; any
        // other flag value marks the outlet closed. For example, on a Tuesday only the tue fields
        // are read.
        when (todayDay) {
            "Monday" -> {
                if (deliveryHours.is_open_mon == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.mon_from_time,
                            deliveryHours.mon_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Tuesday" -> {
                if (deliveryHours.is_open_tue == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.tue_from_time,
                            deliveryHours.tue_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Wednesday" -> {
                if (deliveryHours.is_open_wed == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.wed_from_time,
                            deliveryHours.wed_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Thursday" -> {
                if (deliveryHours.is_open_thu == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.thu_from_time,
                            deliveryHours.thu_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Friday" -> {
                if (deliveryHours.is_open_fri == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.fri_from_time,
                            deliveryHours.fri_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Saturday" -> {
                if (deliveryHours.is_open_sat == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.sat_from_time,
                            deliveryHours.sat_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Sunday" -> {
                if (deliveryHours.is_open_sun == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            deliveryHours.sun_from_time,
                            deliveryHours.sun_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }
        }
    }

    /**
     * Same day-by-day rule as updateOpenStatusTimed, but it uses the outlet's own per-day flags
     * and times; StallSpinnerListener calls it for dine-in and takeaway.
     */
    internal fun updateOpenStatus() {
        val todayDay = SimpleDateFormat("EEEE", Locale.US).format(Date())
        val rest = restaurantData

        when (todayDay) {
            "Monday" -> {
                if (rest.is_open_mon == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.mon_from_time,
                            rest.mon_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Tuesday" -> {
                if (rest.is_open_tue == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.tue_from_time,
                            rest.tue_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Wednesday" -> {
                if (rest.is_open_wed == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.wed_from_time,
                            rest.wed_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Thursday" -> {
                if (rest.is_open_thu == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.thu_from_time,
                            rest.thu_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Friday" -> {
                if (rest.is_open_fri == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.fri_from_time,
                            rest.fri_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Saturday" -> {
                if (rest.is_open_sat == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.sat_from_time,
                            rest.sat_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }

            "Sunday" -> {
                if (rest.is_open_sun == "") {
                    rest.is_open =
                        AppUtils.isCurrentTimeInRange(
                            rest.sun_from_time,
                            rest.sun_to_time
                        )
                } else {
                    rest.is_open = false
                }
            }
        }
    }

    /**
     * Writes display fields into each store of context.storeList: formatted opening times,
     * is_online and openCloseMessage. showStores calls it after building the adapter and before
     * attaching the adapter to the RecyclerView.
     */
    private fun updateStoreStatuses() {
        val locale = Locale.US
        for (store in context.storeList) {
            // This is the is_open value last computed by updateOpenStatus or updateOpenStatusTimed
            // when a dining option was applied; a null value counts as closed.
            val parentOnline: Boolean = restaurantData.is_open ?: false
            // Opening times are formatted only when both ends are present; otherwise openTimings
            // keeps its previous value.
            if (!TextUtils.isEmpty(store.from_time) && !TextUtils.isEmpty(store.to_time)) {
                var from: String = store.from_time!!
                from = AppUtils.formatTimeHms(from, locale)
                val to = AppUtils.formatTimeHms(
                    store.to_time,
                    locale
                )
                store.openTimings = String.format("", from, to)
                store.openTimings =
                    store.openTimings.replace(
                        "",
                        ""
                    )
                store.openTimings = store.openTimings.replace(
                    "",
                    ""
                )
            }

            // A store can only be online while its outlet is open
            if (parentOnline && store.is_open == "" && store.status == "") {
                // Update the status
                store.is_online =
                    AppUtils.isCurrentTimeInRange(
                        store.from_time,
                        store.to_time
                    )
                // When outlet_status differs from both "0" and the other compared value, the
                // message names the outlet as unavailable. The offline branch just below
                // overwrites it when the store is not open right now.
                if (restaurantData.outlet_status != "0") if (restaurantData.outlet_status != "") store.openCloseMessage =
                    String.format(
                        getString(R.string.msg_order_currently_unavailable),
                        restaurantData.title
                    )
                // An offline store gets a message built from its formatted next opening time and
                // its next_day_date joined with that time. This replaces any unavailable message
                // set above.
                if (!store.is_online) {
                    val nextTime: String =
                        AppUtils.formatTimeHms(store.next_day_from_time, locale)
                    val nextDate: String = AppUtils.formatDateWithLocale(
                        store.next_day_date + " " + store.next_day_from_time,
                        2,
                        locale
                    )
                    store.openCloseMessage =
                        String.format(getString(R.string.text_online_order), nextTime, nextDate)
                }
            } else {
                // A store is offline whenever its outlet is closed or its own is_open or status
                // fields fail the check above.
                store.is_online = false
                // With neither a next opening time nor a date, the store shows as coming soon. If
                // only one of them is present, the message is still built from both.
                if (TextUtils.isEmpty(store.next_day_from_time) && TextUtils.isEmpty(store.next_day_date)) {
                    store.openCloseMessage = getString(R.string.msg_coming_soon)
                } else {
                    val nextTime: String =
                        AppUtils.formatTimeHms(store.next_day_from_time, locale)
                    val nextDate: String = AppUtils.formatDateWithLocale(
                        store.next_day_date + " " + store.next_day_from_time,
                        2,
                        locale
                    )
                    store.openCloseMessage =
                        String.format(getString(R.string.text_online_order), nextTime, nextDate)
                }
            }
            store.openCloseMessage =
                store.openCloseMessage?.replace(
                    "",
                    ""
                )
            store.openCloseMessage =
                store.openCloseMessage?.replace(
                    "",
                    ""
                )
        }
    }

    /**
     * A fresh list is needed before setupDiningSpinner runs, because that method clears
     * lstSpinnerItems and a lateinit list that was never set would throw.
     */
    private fun initSpinnerItems() {
        lstSpinnerItems = ArrayList()
        setupDiningSpinner()
    }

    /**
     * Does nothing unless the activity reports the result as successful. The cast below expects
     * the view model to have put a Response<StoreResponse> in the result.
     */
    private fun handleStoreResponse(result: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(
                result,
                viewModel
            )
        ) {
            val apiRes = result.response as Response<StoreResponse>
            val res = apiRes.body()
            val storeList = res?.data
            // An empty or missing list hides the RecyclerView and shows the no-stores text,
            // leaving context.storeList untouched.
            if (storeList == null || storeList.isEmpty()) {
                // Case 1: Empty or null
                requireView().findViewById<RecyclerView>(ResourceIds.rvStores).visibility =
                    View.GONE
                requireView().findViewById<AppCompatTextView>(ResourceIds.tvNoStores).visibility =
                    View.VISIBLE
            } else {
                // Case 2: Data available
                context.storeList = storeList as ArrayList<StoreData>
                // allStores holds a copy() of each store, made before updateStoreStatuses writes
                // status fields into the storeList objects.
                context.allStores =
                    context.storeList.map { it.copy() }.toMutableList()

                showStores()
            }
        }
    }

    /**
     * Opens CommonActivity with redirect_to and request code 123. onActivityResult only logs the
     * outcome; the chosen address is read back from preferences in onResume.
     */
    private fun onAddressClick(view: View?) {
        val intent = Intent(context, CommonActivity::class.java)
        intent.putExtra("redirect_to", 123)
        startActivityForResult(intent, 123)
    }

    /**
     * A getter that works by side effect: each read reloads restaurantData from the
     * selected_outlet_details preference. If nothing is stored, restaurantData keeps its previous
     * value, or stays uninitialized on a first read.
     */
    private val selectedOutletDetails: Unit
        get() {
            AnalyticsTracker.logScreen("abcd", "rest data called")
            val response: String? = PreferenceStore.getPrefs().getString(
                "selected_outlet_details",
                ""
            )
            if (response!!.length > 0) {
                restaurantData = gson.fromJson<RestaurantData>(
                    response,
                    RestaurantData::class.java
                )
            }
        }

    /**
     * The fragment is the lifecycle owner, so results are delivered only while it is started. This
     * is registered once, because onViewCreated's setup is guarded by rootView.
     */
    private fun observeViewModel() {
        viewModel.outletResult.observe(this,
            Observer<ItemLiveData<Any, Response<Any>>> { result ->
                onStoresChanged(
                    result
                )
            })
    }

    /**
     * Hides the loading view that loadMenuForOption showed, whatever the result turns out to be.
     */
    private fun onStoresChanged(result: ItemLiveData<Any, Response<Any>>) {
        AnalyticsTracker.logScreen("", "" + result)
        context.hideLoadingView()
        handleStoreResponse(result)
    }

    /**
     * Builds the adapter on context.storeList. Tapping a store opens ProductListFragment with that
     * list position as storePosition, replacing the food container and passing true.
     */
    private fun showStores() {
        context.updateCartTotals()
        requireView().findViewById<RecyclerView>(ResourceIds.rvStores).visibility =
            View.VISIBLE
        requireView().findViewById<AppCompatTextView>(ResourceIds.tvNoStores).visibility =
            View.GONE
        adapter = StoreListAdapter(
            context.storeList
        ) { position, _ ->
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putInt("storePosition", position)
            fragment.setArguments(bundle)
            context.replaceFragment(R.id.fragment_food_container, fragment, true)
        }
        updateStoreStatuses()
        requireView().findViewById<RecyclerView>(ResourceIds.rvStores)
            .setAdapter(adapter)
    }

    /**
     * Rebuilds the dining options from restaurantData.available_for, checking for "1", "2" and "3"
     * to add dine-in, takeaway and delivery in that order. For example, if available_for holds 1
     * and 3, dine-in sits at position 0 and delivery at position 1, so spinner positions are not
     * option codes.
     */
    private fun setupDiningSpinner() {
        // Read only for its side effect of reloading restaurantData from preferences.
        selectedOutletDetails
        lstSpinnerItems.clear()

        if (restaurantData.available_for.contains("1")) lstSpinnerItems.add(
            SpinnerData(
                1,
                R.drawable.ic_dinein_new, getString(R.string.txt_dine_in)
            )
        )
        if (restaurantData.available_for.contains("2")) lstSpinnerItems.add(
            SpinnerData(
                2,
                R.drawable.ic_takeway_new, getString(R.string.txt_takeaway)
            )
        )
        if (restaurantData.available_for.contains("3")) lstSpinnerItems.add(
            SpinnerData(
                3,
                R.drawable.ic_cycle_new, getString(R.string.txt_delivery)
            )
        )

        // A new adapter and listener are installed on every call; onViewCreated and
        // refreshDiningChoice both call this method.
        spinnerAdapter = IconSpinnerAdapter(context, lstSpinnerItems)
        val outletSpinner =
            requireView().findViewById<AppCompatSpinner>(ResourceIds.spinnerDiningOption)
        outletSpinner.adapter = spinnerAdapter
        if (lstSpinnerItems.isEmpty()) {
            outletSpinner.visibility = View.GONE
        } else {
            outletSpinner.visibility = View.VISIBLE
        }

        // The listener is attached before the selection below is made, so the selection the
        // spinner reports goes through StallSpinnerListener. That listener applies the option and
        // loads the menu.
        outletSpinner.onItemSelectedListener =
            StallSpinnerListener(this)

        // If the saved dining_choice code is offered, the entry whose id equals the separate
        // "selected" preference (default "1") is chosen. If the code is not offered, position 0 is
        // used.
        if (restaurantData.available_for.contains(PreferenceStore.getPrefs()
                .getString("dining_choice", "1")!!)
        ) {
            for (i in lstSpinnerItems.indices) {
                if (PreferenceStore.getPrefs().getString("selected", "1")!! == "" + lstSpinnerItems.get(i)
                        .id
                ) {
                    outletSpinner.setSelection(spinnerAdapter.getPosition(lstSpinnerItems[i]))
                }
            }
        } else {
            outletSpinner.setSelection(0)
        }
    }

    /**
     * Each resume redraws the activity header, then re-reads the address from preferences and
     * shows it, which picks up an address chosen in CommonActivity.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen("CALL_STATE", "onResume")
        setOrderHeaderVisible(View.VISIBLE)
        loadDefaultAddress()
        updateAddressText()
    }

    /**
     * Hides the outlet header so the activity shows its plain title again.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsTracker.logScreen("CALL_STATE", "onStop")
        setOrderHeaderVisible(View.GONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AnalyticsTracker.logScreen("abc_new_fragment", "" + requestCode + resultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.logScreen("CALL_STATE", "onViewCreated")
        // rootView is null only on the first view creation. Later creations reuse the kept view
        // and skip this block, so listeners and the observer are not registered twice.
        if (rootView == null) {
            rootView = view
            viewModel = ViewModelProviders.of(this).get<OutletViewModel>(
                OutletViewModel::class.java
            )
            val vto: ViewTreeObserver? =
                this.view?.findViewById<LinearLayout>(ResourceIds.llSpinnerContainer)
                    ?.getViewTreeObserver()

            // Waits until the container is measured, then sets the spinner's drop-down width to
            // the container's width. The listener removes itself on its first call, so it runs
            // only once.
            vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // removeGlobalOnLayoutListener is the older name for the same removal and is
                    // used below API 16.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        this@StallFragment.view?.findViewById<LinearLayout>(ResourceIds.llSpinnerContainer)
                            ?.getViewTreeObserver()?.removeGlobalOnLayoutListener(this)
                    } else {
                        this@StallFragment.view?.findViewById<LinearLayout>(ResourceIds.llSpinnerContainer)
                            ?.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                    }
                    val width: Int =
                        requireView().findViewById<LinearLayout>(ResourceIds.llSpinnerContainer)
                            .getMeasuredWidth()
                    val height: Int =
                        requireView().findViewById<LinearLayout>(ResourceIds.llSpinnerContainer)
                            .getMeasuredHeight()
                    requireView().findViewById<AppCompatSpinner>(ResourceIds.spinnerDiningOption)
                        .setDropDownWidth(width)
                }
            })

            // Spinner setup looks up views, so it must run after the view exists; the observer is
            // registered after it.
            initSpinnerItems()
            observeViewModel()


            requireView().findViewById<ConstraintLayout>(ResourceIds.clAddress)
                .setOnClickListener(
                    View.OnClickListener { view: View? -> this.onAddressClick(view) })
        }
    }

    /**
     * Redraws the header, requests the menu for the saved dining choice, updates the address and
     * rebuilds the spinner. If rebuilding makes the spinner report the same position again, the
     * listener ignores it because it equals selectedPosition.
     */
    fun refreshDiningChoice() {
        setOrderHeaderVisible(View.VISIBLE)
        val selectedDining = PreferenceStore.getPrefs().getString(
            "dining_choice", "1"
        )!!
        loadMenuForOption(selectedDining)
        updateAddressText()
        setupDiningSpinner()
    }


    /**
     * Without a connection it only shows an error toast and sends no request. With a connection it
     * shows the loading view that onStoresChanged later hides, then requests the outlet for the id
     * read from preferences (default "1") and the given option.
     */
    fun loadMenuForOption(option: String) {
        if (context.isNetworkConnected()) {
            context.showLoadingView()
            val id = PreferenceStore.getPrefs().getString("", "1")!!
            viewModel.requestOutlet(
                context.resolveRequestParam(id.toString()),
                option
            )
        } else {
            context.showToast(
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }

    /**
     * The cast must come before any view callback, because the other methods use context to reach
     * activity views and state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreen("CALL_STATE", "onCreate")
        context = requireActivity() as FoodCourtActivity
    }

    /**
     * After the first inflation the kept view is returned, so the list and spinner survive view
     * recreation without being set up again.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return rootView
            ?: inflater.inflate(R.layout.activity_stall, container, false)
    }

    /**
     * Toggles views that belong to the activity, not the fragment. VISIBLE shows the ordering-in
     * label, outlet name and favorite icon and hides the header title; any other value does the
     * reverse. The VISIBLE path also reloads restaurantData and copies its id and title onto the
     * activity.
     */
    fun setOrderHeaderVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            context.findViewById<TextView>(ResourceIds.tvOrderingIn)
                .setVisibility(View.VISIBLE)
            context.findViewById<TextView>(ResourceIds.tvOrderingIn)
                .setText(getString(R.string.lbl_you_are_ordering_in))
            context.findViewById<TextView>(ResourceIds.tvOutletName)
                .setVisibility(View.VISIBLE)
            selectedOutletDetails
            context.findViewById<TextView>(ResourceIds.tvOutletName)
                .setText(restaurantData.title)
            context.findViewById<AppCompatImageView>(ResourceIds.ivFavorite)
                .setVisibility(View.VISIBLE)
            context.outletId = restaurantData.outlet_id
            context.outletName = restaurantData.title
            val name =
                PreferenceStore.getPrefs().getString("Selected_outlet_name_fav", "2")!!

            if (name == "") {
                context.findViewById<AppCompatImageView>(ResourceIds.ivFavorite)
                    .setImageResource(R.drawable.ic_favorite_border_black_24dp)
            } else {
                context.findViewById<AppCompatImageView>(ResourceIds.ivFavorite)
                    .setImageResource(R.drawable.ic_favorite_black_24dp)
            }
            context.findViewById<AppCompatTextView>(ResourceIds.tvHeaderTitle)
                .setVisibility(View.GONE)
        } else {
            context.findViewById<TextView>(ResourceIds.tvOrderingIn).setVisibility(View.GONE)
            context.findViewById<TextView>(ResourceIds.tvOutletName).setVisibility(View.GONE)
            context.findViewById<AppCompatImageView>(ResourceIds.ivFavorite)
                .setVisibility(View.GONE)

            context.findViewById<AppCompatTextView>(ResourceIds.tvHeaderTitle)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Reads default_address first and temp_address second, so a stored temp_address wins. If
     * neither is stored, addressData keeps its last value or stays uninitialized.
     */
    private fun loadDefaultAddress() {
        run {
            val jsonCart: String? = PreferenceStore.getPrefs().getString(
                "default_address",
                ""
            )
            if (jsonCart!!.length > 0) {
                addressData = gson.fromJson<AddressData>(
                    jsonCart,
                    AddressData::class.java
                )
            }
        }
        run {
            val jsonCart: String? = PreferenceStore.getPrefs().getString(
                "temp_address",
                ""
            )
            if (jsonCart!!.length > 0) {
                addressData = gson.fromJson<AddressData>(
                    jsonCart,
                    AddressData::class.java
                )
            }
        }
    }

    /**
     * Falls back to the select-location prompt when no address was ever loaded or the loaded
     * address text is null or empty.
     */
    fun updateAddressText() {
        if (::addressData.isInitialized && !addressData.address.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvAddress)
                .text = addressData.address
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvAddress)
                .setText(getString(R.string.txt_select_location))
        }
    }
}
