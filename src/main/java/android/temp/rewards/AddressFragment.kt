/*
 * Lets the user create, edit or delete a delivery address. Text typed into the address field
 * starts a search through the view model, and the results fill a dropdown of suggestions. On save,
 * the form is checked and a request map is built, either from the chosen suggestion or, when
 * editing without a new choice, from the existing AddressData. The "IsFrom" argument decides
 * whether the map is sent as a create or an update. LiveData observers hide the loading view,
 * check success through the host activity and show the server message. On success they set
 * RESULT_OK and go back; a successful create also first copies the submitted fields into
 * preferences.
 */
package android.temp.rewards

import android.app.Activity
import android.os.Bundle
import android.temp.adapter.AddressDropdownAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.viewmodel.CatalogViewModel
import android.temp.viewmodel.CatalogViewModelFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AddressResponse
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.Result
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AppUtils
import retrofit2.Response

/**
 * Acts as the click listener for the save and close buttons, with onClick choosing the action by
 * view id.
 */
class AddressFragment : Fragment(), View.OnClickListener {

    /**
     * Set in setupFragment; any use before that throws because the property is lateinit.
     */
    private lateinit var viewModel: CatalogViewModel
    /**
     * Holds the first inflated view so that onCreateView can return it again and onViewCreated
     * runs setup only once per fragment instance.
     */
    private var rootView: View? = null
    /**
     * Read from the "IsFrom" argument. "editscreen" selects edit mode; any other value, or null,
     * means create mode.
     */
    private var isFrom: String? = null
    /**
     * Host activity, cast in onCreateView; a host that is not a BaseActivity makes that cast
     * throw.
     */
    private lateinit var context: BaseActivity
    /**
     * Request map built by submitForm. It stays null until the first build, and
     * handleSubmitResponse reads it again to store preferences.
     */
    private var addressParams: MutableMap<String, String>? = null
    /**
     * Existing address from the "data" argument in edit mode. Supplies address_id for update and
     * delete, and the fallback location fields.
     */
    private var addressData: AddressData? = null

    /**
     * ADDRESS strings of the latest search results, rebuilt on each successful search.
     */
    private var addressList: MutableList<String> = mutableListOf()
    /**
     * Latest search results. Dropdown positions index into this list.
     */
    private var searchResults: List<Result> = mutableListOf()
    /**
     * Suggestion the user picked. A non-null value makes submit use its location fields; the
     * watcher clears it when the text stops matching its ADDRESS.
     */
    private var selectedResult: Result? = null

    // ---------------- LIFECYCLE ----------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so the cast is repeated even when the view is reused.
        context = requireActivity() as BaseActivity
        // A retained view is reused, so text already typed and the listeners survive recreation of
        // the fragment's view.
        return rootView
            ?: inflater.inflate(R.layout.add_address_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, unlike the one-time setup below.
        context.titleView?.text = getString(R.string.txt_create_delivery_address)

        // rootView is null only on the first call, so listeners and observers are never registered
        // twice.
        if (rootView == null) {
            rootView = view
            setupFragment(view)
        }
    }

    // ---------------- SETUP ----------------
    private fun setupFragment(view: View) {
        // ViewModel is scoped to this fragment; the factory gets the application context.
        viewModel = ViewModelProvider(
            this,
            CatalogViewModelFactory(requireActivity().applicationContext)
        )[CatalogViewModel::class.java]
        view.findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).dismissDropDown()
        val window: Window = context.getWindow()

        // Pan the window so the focused field stays visible above the keyboard
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initListeners()
        setupViewMode()
        // Added after setupViewMode, so the address text filled in for edit mode does not start a
        // search.
        setupAddressWatcher()
        // Observers use the fragment itself as lifecycle owner; the one-time setup keeps them from
        // being added twice.
        observeViewModel()

        // Position is an index into searchResults, the same order that was handed to the adapter.
        view.findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode)
            .setOnItemClickListener { _, _, position, _ ->
                onSuggestionSelected(position)
            }
    }

    /**
     * Resets both result lists and routes the save and close buttons to onClick.
     */
    private fun initListeners() {
        // Listeners
        addressList = mutableListOf()
        searchResults = mutableListOf()
        requireView().findViewById<AppCompatButton>(R.id.btnAddressSave).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener(this)
    }

    private fun setupViewMode() {
        // An arguments bundle is required in both modes; without one the !! throws.
        val bundle = arguments!!
        isFrom = bundle.getString("IsFrom")

        if (isFrom == "editscreen") {
            // The delete icon and txtSize belong to the activity layout, so they are found through
            // the activity. The delete icon is wired only when the activity has a titleView.
            if (context.titleView != null) {
                context.findViewById<AppCompatImageView>(R.id.ivDelete).visibility = View.VISIBLE
                context.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener { showDeleteDialog(it) }
            }

            // In edit mode "data" must hold a serializable AddressData; a missing value or another
            // type makes the cast throw.
            addressData = arguments!!.getSerializable("data") as AddressData
            val address = addressData!!

            requireView().findViewById<AppCompatEditText>(R.id.etPack).setText(address.name)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).setText(address.address)
            requireView().findViewById<AppCompatEditText>(R.id.etFlat).setText(address.unit_number)
            context.findViewById<AppCompatTextView>(R.id.txtSize).visibility = View.VISIBLE
            context.findViewById<AppCompatTextView>(R.id.txtSize).setText(address.name)
            // "2" means not default and unchecks the box; any other value checks it. This matches
            // the "1"/"2" encoding that submitForm sends.
            if (address.is_default == "2") {
                requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress).isChecked = false
                requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress)
                    .isSelected = false
            } else {
                requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress).isChecked = true
                requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress)
                    .isSelected = true
            }
            requireView().findViewById<AppCompatButton>(R.id.btnAddressSave).text = getString(R.string.save_changes)

        } else {
            context.findViewById<AppCompatTextView>(R.id.txtSize).visibility = View.VISIBLE
            context.findViewById<AppCompatImageView>(R.id.ivDelete).visibility = View.GONE
            context.findViewById<AppCompatTextView>(R.id.txtSize).text = getString(R.string.txt_create_delivery_address)

            requireView().findViewById<AppCompatButton>(R.id.btnAddressSave).text = getString(R.string.add_delivery_address)
        }
    }

    /**
     * On confirmation, sends only the id of the address being edited to the delete request.
     */
    private fun showDeleteDialog(view: View) {
        val message = getString(R.string.txt_are_you_sure_you_want_to_delete_this_address)
        DialogUtils.showConfirmDialog(context, message) {
            // addressData is set in edit mode, which is the only mode that wires the delete icon.
            val address = addressData!!
            val params = hashMapOf(
                "address_id" to address.id
            )
            deleteAddress(params)
        }
    }

    // ---------------- ADDRESS SEARCH ----------------
    private fun setupAddressWatcher() {
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val autoCompleteTextView = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode)
                when {
                    // Choosing a suggestion sets the text during completion and again with the
                    // chosen address; neither starts a new search for the chosen text.
                    autoCompleteTextView.isPerformingCompletion -> autoCompleteTextView.dismissDropDown()
                    // Text equal to the picked suggestion is that suggestion being echoed back, so
                    // the selection is kept and no request is made.
                    s.toString() == selectedResult?.ADDRESS -> autoCompleteTextView.dismissDropDown()
                    else -> {
                        // Any other edit forgets the selection, so submit falls back to
                        // addressData or refuses.
                        selectedResult = null
                        // Searches only above three characters: "abcd" starts a search but "abc"
                        // does not. Every qualifying keystroke sends its own request.
                        if (s.toString().length > 3) searchAddress(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    // ---------------- CLICK EVENTS ----------------
    private fun searchAddress(text: String) {
        // Without a network only a toast is shown; the dropdown keeps its old results.
        if (AndroidUtils.isNetworkConnected(context)) {
            viewModel.searchAddress(text)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddressSave -> submitForm()
            // Clearing the text goes through the watcher like typing, so no search starts because
            // the length is zero.
            R.id.btnClose -> requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).setText("")
        }
    }

    // ---------------- SUBMIT ----------------
    private fun submitForm() {
        // validateInputs already showed a toast for the first empty field.
        if (!validateInputs()) return

        // A newly picked suggestion takes priority over the stored address. In create mode with no
        // suggestion picked, only the toast is shown.
        when {
            selectedResult != null -> {
                selectedResult?.let { result ->
                    // Build street_name based on rules
                    var streetNameRaw = "${result.BLK_NO} ${result.ROAD_NAME}, ${result.BUILDING}".trim()

                    // If blk+road is empty, use only building
                    if (streetNameRaw.startsWith(",")) {
                        // Example: BLK_NO "12", ROAD_NAME "Main Rd" and BUILDING "Tower" give "12
                        // Main Rd, Tower". With the first two empty, " , Tower" trims to ",
                        // Tower", and this step leaves "Tower".
                        streetNameRaw = streetNameRaw.substring(1).trim() // Remove leading "," and trim
                    }

                    val streetName: String = AppUtils.capitalizeWords(streetNameRaw)

                    // address_id is added only in edit mode, where addressData is present.
                    addressParams = HashMap<String, String>().apply {
                        if (isFrom == "editscreen") {
                            put("address_id", addressData!!.id)
                        }
                        put("name", requireView().findViewById<AppCompatEditText>(R.id.etPack).text.toString().trim())
                        put("address", result.ADDRESS)
                        put("lat", result.LATITUDE)
                        put("long", result.LONGITUDE)
                        put("pincode", result.POSTAL)
                        put("street_name", streetName)
                        put("unit_number", requireView().findViewById<AppCompatEditText>(R.id.etFlat).text.toString().trim())
                        // A checked box sends "1" and an unchecked box sends "2", the same values
                        // setupViewMode reads back.
                        if (requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress).isChecked) {
                            put("is_default", "1")
                        } else {
                            put("is_default", "2")
                        }
                    }
                }
            }

            // Editing without a new suggestion keeps the stored address, coordinates and street
            // name. Only name, unit and the default flag come from the form.
            addressData != null -> {
                // When only editing address
                addressData?.let { data ->
                    addressParams = HashMap<String, String>().apply {
                        put("address_id", data.id)
                        put("name", requireView().findViewById<AppCompatEditText>(R.id.etPack).text.toString().trim())
                        put("address", data.address)
                        put("lat", data.lat)
                        put("long", data.long)
                        // A null pincode is sent as an empty value, because the map holds only
                        // non-null strings.
                        put("pincode", data.pincode ?: "")
                        put("street_name", data.street_name) // Keep existing street_name on edit
                        put("unit_number", requireView().findViewById<AppCompatEditText>(R.id.etFlat).text.toString().trim())
                        if (requireView().findViewById<AppCompatCheckBox>(R.id.cbDefaultAddress).isChecked) {
                            put("is_default", "1")
                        } else {
                            put("is_default", "2")
                        }
                    }
                }
            }

            else -> {
                AndroidUtils.showToast(
                    context,
                    "Enter Valid Address",
                    Toast.LENGTH_LONG,
                    true
                )
            }
        }

        // Create or update is chosen by isFrom, not by which branch built the map.
        addressParams?.let { params ->
            if (isFrom == "editscreen") {
                updateAddress(params)
            } else {
                createAddress(params)
            }
        }
    }


    /**
     * Checks name, unit and address in that order and stops at the first empty one. Text made only
     * of spaces counts as empty after trim.
     */
    private fun validateInputs(): Boolean {
        return when {
            requireView().findViewById<AppCompatEditText>(R.id.etPack).text.toString().trim().isEmpty() -> {
                AndroidUtils.showToast(context, "Select Name")
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etFlat).text.toString().trim().isEmpty() -> {
                AndroidUtils.showToast(context, "Select Unit")
                false
            }
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).text.toString().trim().isEmpty() -> {
                AndroidUtils.showToast(context, "Select Address")
                false
            }

            else -> true
        }
    }

    /**
     * selectedResult is assigned before setText on purpose. The watcher then sees matching text
     * and keeps the selection instead of clearing it and searching again.
     */
    private fun onSuggestionSelected(position: Int) {
        selectedResult = searchResults[position]
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).apply {
            setText(selectedResult!!.ADDRESS)
            dismissDropDown()
        }
        // Hides the keyboard after a pick so the form below the field is visible.
        AppUtils.hideKeyboard(context)
    }

    // ---------------- API CALLS ----------------
    private fun createAddress(params: Map<String, String>) {
        // The loading view shown here is hidden in onSubmitObserved.
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            // The language preference defaults to "1" and is resolved to a locale. Only the create
            // request passes a locale.
            val language = PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1")!!
            viewModel.addAddress(AndroidUtils.resolveLocale(context, language), params)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * The loading view shown here is hidden in onDeleteObserved.
     */
    private fun deleteAddress(params: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            viewModel.deleteAddress(params)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    /**
     * The loading view shown here is hidden in onUpdateObserved.
     */
    private fun updateAddress(params: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            viewModel.updateAddress(params)
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                Toast.LENGTH_SHORT,
                true
            )
        }
    }

    // ---------------- LIVE DATA ----------------
    private fun observeViewModel() {

        // Each request's LiveData has its own handler. Only the three write requests hide the
        // loading view, since a search never shows it.
        viewModel.searchAddressLiveData.observe(this) { onSearchObserved(it) }
        viewModel.addAddressLiveData.observe(this) { onSubmitObserved(it) }
        viewModel.updateAddressLiveData.observe(this) { onUpdateObserved(it) }
        viewModel.deleteAddressLiveData.observe(this) { onDeleteObserved(it) }
    }

    // ---------------- RESPONSE HANDLERS ----------------

    private fun onSearchObserved(data: ItemLiveData<Any, Response<Any>>) {
        handleSearchResponse(data)
    }

    private fun onSubmitObserved(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handleSubmitResponse(data)
    }

    private fun onDeleteObserved(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handleDeleteResponse(data)
    }

    private fun onUpdateObserved(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handleUpdateResponse(data)
    }

    private fun handleSearchResponse(data: ItemLiveData<Any, Response<Any>>) {
        // getSuccessResponse decides success; on failure these handlers do nothing further
        // themselves.
        if (context.getSuccessResponse(data, viewModel)) {
            // A successful search must carry a body with results, or the !! throws.
            val data = (data.response as Response<AddressResponse>).body()
            searchResults = data?.results!!
            addressList.clear()
            // The list is replaced rather than reused, so any earlier reference keeps the old
            // entries.
            addressList = ArrayList()
            for (i in searchResults.indices) run {
                addressList.add(searchResults[i].ADDRESS)
            }

            // The adapter gets a copy in the same order as searchResults, so a clicked position
            // lines up with onSuggestionSelected.
            val adapter = AddressDropdownAdapter(context, searchResults.toMutableList(), R.layout.dropdown, R.id.text1)
            val autoCompleteTextView = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode)
            autoCompleteTextView.setAdapter(adapter)
            autoCompleteTextView.showDropDown()
        }
    }

    private fun handleSubmitResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val data = (data.response as Response<BaseResponse>).body()
            AndroidUtils.showToast(
                context,
                data!!.message!!,
                Toast.LENGTH_LONG,
                true
            )
            // After a create succeeds, the submitted fields become the stored user address:
            // street_name goes to address_2, unit_number to address_1, plus pincode, full address
            // and coordinates.
            PreferenceStore.instance.saveValue("address_2", addressParams!!.get("street_name"))
            PreferenceStore.instance.saveValue("pin_code", addressParams!!.get("pincode"))
            PreferenceStore.instance.saveValue("full_address", addressParams!!.get("address"))
            PreferenceStore.instance.saveValue("user_latitude", addressParams!!.get("lat"))
            PreferenceStore.instance.saveValue("user_longitude", addressParams!!.get("long"))
            PreferenceStore.instance.saveValue("address_1", addressParams!!.get("unit_number"))
            // The result is set before going back, so the caller sees RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            if (requireActivity() is CommonActivity) {
                (requireActivity() as CommonActivity).setResult(Activity.RESULT_OK)
            }
            context.onBackPressed()
        }
    }

    private fun handleDeleteResponse(data: ItemLiveData<Any, Response<Any>>) {
        // After deleting, the activity reports RESULT_OK and goes back, as after create and
        // update.
        if (context.getSuccessResponse(data, viewModel)) {
            val data = (data.response as Response<BaseResponse>).body()
            AndroidUtils.showToast(context, data!!.message!!, Toast.LENGTH_LONG, true)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.atvPinCode).showDropDown()
            requireActivity().setResult(Activity.RESULT_OK)
            if (requireActivity() is CommonActivity) {
                (requireActivity() as CommonActivity).setResult(Activity.RESULT_OK)
            }
            context.onBackPressed()
        }
    }

    /**
     * Unlike create, a successful update does not copy the address into preferences.
     */
    private fun handleUpdateResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val data = (data.response as Response<BaseResponse>).body()
            AndroidUtils.showToast(context, data!!.message!!, Toast.LENGTH_LONG, true)
            requireActivity().setResult(Activity.RESULT_OK)
            if (requireActivity() is CommonActivity) {
                (requireActivity() as CommonActivity).setResult(Activity.RESULT_OK)
            }
            context.onBackPressed()
        }
    }
}
