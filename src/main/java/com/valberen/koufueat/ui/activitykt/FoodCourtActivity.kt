/*
 * Runs the food-court ordering screen and picks its path in onCreate from the "isFrom" extra. With
 * "2" (one store) or "3" (a list of stores), it hides the header and opens CartFragment directly.
 * Without the extra, it shows the stall list, binds clicks and observes the view model for
 * favourite and current-order results. The hosted fragments share their cart with the activity
 * through the public allStores and selectedStores lists, which drive hasCartItems, openCart and
 * updateCartTotals. Current orders show in a ViewPager that a Timer advances every 4 s by posting
 * PageSwitchTask to the main-thread handler.
 */
package com.valberen.koufueat.ui.activitykt

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.CurrentOrderData
import com.valberen.koufueat.datalayer.model.CurrentOrderResponse
import com.valberen.koufueat.datalayer.model.FavouriteRequestData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.CustomButton
import android.temp.adapter2.OrderStatusAdapter
import android.temp.prefs.PreferenceStore
import android.temp.rewards.CheckoutFragment
import android.temp.rewards.CartFragment
import android.temp.rewards.MobileNumberDialog
import android.temp.rewards.PaymentProfileFragment
import android.temp.rewards.StallFragment
import android.temp.util.getOutletFavouriteApi
import android.temp.util.isNetworkConnected
import android.temp.util.showConfirmDialog
import android.temp.util.showMessageDialog
import android.temp.util.showToast
import android.temp.viewmodel.LocaleViewModel2
import android.temp.viewmodel.LocaleViewModelFactory2
import retrofit2.Response
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class FoodCourtActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: LocaleViewModel2
    /**
     * Assigned only in initOrderTypeButton, so it exists only on the path without "isFrom".
     * onActivityResult uses it for codes 114 and 122, so those results need that path.
     */
    private lateinit var storeKotlinFragment: StallFragment
    private var adapter: OrderStatusAdapter? = null
    /**
     * Null until the first non-empty current-order response. onPause cancels it but keeps the
     * reference, and onResume uses that non-null reference as the sign to build a new Timer.
     */
    private var refreshTimer: Timer? = null
    var storeList: MutableList<StoreData> = arrayListOf()
    /**
     * Every store the user has touched, each with its productData rows. The cart checks, the cart
     * selection and the totals are all computed from this list.
     */
    var allStores: MutableList<StoreData> = arrayListOf()
    /**
     * Stores handed to the cart. openCart rebuilds it from allStores, and modes "2" and "3" fill
     * it from the intent instead.
     */
    var selectedStores: MutableList<StoreData> = arrayListOf()
        private set
    /**
     * "1" for the default stall flow, "2" after a single store was passed in, and "3" after a list
     * of stores was passed in.
     */
    var orderMode: String = "1"
        private set

    /**
     * Set only in mode "2". Appending "" to a nullable String turns a missing extra into the text
     * "null" rather than null.
     */
    var requestId = ""
        private set
    var outletId = ""
    var outletName = ""
    /**
     * Prints whole numbers without grouping or decimals, so a quantity of 1234 shows as "1234".
     */
    private val quantityFormat = DecimalFormat("###0")
    /**
     * Kept as a field so both branches of the order-pager click fill the same Intent before
     * setResult(111, ...).
     */
    val resultIntent = Intent()
    override fun getLayoutResId(): Int? {
        return R.layout.activity_food_court
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_court)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        viewModel = ViewModelProviders.of(
            this,
            LocaleViewModelFactory2(this)
        ).get(LocaleViewModel2::class.java)
        // A marquee TextView only scrolls while it is selected.
        findViewById<AppCompatTextView>(ResourceIds.marqueeTitle)
            ?.isSelected = true
        val isFromCSAS = intent.hasExtra("isFrom")
        if (isFromCSAS) {
            when (intent.getStringExtra("isFrom")) {
                "1" -> {
                }
                "2" -> {
                    // The cast is to a non-null StoreData, so this mode requires the "storeData"
                    // extra to be present.
                    val storeData = intent.extras?.getSerializable("storeData") as StoreData
                    requestId = intent.getStringExtra("request_id") + ""
                    selectedStores = arrayListOf(storeData)
                    findViewById<Group>(ResourceIds.headerGroup).visibility = View.GONE
                    findViewById<TextView>(ResourceIds.orderingLabel).visibility =
                        View.VISIBLE
                    findViewById<TextView>(ResourceIds.orderingLabel).text =
                        getString(R.string.lbl_placing_order_at)
                    findViewById<TextView>(ResourceIds.outletTitle).visibility =
                        View.VISIBLE
                    findViewById<TextView>(ResourceIds.outletTitle).text =
                        storeData.title //Order At
                    outletId = storeData.outlet_id.toString() + ""
                    outletName = storeData.outlet_name.toString() + ""
                    orderMode = "2"

                    // This transaction is not put on the back stack, so the back-stack listener
                    // never fires for it. That is why the header is hidden by hand above.
                    replaceFragment(R.id.fragment_food_container, CartFragment(), false)

                    // observeViewModel is not called on this path, so the current-order and
                    // favourite results are not handled here.
                    bindClickListeners()
                }
                "3" -> {
                    val data = intent.extras?.getSerializable("storeData") as MutableList<StoreData>
                    selectedStores.addAll(data)
                    findViewById<Group>(ResourceIds.headerGroup).visibility = View.GONE
                    findViewById<TextView>(ResourceIds.orderingLabel).visibility =
                        View.VISIBLE
                    findViewById<TextView>(ResourceIds.orderingLabel).text =
                        getString(R.string.lbl_placing_order_at)
                    findViewById<TextView>(ResourceIds.outletTitle).visibility =
                        View.VISIBLE
                    // Reads index 0, so mode "3" needs a non-empty list. The outlet shown is taken
                    // from the first store only.
                    findViewById<TextView>(ResourceIds.outletTitle).text =
                        selectedStores[0].outlet_name //Order At
                    outletId =
                        selectedStores[0].outlet_id.toString() + "" //Order At
                    outletName =
                        selectedStores[0].outlet_name.toString() + "" //Order At
                    orderMode = "3"

                    replaceFragment(R.id.fragment_food_container, CartFragment(), false)

                    bindClickListeners()

                }
            }
        } else {
            // initOrderTypeButton must run before showStoreFragment, because it creates the
            // fragment that showStoreFragment installs.
            initOrderTypeButton()
            showStoreFragment()
            bindClickListeners()
            observeViewModel()
        }
    }

    private fun initOrderTypeButton() {

        val tvDeliveryType = findViewById<CustomButton>(ResourceIds.orderTypeButton)
        storeKotlinFragment = StallFragment()
        FavouriteRequestData()
        // Only the stored value "1" counts as delivery. A missing key falls back to "0", which
        // shows the takeaway label.
        val isDelivery =
            PreferenceStore.sharedPreferences.getString("is_delivery_enable", "0") == "1"

        tvDeliveryType.text =  if (isDelivery) getString(R.string.txt_delivery) else getString(R.string.txt_takeaway)

        // Runs on every back-stack change and hides the header while checkout, cart or payment is
        // on top. Screens replaced without the back stack do not trigger it.
        supportFragmentManager.addOnBackStackChangedListener {
            val frag = this@FoodCourtActivity.supportFragmentManager.findFragmentById(R.id.fragment_food_container)
            if (frag is CheckoutFragment || frag is CartFragment || frag is PaymentProfileFragment) {
                findViewById<Group>(ResourceIds.headerGroup).visibility =
                    View.GONE
            } else {
                findViewById<Group>(ResourceIds.headerGroup).visibility =
                    View.VISIBLE
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 114 refreshes the stall fragment and empties the local cart. updateCartTotals then
        // shows a quantity of 0 and $0.00.
        if (requestCode == 114 && resultCode == RESULT_OK) {
            storeKotlinFragment.refreshDiningChoice()
            allStores.clear()
            updateCartTotals()
        } else if (requestCode == 122 && resultCode == RESULT_OK) {
            val userLatitude = PreferenceStore.sharedPreferences.getString(
                "user_latitude",
                ""
            )
            // Delivery is chosen only when both a latitude and a pin code are stored. Otherwise a
            // toast appears and the dining choice stays unchanged.
            if (!AppUtils.isEmpty(userLatitude)) {
                val pinCode = PreferenceStore.sharedPreferences.getString(
                    "pin_code",
                    ""
                )
                if (!AppUtils.isEmpty(pinCode)) {
                    PreferenceStore.saveValue(
                        "dining_choice",
                        "3"
                    ) //3 = Delivery
                    findViewById<CustomButton>(ResourceIds.orderTypeButton)
                        .text =  getString(R.string.txt_delivery)
                    storeKotlinFragment.updateAddressText()
                } else {
                    Toast.makeText(this, "Delivery address not set.", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Delivery address not set.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stops at the first store with at least one product. For stores holding 0 and 2 products, it
     * returns true at index 1.
     */
    fun hasCartItems(): Boolean {
        val itemCount = allStores.size
        for (i in 0 until itemCount) {
            if (allStores[i].productData != null && allStores[i].productData.size > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the fragment's class name both as the tag and as the back-stack entry name, so
     * findFragmentByTag can find it by class name.
     */
    fun replaceFragment(resourceID: Int, fragment: Fragment, isAddedToBackStack: Boolean) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (isAddedToBackStack) {
            transaction.replace(resourceID, fragment, fragment.javaClass.name)
            transaction.addToBackStack(fragment.javaClass.name)
        } else transaction.replace(resourceID, fragment, fragment.javaClass.name)
        transaction.commit()
    }

    /**
     * Handles the recent-order response. Any non-empty list shows the pager, blinks the indicator
     * and makes sure auto-scroll is running. An empty list only hides the layout, and a null list
     * also stops the timer.
     */
    private fun handleCurrentOrders(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            val responseData = (it.response as Response<CurrentOrderResponse>).body()
            val orderList = responseData?.data

            if (orderList != null) {
                // The list is filled in place, so it stays the same object that was handed to the
                // adapter, and notifyDataSetChanged is enough to refresh it.
                currentOrders.clear()
                currentOrders.addAll(orderList.toList())

                if (currentOrders.size > 0) {
                    // Start blinking animation
                    val blinkAnimation =
                        AnimationUtils.loadAnimation(this, R.anim.blinking_animation)
                    findViewById<View>(ResourceIds.blinkingIndicator).startAnimation(
                        blinkAnimation
                    )

                    // Initialize or update the adapter
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // Clicking a page returns result 111 with "redirect_to" set to 113 when
                        // that order's order_type is "3", and to 112 otherwise. If the cart has
                        // items, the user must confirm first.
                        adapter = OrderStatusAdapter(
                            this@FoodCourtActivity,
                            currentOrders
                        ) { position: Int ->
                            if (hasCartItems()) {
                                val msg =
                                    getString(R.string.msg_all_items_in_your_cart_will_be_cleared_do_you_wish_to_continue)
                                showConfirmDialog(this, msg) {
                                    resultIntent.putExtra(
                                        "redirect_to",
                                        if (currentOrders[position]
                                                .order_type
                                                .toString() == "3"
                                        ) 113 else 112
                                    )
                                    setResult(111, resultIntent)
                                    finish()
                                }
                            } else {
                                resultIntent.putExtra(
                                    "redirect_to",
                                    if (currentOrders[position]
                                            .order_type
                                            .toString() == "3"
                                    ) 113 else 112
                                )
                                setResult(111, resultIntent)
                                finish()
                            }
                        }
                        // Set the adapter to the ViewPager
                        val findViewById = findViewById<ViewPager>(ResourceIds.ordersPager)
                        findViewById.adapter = adapter
                        // Keeps one page on each side of the visible one built.
                        findViewById.offscreenPageLimit = 1
                    }

                    // Start the auto-scroll functionality
                    if (refreshTimer == null) {
                        refreshTimer = Timer()
                        val autoRefreshTask: TimerTask = object : TimerTask() {
                            override fun run() {
                                handler.removeCallbacks(PageSwitchTask)
                                handler.post(PageSwitchTask)
                            }
                        }

                        refreshTimer?.schedule(
                            autoRefreshTask,
                            4000L,
                            4000L
                        )
                    } else {
                        // The posted task runs after this method returns, so it sees pageIndex
                        // already reset to 0. It then animates to page 0 and leaves pageIndex at
                        // 1.
                        handler.post(PageSwitchTask)
                    }

                    // Every response restarts the rotation at the first order without animation.
                    pageIndex = 0
                    findViewById<ViewPager>(ResourceIds.ordersPager).setCurrentItem(
                        pageIndex,
                        false
                    )
                    findViewById<View>(ResourceIds.currentOrdersLayout).visibility =
                        View.VISIBLE
                } else {
                    findViewById<View>(ResourceIds.currentOrdersLayout).visibility =
                        View.GONE
                }
            } else {
                // Only a missing data list stops and drops the timer. An empty list leaves the
                // timer running.
                if (refreshTimer != null) {
                    refreshTimer!!.cancel()
                    refreshTimer = null
                }
                findViewById<View>(ResourceIds.currentOrdersLayout).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Does nothing for verified users. Otherwise it opens MobileNumberDialog with the stored
     * number, which falls back to "" when no number is stored.
     */
    fun showPhoneVerification() {
        val isMobileVerified = PreferenceStore.sharedPreferences.getString(
            "is_mobile_verified",
            ""
        )
        if (isMobileVerified == "1") {
            return
        }
        val mobileNo =  PreferenceStore.sharedPreferences.getString(
            "user_mobile_no",
            ""
        )!!
        val dialog: DialogFragment = MobileNumberDialog.create(mobileNo)
        dialog.show(
            supportFragmentManager, "fragment_no_verification"
        )
    }

    /**
     * Index of the page PageSwitchTask shows next. The task shows it and then increments it.
     */
    private var pageIndex = 0

    override fun onResume() {
        super.onResume()
        val isLoggedIn = PreferenceStore.sharedPreferences.getBoolean(
            "is_logged_in",
            false
        )
        if (isLoggedIn) {
            fetchCurrentOrders()
        }

        // A cancelled java.util.Timer cannot schedule again, so a new one is built. This happens
        // only when onPause cancelled an existing timer.
        if (refreshTimer != null) {
            refreshTimer = Timer()
            val autoRefreshTask: TimerTask = object : TimerTask() {
                override fun run() {
                    handler.removeCallbacks(PageSwitchTask)
                    handler.post(PageSwitchTask)
                }
            }

            refreshTimer?.schedule(
                autoRefreshTask,
                4000L,
                4000L
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The reference is kept on purpose, so onResume can tell that auto-scroll was active.
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
        }
    }

    override fun onBackPressed() {
        AppUtils.hideKeyboard(this)
        // The clear-cart confirmation appears only at the root screen with items in allStores.
        // Back from a stacked fragment just pops it.
        if (supportFragmentManager.backStackEntryCount == 0 && hasCartItems()) {
            val msg =
                getString(R.string.msg_all_items_in_your_cart_will_be_cleared_do_you_wish_to_continue)
            showConfirmDialog(this, msg) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private val currentOrders: MutableList<CurrentOrderData> = ArrayList()
    val handler = Handler()

    /**
     * Wraps to the start after the last order. With 3 orders, successive runs show pages 0, 1, 2,
     * 0, and so on.
     */
    private val PageSwitchTask = Runnable {
        if (pageIndex == currentOrders.size) {
            pageIndex = 0
        }
        val findViewById = findViewById<ViewPager>(ResourceIds.ordersPager)
        findViewById.setCurrentItem(
            pageIndex++,
            true
        )
    }

    /**
     * Logged-in users must have a verified mobile number first, while guests go straight on. Only
     * stores with products are copied into selectedStores before the cart opens, and the cart goes
     * on the back stack.
     */
    private fun openCart() {
        val isLoggedIn = PreferenceStore.sharedPreferences.getBoolean(
            "is_logged_in",
            false
        )
        if (isLoggedIn) {
            val isMobileVerified = PreferenceStore.sharedPreferences.getString(
                "is_mobile_verified",
                ""
            )
            if (isMobileVerified != "1") {
                showPhoneVerification()
                return
            }
        }
        selectedStores.clear()
        for (store in allStores) if (store.productData != null && store.productData.size > 0) selectedStores.add(
            store
        )
        if (selectedStores.isNotEmpty()) {
            replaceFragment(R.id.fragment_food_container, CartFragment(), true)
        } else {
            // Shown when no store in allStores has any product.
            Toast.makeText(this, getString(R.string.msg_please_select_item), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onClick(view: View?) {
        // Dispatches on R.id values for the views bound in bindClickListeners. Ids that are not
        // listed fall through with no action.
        when (view!!.id) {
            R.id.layViewCart -> openCart()
            R.id.ivEnd -> {
                val loggedIn = PreferenceStore.sharedPreferences.getBoolean(
                    "is_logged_in",
                    false
                )
                // Toggling a favourite needs a logged-in user. Guests get a message dialog with an
                // empty callback.
                if (loggedIn) {
                    submitOutletFavourite()
                } else {
                    val msg = getString(R.string.msg_please_login)
                    showMessageDialog(this, msg) {}
                }
            }

            R.id.tvTitleWithBg2 -> if (findViewById<TextView>(ResourceIds.orderingLabel).text == "You are ordering in") {
            }

            R.id.ivBack -> onBackPressed()
        }
    }

    /**
     * Sends the opposite of the stored favourite flag. Stored "2" (the default) sends is_favorite
     * "1", and anything else sends "2". The outlet id comes from the JSON saved under
     * "selected_outlet_details".
     */
    private fun submitOutletFavourite() {
        val params: HashMap<String, String> = HashMap()

        val gson = com.google.gson.Gson()
        val sharedPreferences = PreferenceStore.sharedPreferences.getString(
            "selected_outlet_details",
            ""
        )
        val stored = gson.fromJson(
            sharedPreferences,
            RestaurantData::class.java
        )
        val strId = stored.outlet_id
        params["outlet_id"] = strId

        val isFav = PreferenceStore.sharedPreferences.getString(
            "Selected_outlet_name_fav",
            "2"
        )
        if (isFav == "2") {
            params["is_favorite"] = "1"
        } else {
            params["is_favorite"] = "2"
        }
        // The stored flag is left alone here. handleFavouriteToggle flips it only after a
        // successful response.
        sendRequest(params)
    }


    private fun showStoreFragment() {
        replaceFragment(R.id.fragment_food_container, storeKotlinFragment, false)
    }

    /**
     * Sums row_total as a Float, with null counted as "0", and sums quantity over every product in
     * allStores. For rows ("3.50", 1) and ("4.00", 2), it shows "3" and "$7.50".
     */
    fun updateCartTotals() {
        val length = allStores.size
        var quantity = 0
        var amount = 0f
        for (i in 0 until length
        ) {
            if (allStores[i].productData != null && allStores[i].productData.size > 0
            ) {
                val count = allStores[i].productData.size
                for (j in 0 until count) {
                    val store: ProductData = allStores[i].productData[j]
                    val rowTotal = store.row_total ?: "0"
                    // toFloat throws NumberFormatException if row_total is not a numeric string.
                    amount += rowTotal.toFloat()
                    quantity += store.quantity
                }
            }
        }
        findViewById<AppCompatTextView>(ResourceIds.cartQuantityText).text = quantityFormat.format(quantity.toDouble())
        val tvTotalPrice = findViewById<TextView>(ResourceIds.cartTotalText)
        // Formatted with the default locale, so the decimal separator follows the device settings.
        tvTotalPrice.text = String.format(Locale.getDefault(), "$%.2f", amount)
    }

    fun onClickShowDialog(view: View?) {

    }

    private fun fetchCurrentOrders() {
        // The response arrives through recentOrderStatusResult, which only observeViewModel routes
        // to handleCurrentOrders.
        if (isNetworkConnected(this)) {
            // Call API using ViewModel
            viewModel.loadRecentOrderStatus()
        } else {
            val msg = getString(R.string.msg_no_internet_connection)
            showToast(msg, isCustom = true)
        }
    }

    private fun sendRequest(params: HashMap<String, String>) {
        if (isNetworkConnected(this)) {
            // The matching hideLoadingView runs in the localeResult observer, whether the call
            // succeeds or fails.
            showLoadingView()
            // The stored locale, default "1", chooses the favourite endpoint that
            // getOutletFavouriteApi builds.
            val locale = PreferenceStore.sharedPreferences.getString(
                "LocaleKoufu",
                "1"
            )
            // Call API using ViewModel
            viewModel.loadLocaleWithParams(
                getOutletFavouriteApi(this, locale.toString()),
                params
            )
        } else {
            val msg = getString(R.string.msg_no_internet_connection)
            showToast(msg, isCustom = true)
        }
    }

    /**
     * The activity is the single listener for all five views, and onClick tells them apart by view
     * id.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(ResourceIds.outletTitle).setOnClickListener(
            this
        )
        findViewById<AppCompatImageView>(ResourceIds.favouriteIcon).setOnClickListener(
            this
        )
        findViewById<AppCompatImageView>(ResourceIds.backIcon).setOnClickListener(
            this
        )
        findViewById<View>(ResourceIds.viewCartLayout).setOnClickListener(
            this
        )
        findViewById<CustomButton>(ResourceIds.orderTypeButton).setOnClickListener(
            this
        )

    }

    /**
     * The observers are tied to this activity's lifecycle, so results that arrive while it is
     * stopped are delivered when it starts again.
     */
    private fun observeViewModel() {
        viewModel.localeResult.observe(this) { it ->
            hideLoadingView()
            handleFavouriteToggle(it)
        }
        viewModel.recentOrderStatusResult.observe(this) { it ->
            handleCurrentOrders(it)
        }
    }

    /**
     * On success, flips "Selected_outlet_name_fav" between "2" and "1" and updates the icon and
     * toast to match. Going from "2" to "1" shows the filled heart and the added message.
     */
    private fun handleFavouriteToggle(it: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(it, viewModel)) {
            val isFav =  PreferenceStore.sharedPreferences.getString(
                "Selected_outlet_name_fav",
                "2"
            )
            if (isFav == "2") {
                PreferenceStore.saveValue(
                    "Selected_outlet_name_fav",
                    "1"
                )

                findViewById<AppCompatImageView>(ResourceIds.favouriteIcon).setImageResource(
                    R.drawable.ic_favorite_black_24dp
                )
                val msg = getString(R.string.msg_outlet_added_to_favourite)
                showToast(msg, isCustom = true)
            } else {
                PreferenceStore.saveValue(
                    "Selected_outlet_name_fav",
                    "2"
                )

                findViewById<AppCompatImageView>(ResourceIds.favouriteIcon).setImageResource(
                    R.drawable.ic_favorite_border_black_24dp
                )
                val msg = getString(R.string.msg_outlet_removed_from_favourite)
                showToast(msg, isCustom = true)
            }
        }
    }

    // The fragments call these when the response of a request they started arrives: each hides
    // the loading view that the fragment showed with showLoadingView()
    fun setLoading() {
        hideLoadingView()
    }

    fun setLoadingVisible() {
        hideLoadingView()
    }
}
