/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or mark one as
 * default, keeping the copies stored in preferences in step. Each network action first checks
 * connectivity, shows the activity's loading view and calls the view model. Its result comes back
 * through one of three LiveData observers, which call activity.setLoading() and then a handler
 * that checks success through the activity. The handlers for delete and set-default read
 * selectedPosition, which the adapter's click callback sets, to find the row the server acted on.
 * Add and edit open CommonActivity for a result, and a RESULT_OK return reloads the list.
 */
package android.temp.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.AddressAdapter2
import android.temp.binding.ManageAddressBinding
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.LocaleViewModel
import android.temp.viewmodel.LocaleViewModelFactory
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AddressListResponse
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.google.gson.Gson
import retrofit2.Response
import java.util.HashMap

/**
 * Acts as the click listener for the add-address icon, which setupAddButton finds in the
 * activity's layout.
 */
class AddressListFragment : Fragment(), View.OnClickListener {
    // --- Variables
    private lateinit var viewModel: LocaleViewModel
    /**
     * Assigned in onCreateView. Every other method uses it, so nothing may run before that
     * callback.
     */
    private lateinit var activity: DashboardKotlinActivity
    private lateinit var adapter: AddressAdapter2
    /**
     * Assigned only when a fetch returns a non-empty list. The delete and set-default handlers
     * index into it, so they depend on an earlier successful load.
     */
    private lateinit var addressList: MutableList<AddressData>
    private lateinit var binding: ManageAddressBinding
    /**
     * Index of the row last acted on. For example, tapping delete on the third row sets it to 2,
     * and handleDeleteResponse later removes index 2.
     */
    private var selectedPosition = 0
    /**
     * Stays null until the first onViewCreated. Once set, onCreateView reuses this view instead of
     * inflating a new one.
     */
    private var rootView: View? = null
    private var addressHashMap: HashMap<String, String> = HashMap()
    /**
     * Serializes AddressData to and from the JSON strings stored under "default_address" and
     * "temp_address".
     */
    private val jsonConverter = Gson()

    /**
     * On failure only the empty-list view is made visible, and recyclerView keeps whatever
     * visibility it had.
     */
    private fun handleAddressListResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (!activity.getSuccessResponse(data, viewModel)) {
            binding.rootView.visibility = View.VISIBLE
            return
        }
        // A null body gives a null list, which takes the same branch as an empty one.
        val addressListResponse = (data.response as Response<*>).body() as AddressListResponse?
        val addressDataList = addressListResponse?.data

        if (!addressDataList.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.rootView.visibility = View.GONE
            // The response's own list becomes the backing list, so later removeAt calls change it
            // directly.
            addressList = addressDataList as MutableList<AddressData>

            // Save the default address
            for (address in addressList) {
                // Only the first address flagged "1" is saved. If none is flagged, the stored
                // default is left as it was.
                if (address.is_default == "1") {
                    PreferenceStore.saveValue("default_address", jsonConverter.toJson(address))
                    break
                }
            }
            // Builds a new adapter on every successful load.
            setupRecyclerView()
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.rootView.visibility = View.VISIBLE
        }
    }

    private fun handleDeleteResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            val baseResponse = (data.response as Response<*>).body()!! as BaseResponse
            AndroidUtils.showToast(activity, baseResponse.message!!, Toast.LENGTH_LONG, true)

            // Check and clear the default address if needed
            val defaultAddressJson = PreferenceStore.sharedPreferences
                .getString("default_address", "") as String
            // An empty string means nothing is stored, so parsing is skipped.
            if (defaultAddressJson.isNotEmpty()) {
                val defaultAddress = jsonConverter.fromJson(defaultAddressJson, AddressData::class.java)
                // Compares ids, so the stored default is cleared only when it is the address just
                // deleted.
                if (defaultAddress.id == addressList[selectedPosition].id) {
                    PreferenceStore.saveValue("default_address", "")
                }
            }

            // Check and clear the temp address if needed
            val tempAddressJson = PreferenceStore.sharedPreferences
                .getString("temp_address", "") as String
            if (tempAddressJson.isNotEmpty()) {
                val tempAddress = jsonConverter.fromJson(tempAddressJson, AddressData::class.java)
                if (tempAddress.id == addressList[selectedPosition].id) {
                    PreferenceStore.saveValue("temp_address", "")
                }
            }

            // Remove the deleted address from the list and update the adapter
            addressList.removeAt(selectedPosition)
            // Removing from the list first keeps the adapter's count in step. Deleting row 2 of 5
            // leaves 4 rows, and the old row 3 moves to index 2.
            adapter.notifyItemRemoved(selectedPosition)
            // Rebinds the item that has just moved into the removed slot.
            adapter.notifyItemChanged(selectedPosition)

            // Show or hide UI based on the address list status
            if (addressList.isEmpty()) {
                // When the list still has rows, the visibility set by the last load stays as it
                // is.
                binding.recyclerView.visibility = View.GONE
                binding.rootView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Saves the clicked row as default before refetching. The reload then replaces addressList and
     * saves again whichever address the server flags.
     */
    private fun handleSetDefaultResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (activity.getSuccessResponse(data, viewModel)) {
            // Save the selected address as the default address
            PreferenceStore.saveValue("default_address", jsonConverter.toJson(addressList[selectedPosition]))

            // Show a success message
            val baseResponse = (data.response as Response<*>).body() as BaseResponse?
            AndroidUtils.showToast(activity, baseResponse?.message.toString(), Toast.LENGTH_LONG, true)

            // Refresh the address list
            fetchAddressList()
        }
    }


    /**
     * The same number, 122, is used as both the redirect extra and the request code, and
     * onActivityResult matches on it.
     */
    private fun openAddAddressScreen() {
        val intent = Intent(activity, CommonActivity::class.java)
        intent.putExtra("redirect_to", 122)
        startActivityForResult(intent, 122)
    }

    /**
     * Uses 126 as both the redirect extra and the request code. The address to edit travels as the
     * "addressdata" extra.
     */
    private fun openEditAddressScreen(addressData: AddressData) {
        val intent = Intent(activity, CommonActivity::class.java)
        intent.putExtra("redirect_to", 126)
        intent.putExtra("addressdata", addressData)
        startActivityForResult(intent, 126)
    }

    /**
     * When offline, only a toast is shown: no loading view and no request, so no observer fires.
     */
    private fun deleteAddress(params: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.deleteAddress(params)
        } else {
            AndroidUtils.showToast(activity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    /**
     * Follows the same offline rule as deleteAddress. It runs on every onViewCreated and after
     * each successful set-default or returned screen.
     */
    private fun fetchAddressList() {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.getAddresses()
        } else {
            AndroidUtils.showToast(activity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    private fun setDefaultAddress(params: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            viewModel.updateAddress(params)
        } else {
            AndroidUtils.showToast(activity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    private fun setupAddButton() {
        // Looks the button up in the activity's view tree, not in this fragment's binding.
        val addAddressButton = activity.findViewById<AppCompatImageView>(ResourceIds.ivAddAddress)
        addAddressButton.setOnClickListener(this)
    }

    /**
     * Uses the fragment as lifecycle owner. onViewCreated calls this only for the first view, so
     * each LiveData gets one observer.
     */
    private fun observeViewModel() {
        // Observe changes for fetching the address list
        viewModel.addressesLiveData.observe(this, Observer { data ->
            onAddressListChanged(data)
        })

        // Observe changes for the delete operation
        viewModel.deleteAddressLiveData.observe(this, Observer { data ->
            onDeleteResult(data)
        })

        // Observe changes for setting the default address
        viewModel.updateAddressLiveData.observe(this, Observer { data ->
            onSetDefaultResult(data)
        })
    }

    private fun onAddressListChanged(data: ItemLiveData<Any, Response<Any>>) {
        // Called on every result, success or failure, before the handler runs.
        activity.setLoading()
        handleAddressListResponse(data)
    }

    private fun onDeleteResult(data: ItemLiveData<Any, Response<Any>>) {
        activity.setLoading()
        handleDeleteResponse(data)
    }

    private fun onSetDefaultResult(data: ItemLiveData<Any, Response<Any>>) {
        activity.setLoading()
        handleSetDefaultResponse(data)
    }

    private fun setupRecyclerView() {
        // The callback receives the item, its position and the id of the clicked child view, which
        // selects the action.
        adapter = AddressAdapter2 { item, position, id ->
            selectedPosition = position!!
            when (id) {
                R.id.tvSetAsDefault -> {
                    // A fresh map each time, so no keys carry over from an earlier request.
                    addressHashMap = HashMap<String, String>()
                    addressHashMap["address_id"]=item!!.id
                    addressHashMap["is_default"]="1"
                    setDefaultAddress(addressHashMap)
                }
                R.id.tvEdit -> {
                    openEditAddressScreen(item!!)
                }
                R.id.tvDelete -> {
                    val confirmationMessage = getString(R.string.txt_are_you_sure_you_want_to_delete_this_address)
                    // The delete runs only when the dialog is confirmed. selectedPosition is set
                    // again at that moment because clicks on other rows may have changed it while
                    // the dialog was open.
                    DialogUtils.showConfirmDialog(activity, confirmationMessage) {
                        selectedPosition = position!!
                        val deleteMap= HashMap<String,String>()
                        deleteMap["address_id"]=item!!.id
                        deleteAddress(deleteMap)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // The adapter gets the same list object that handleDeleteResponse later removes rows from.
        adapter.setItems(addressList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu's add action opens the same screen as the add icon.
        return if (item.itemId == R.id.action_add) {
            openAddAddressScreen()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before rootView is overwritten. It is true only for the first view this fragment
        // instance creates.
        val firstView = rootView == null
        rootView = view
        // Scoped to this fragment, so a recreated view gets the same instance, and the observers
        // registered earlier still apply.
        viewModel = ViewModelProviders.of(
            this,
            LocaleViewModelFactory(requireActivity().applicationContext)
        ).get(LocaleViewModel::class.java)
        if (firstView) observeViewModel()
        fetchAddressList()
        setupAddButton()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes reload only on RESULT_OK. A cancelled screen leaves the list
        // unchanged.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            fetchAddressList()
        }
        if (requestCode == 126 && resultCode == Activity.RESULT_OK) {
            fetchAddressList()
        }
    }

    override fun onClick(v: View?) {
        // Only the add icon is registered with this listener, through setupAddButton.
        if (v!!.id == R.id.ivAddAddress){
            openAddAddressScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the host is any other activity type.
        activity = requireActivity() as DashboardKotlinActivity
        activity.setScreenTitle(ScreenName.MANAGEADDRESS.name)
        // Inflates only once. Later calls return the saved view, so binding keeps pointing at the
        // same views.
        return if (rootView == null) {
            binding = ManageAddressBinding.inflate(inflater, container, false)
            (binding.root)
        } else rootView
    }
}
