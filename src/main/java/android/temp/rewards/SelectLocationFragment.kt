/*
 * Lets the user pick a delivery address in one of three ways: typing a query that fills an
 * autocomplete dropdown, tapping a saved address, or using the device's current location. Text
 * changes feed searchAddress, whose view model result comes back through onAddressesChanged to
 * showSearchResults. loadRestaurants fetches saved addresses, which arrive through
 * onSearchResultChanged and are passed to showAddresses and setupAddressAdapter. Each selection
 * path ends by storing the choice under the temp_address preference, or caching an address from
 * coordinates, and finishing the hosting CommonActivity with RESULT_OK. The location path runs a
 * permission check, a settings check and LocationManager updates, and onRequestPermissionsResult
 * and onActivityResult re-enter that flow after each dialog or settings screen.
 */
package android.temp.rewards

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.temp.adapter.AddressAdapter
import android.temp.adapter.AddressDropdownAdapter
import com.google.gson.Gson
import android.temp.prefs.PreferenceStore
import retrofit2.Response
import com.google.android.gms.tasks.Task
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.PermissionUtils
import android.temp.viewmodel.AddressViewModel3
import android.temp.viewmodel.ContextViewModelFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AddressListResponse
import com.valberen.koufueat.datalayer.model.AddressResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.datalayer.model.Result
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import java.util.Locale

/**
 * Implements LocationListener itself, so this same instance is registered with both providers and
 * later removed in onLocationChanged and onDestroyView.
 */
class SelectLocationFragment : Fragment(), LocationListener {
    /**
     * Shared code for the permission request and the app settings screen, matched again in
     * onRequestPermissionsResult and onActivityResult.
     */
    private val requestCode = 1001
    /**
     * Order matters: when this array is requested, grantResults[0] in onRequestPermissionsResult
     * refers to its first entry, coarse location.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private lateinit var locationManager: LocationManager
    private lateinit var locationRequest: LocationRequest
    private val gson = Gson()
    /**
     * Assigned in onViewCreated; any helper that reads it before then throws an
     * uninitialized-property exception.
     */
    private lateinit var context: CommonActivity
    /**
     * Outlet parsed from preferences; while it is null or has no map latitude, setupAddressAdapter
     * skips distance checks.
     */
    private var restaurant: RestaurantData? = null
    private lateinit var viewModel: AddressViewModel3
    /**
     * Saved addresses; assigned only when a non-empty list arrives, and setupAddressAdapter runs
     * only after that assignment.
     */
    private lateinit var lstDataAddress: MutableList<AddressData>
    /**
     * Current dropdown suggestions; onSuggestionSelected indexes it by dropdown position, which
     * lines up because the dropdown adapter is built over this same list.
     */
    private lateinit var lstData: MutableList<Result>
    private lateinit var adapter: AddressAdapter
    /**
     * Read from the IsFrom argument in setupHeader; the value stall turns on outlet distance
     * checks.
     */
    private var fromScreen: String? = null

    /**
     * Renders the saved-address response: null or empty data shows the placeholder, otherwise the
     * list replaces lstDataAddress and a new adapter is built. When the getSuccessResponse check
     * fails, only the placeholder is shown and the recycler keeps the visibility
     * updateLoginVisibility gave it.
     */
    private fun showAddresses(result: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(result, viewModel)) {
            val addressResponse = (result.response as Response<AddressListResponse>).body()
            val data = addressResponse?.data
            if (data.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rvSelectAddress)!!.visibility = View.GONE
                requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvSelectAddress)!!.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.GONE
                lstDataAddress = data as MutableList<AddressData>
                setupAddressAdapter()
            }
        } else {
            requireView().findViewById<View>(R.id.viewNoData)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the suggestion list with the response results and opens the dropdown; a body
     * without results fails the non-null assertion.
     */
    private fun showSearchResults(result: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(result, this@SelectLocationFragment.viewModel)) {
            val restaurantResponse = (result.response as Response<AddressResponse>)
            lstData.clear()
            val results = restaurantResponse.body()?.results
            lstData = results!!.toMutableList()
            // A fresh adapter is built for each response, so the dropdown shows only the latest
            // query's results.
            val adapter = AddressDropdownAdapter(context, lstData, R.layout.dropdown, R.id.text1)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.setAdapter(adapter)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.showDropDown()
        }
    }

    /**
     * Acts only on this fragment's code. A grant starts updates. A denial shows a dialog whose
     * accept action depends on whether Android would still show a rationale: when it would not, as
     * after a permanent denial, accept opens app settings; otherwise it goes through
     * requestLocationAccess.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates()
            } else {
                // shouldShowRequestPermissionRationale exists from API 23, so on older versions a
                // denial shows no dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Show dialog with settings option
                        PermissionUtils.showRationaleDialog(
                            context,
                            getString(R.string.permission_title),
                            getString(R.string.permission_title),
                            onAccept = { openAppSettings() },
                            onCancel = { onRationaleCancel() }
                        )
                    } else {
                        PermissionUtils.showRationaleDialog(
                            context,
                            getString(R.string.permission_title),
                            getString(R.string.permission_title),
                            onAccept = { requestLocationAccess(requestCode) },
                            onCancel = { onRationaleDismiss() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Re-checks the rationale flag. If no rationale would be shown, it opens this package's app
     * details screen with the shared code, so onActivityResult re-runs the permission check on
     * return. Otherwise it requests the permissions again through the activity.
     */
    private fun openAppSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                startActivityForResult(intent, requestCode)
            } else {
                ActivityCompat.requestPermissions(context, permissions, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Setup order matters: the view model comes before observers and searches; context before any
     * helper that uses it; the outlet before addresses can be rendered; fromScreen, set in
     * setupHeader, before setupAddressAdapter reads it; and lstData before a search result clears
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(
            this,
            ContextViewModelFactory(requireActivity().applicationContext)
        ).get(AddressViewModel3::class.java)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.dismissDropDown()
        context = requireActivity() as CommonActivity
        context.tvSkip?.visibility = View.VISIBLE
        context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        loadSelectedOutlet()
        loadSavedAddresses()
        initLists()
        updateLoginVisibility()
        setupHeader()
        addSearchWatcher()
        observeViewModel()
        setClickListeners()
        // Saved addresses are fetched only for logged-in users, matching updateLoginVisibility,
        // which hides the list otherwise.
        if(PreferenceStore.instance.sharedPreferences.getBoolean("is_logged_in",false)) {
            loadRestaurants()
        }
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.setOnItemClickListener { _, _, position, _ ->
            onSuggestionSelected(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, containers: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_location, containers, false)
    }

    private fun onRationaleCancel() {
    }

    private fun onRationaleDismiss() {
    }

    /**
     * Builds the first address line from block, road and building. Example: an empty block and
     * road with building Tower give " , Tower", which trims to ", Tower", and dropping the leading
     * comma leaves Tower. The result is stored as JSON under temp_address, the key the
     * saved-address tap also uses, and the activity finishes with RESULT_OK.
     */
    private fun onSuggestionSelected(position: Int) {
        val addressLine1 = "${lstData[position].BLK_NO} ${lstData[position].ROAD_NAME}, ${lstData[position].BUILDING}"
        val mAddressLine1 = AppUtils.convert(
            addressLine1.trim().run {
                if (startsWith(",")) substring(1).trim() else this
            }
        )
        val addr=lstData[position].ADDRESS
        val lat=lstData[position].LATITUDE
        val lng=lstData[position].LONGITUDE
        val postalcode=lstData[position].POSTAL

        val addressData = AddressData("2","","",addr,lat,lng,postalcode,mAddressLine1,"")
        var json = gson.toJson(addressData)
        PreferenceStore.instance.saveValue("temp_address", json)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.dismissDropDown()
        AppUtils.hideKeyboard(context)
        context.setResult(Activity.RESULT_OK)
        context.finish()
    }



    /**
     * Queries only while connected; offline it shows a toast and sends no request, so the dropdown
     * keeps its previous suggestions.
     */
    private fun searchAddress(query: String) {
        if (AndroidUtils.isNetworkConnected(context)) {
            viewModel.loadAddress(query)
        } else {
            AndroidUtils.showToast(context, getString(R.string.msg_no_internet_connection), show = true)
        }
    }

    /**
     * Despite calling loadLocale, this is the saved-address request: localeResult feeds
     * onSearchResultChanged and showAddresses, which is where the loading view shown here is
     * handled.
     */
    private fun loadRestaurants() {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            viewModel.loadLocale()
        } else {
            AndroidUtils.showToast(context, getString(R.string.msg_no_internet_connection), show = true)
        }
    }

    /**
     * Does nothing without permissions. requestLocationSettings only starts an asynchronous check,
     * so updates are registered at once on both GPS and network with zero time and distance
     * thresholds. The first location from either provider ends the screen in onLocationChanged.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (PermissionUtils.hasPermissions(context, permissions)) {
            if (requestLocationSettings()) {
                // user location setting for initilize gps and network provider
                locationManager =
                    context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0L, 0f, this
                )
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0L, 0f, this
                )


            }
        }
    }

    /**
     * The pairing crosses names: addressResult carries search suggestions, while localeResult
     * carries saved addresses.
     */
    private fun observeViewModel() {
        // Observe the LiveData from the ViewModel
        viewModel.addressResult.observe(viewLifecycleOwner, ::onAddressesChanged)
        viewModel.localeResult.observe(viewLifecycleOwner, ::onSearchResultChanged)
    }

    private fun onAddressesChanged(restaurants: ItemLiveData<Any, Response<Any>>) {
        showSearchResults(restaurants)
    }

    private fun onSearchResultChanged(restaurants: ItemLiveData<Any, Response<Any>>) {
        // Runs before rendering, so the loading view from loadRestaurants is handled on both
        // success and failure.
        context.setLoadingVisibility()
        showAddresses(restaurants)
    }

    private fun setupAddressAdapter() {
        if (fromScreen=="stall") {
            if (restaurant?.map_latitude.isNullOrEmpty() == false) {
                lstDataAddress.forEach { address ->
                    val distance = calculateDistance(address.lat, address.long).toDouble() // in meters
                    val distanceInKm = String.format(Locale.US, "%.2f", distance / 1000).toDouble()
                    address.value_in_km=distanceInKm
                    if (restaurant?.outlet_range!!.toDouble()<=distance) {
                        address.isOutOfRange = true
                    }
                }
            }
        }
        // Tapping an in-range address saves it as JSON under temp_address and finishes with
        // RESULT_OK; taps on out-of-range addresses do nothing.
        adapter = AddressAdapter { item, _, editFlag ->
            if (!item.isOutOfRange) {
                val addressData = gson.toJson(item)
                PreferenceStore.instance.saveValue("temp_address", addressData)
                AppUtils.hideKeyboard(context)
                context.setResult(Activity.RESULT_OK)
                context.finish()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSelectAddress)!!.adapter = adapter
        adapter.setItems(lstDataAddress)
    }

    /**
     * The location row starts updates only when permission is already held; otherwise
     * onRequestPermissionsResult continues the flow. Add address opens CommonActivity with
     * redirect 122 for logged-in users, and onActivityResult reloads the list on RESULT_OK.
     */
    private fun setClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.llLocation)!!.setOnClickListener {
            if(ensureLocationPermission()) {
                // Now call whatever requires location permission
                startLocationUpdates()
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.btnClose)!!.setOnClickListener {
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.setText("")
        }
        requireView().findViewById<AppCompatButton>(R.id.btnAddAddress)!!.setOnClickListener {
            if(PreferenceStore.instance.sharedPreferences.getBoolean("is_logged_in",false)) {
                val intent = Intent(context, CommonActivity::class.java)
                intent.putExtra("redirect_to",122)
                startActivityForResult(intent, 122)
            }
            else
                DialogUtils.showMessage(context,getString(R.string.msg_please_login)){}
        }
    }

    /**
     * Searches on each change once the text exceeds three characters: abcd triggers a query but
     * abc does not. When the change comes from picking a suggestion (isPerformingCompletion), it
     * closes the dropdown instead, so the filled-in address does not start a new search.
     */
    private fun addSearchWatcher() {
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.isPerformingCompletion) {
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.tvAutoCompleteAddressAddress)!!.dismissDropDown()
                }
                else {
                    if (s.toString().length > 3) {
                        searchAddress(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // No-op
            }
        })
    }


    // Checks the location settings and asks the user to enable them if needed
    fun requestLocationSettings(): Boolean {

        // Returned unchanged; the settings outcome reaches handleLocationSettingsResult later, so
        // the return value does not reflect it.
        var mIsGpsEnabled = true
        locationRequest = LocationRequest.create()
        // The device settings are checked against high accuracy with a 5 s interval and a 3 s
        // fastest interval.
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 5000
        locationRequest.fastestInterval = 3000
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(context.applicationContext)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener { task ->
            handleLocationSettingsResult(task)
        }
        return mIsGpsEnabled

    }

    /**
     * getResult throws ApiException when the settings fall short. RESOLUTION_REQUIRED opens the
     * system dialog with the activity's request code, answered in onActivityResult.
     * SETTINGS_CHANGE_UNAVAILABLE shows a toast, and other codes are ignored.
     */
    private fun handleLocationSettingsResult(task: Task<LocationSettingsResponse>) {
        try {
            val response = task.getResult(ApiException::class.java)
            // success
        } catch (ex: ApiException) {
            when (ex.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // Location settings are not satisfied, but could be fixed by showing the
                    // user a dialog; the result is checked in onActivityResult().
                    run {
                        val resolvableApiException = ex as ResolvableApiException
                        resolvableApiException.startResolutionForResult(context, context.getRequestCode())
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                AndroidUtils.showToast(context, "Gps not available", Toast.LENGTH_LONG, true)
                }
            }
        }
    }

    private fun loadSavedAddresses() {
        val addressSelected = PreferenceStore.instance.sharedPreferences.getString("default_address", "")
        if(addressSelected?.isNotEmpty()!!){
            gson.fromJson(addressSelected, AddressData::class.java)
        }
        val addressSelectedTemp = PreferenceStore.instance.sharedPreferences.getString("temp_address", "")

        if(addressSelectedTemp?.isNotEmpty()!!){
            gson.fromJson(addressSelectedTemp, AddressData::class.java)
        }

    }

    /**
     * Login state controls whether the saved-address section shows at all.
     */
    private fun updateLoginVisibility() {
        if (PreferenceStore.instance.sharedPreferences.getBoolean("is_logged_in", false)) {
            requireView().findViewById<LinearLayout>(R.id.llRecycler)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvSelectAddress)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llRecycler)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvSelectAddress)!!.visibility = View.GONE
        }
    }

    /**
     * Requires arguments, and a missing bundle throws. Stall mode hides the edit-address card and
     * row; any other source shows the current-location card and row.
     */
    private fun setupHeader() {
        fromScreen= arguments!!.getString("IsFrom")
        if (fromScreen=="stall") {
            requireView().findViewById<CardView>(R.id.cvEditAddress)!!.visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.llEditAddressAddress)!!.visibility=View.GONE
            context.tvSkip?.text=getString(R.string.change_delivery_address)


        }
        else {
            context.tvSkip?.text=getString(R.string.change_delivery_address)
            requireView().findViewById<CardView>(R.id.cvLocation)!!.visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llLocation)!!.visibility=View.VISIBLE

        }
    }

    private fun loadSelectedOutlet() {
        val restaurantString = PreferenceStore.instance.sharedPreferences.getString("selected_outlet_details", "") as String
        // Gson returns null for the empty default, which leaves restaurant null.
        restaurant =  gson.fromJson(restaurantString, RestaurantData::class.java)
    }

    private fun initLists() {
        mutableListOf<AddressData>()
        lstData = mutableListOf()
    }

    /**
     * Returns true when PermissionUtils reports the permissions held. Otherwise it starts a
     * request whose answer arrives in onRequestPermissionsResult, and callers must not continue.
     */
    private fun ensureLocationPermission(): Boolean {
        if (PermissionUtils.hasPermissions(context, permissions)) {
            return true
        } else {
            PermissionUtils.requestPermissions(this, permissions, requestCode)
            return false
        }
    }

    private fun requestLocationAccess(requestCode: Int) {
        AndroidUtils.openAppSettings(context, requestCode)
    }

    // handling call back of location access enabled or not
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Three independent checks: code 122 from add address reloads saved addresses on
        // RESULT_OK; the shared code from the settings screen re-checks permission; the activity's
        // code from the resolution dialog starts updates on RESULT_OK or shows a toast on cancel.
        if(requestCode==122 && resultCode==Activity.RESULT_OK){
            loadRestaurants()
        }

        if (requestCode == this@SelectLocationFragment.requestCode) {
            if (ensureLocationPermission()) {
                // Now call whatever requires location permission
                startLocationUpdates()
            }
        }
        when (requestCode) {

            context.getRequestCode() -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // All required changes were successfully made
                    startLocationUpdates()
                    Toast.makeText(context, "Location enabled by user!", Toast.LENGTH_LONG).show()
                }
                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    Toast.makeText(
                        context,
                        "Location not enabled, user cancelled.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                }
            }
            else -> {
            }
        }
    }

    fun calculateDistance(latitude: String, longitude: String): String {
        val startPoint = Location("point A")
        startPoint.latitude = latitude.toDouble()
        startPoint.longitude = longitude.toDouble()
        val endPoint = Location("point B")
        endPoint.latitude = restaurant?.map_latitude!!.toDouble()
        endPoint.longitude = restaurant?.map_longitude!!.toDouble()
        val distance = startPoint.distanceTo(endPoint).toDouble()

        return distance.toString()
    }

    /**
     * The first location ends the screen: coordinates are logged, AndroidUtils caches an address
     * for them, and the activity finishes. removeUpdates still runs after finish, because finish
     * only schedules closing, and it stops both providers.
     */
    override fun onLocationChanged(location: Location) {
        AnalyticsTracker.logEvent("abcinside", "" + location.latitude)
        AnalyticsTracker.logEvent("abcinside", "" + location.longitude)
        AndroidUtils.cacheAddressFromCoordinates(context,context,location.latitude,location.longitude)
        AppUtils.hideKeyboard(context)
        context.setResult(Activity.RESULT_OK)
        context.finish()
        // removes gps and network providers
        locationManager.removeUpdates(this)
    }



    override fun onDestroyView() {
        // The manager is set only once startLocationUpdates gets that far; the check avoids the
        // lateinit exception when location was never used.
        if (::locationManager.isInitialized) {
            locationManager.removeUpdates(this)
        }
        super.onDestroyView()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
