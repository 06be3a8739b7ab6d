/*
 * Shows the stores and products held in the host FoodCourtActivity's selectedStores as an
 * expandable list, keeps a dollar total under it, and opens checkout. onCreate takes the list from
 * the activity. The adapter callback and the delete dialog then edit that list in place, and each
 * edit is followed by updateTotal, which sums every row_total again. Deleting a store's last
 * product removes the store, and removing the last store goes back. onViewCreated pops this screen
 * when the cart is empty, and onDestroy asks the activity to run updateCartTotals after the user
 * leaves.
 */
package android.temp.rewards

import android.app.Dialog
import android.os.Bundle
import android.temp.adapter.CartItemsAdapter
import android.temp.prefs.PreferenceStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.RestaurantData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import java.util.Locale

class CartFragment : Fragment() {
    private lateinit var foodCourtActivity: FoodCourtActivity
    private lateinit var cartAdapter: CartItemsAdapter
    private lateinit var cartDataList: MutableList<StoreData>

    /**
     * Held so that a second delete tap is ignored while a confirmation dialog is still showing.
     */
    private var alertDialog: Dialog? = null

    // Kept so the same view is reused when the fragment comes back from the back stack
    private var rootView: View? = null


    companion object {
        var isRefreshNeeded: Boolean = false
    }


    private fun showDeleteDialog(parentItemPosition: Int, childItemPosition: Int) {

        if (alertDialog != null && alertDialog!!.isShowing)
            return

        alertDialog = Dialog(foodCourtActivity)
        alertDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_alert_app)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            findViewById<TextView>(R.id.tvDialogText).text = foodCourtActivity.getString(R.string.msg_are_you_sure_you_want_to_delete_this_item)
            findViewById<Button>(R.id.btnCancel).apply {
                text = foodCourtActivity.getString(R.string.btn_no)
                setOnClickListener {
                    dismiss()
                }
            }
            findViewById<Button>(R.id.btnOk).apply {
                text = foodCourtActivity.getString(R.string.btn_yes)
                setOnClickListener {
                    // The product goes first and its store only once the store has no products
                    // left. Example: deleting the single product of the only store removes the
                    // store, leaves the list empty and triggers onBackPressed.
                    cartDataList[parentItemPosition].productData.removeAt(childItemPosition)
                    // The total is recalculated before the store is removed. The order does not
                    // matter, because an empty product list adds nothing to the sum.
                    updateTotal()
                    if (cartDataList[parentItemPosition].productData.size == 0) {
                        cartDataList.removeAt(parentItemPosition)
                        if (cartDataList.size == 0) {
                            foodCourtActivity.onBackPressed()
                        }
                    }
                    // The whole list is refreshed, because a deletion can remove either a child
                    // row or an entire group.
                    cartAdapter.notifyDataSetChanged()
                    dismiss()
                }
            }
            show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails unless the host is a FoodCourtActivity, whose selectedStores,
        // replaceFragment and updateCartTotals this class relies on.
        foodCourtActivity = requireActivity() as FoodCourtActivity
        cartDataList = foodCourtActivity.selectedStores
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_cart, container, false)
        } else {
            rootView as View
        }
    }


    /**
     * Adds up row_total, which is a String parsed with toFloat, for every product in every store.
     * A null row_total counts as "0", and null or empty product lists are skipped. Example: rows
     * "12.50" and "3" give "$15.50". A non-numeric string throws NumberFormatException. The
     * default locale can change the decimal separator, for example giving "$15,50".
     */
    private fun updateTotal() {
        var total = 0.0f
        for (index in 0 until cartDataList.size) {
            val productDataList = cartDataList[index].productData
            if (productDataList != null && productDataList.size > 0) {
                for (index1 in 0 until productDataList.size) {

                    val rowTotal = productDataList[index1].row_total ?: "0"

                    total += rowTotal.toFloat()
                }
            }
        }
        requireView().findViewById<AppCompatTextView>(ResourceIds.cartTotalText).text = String.format(Locale.getDefault(), "$%.2f", total)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is reused from the back stack, the adapter already exists and is
        // refreshed, since the shared list may have changed while this screen was hidden.
        if (::cartAdapter.isInitialized) {
            cartAdapter.notifyDataSetChanged()
        }
        if (rootView == null) {
            rootView = view
            // Built once per reused view. A delete click opens the confirmation dialog, and the
            // minus and plus quantity clicks recompute the total.
            cartAdapter = CartItemsAdapter(
                cartDataList
            ) { parentPosition, childPosition, clickId ->
                if (clickId == R.id.delete_layout) {
                    showDeleteDialog(parentPosition, childPosition)
                } else if (clickId == R.id.tvMenuMinusQuantity || clickId == R.id.txtMenuPlusQuantity) {
                    updateTotal()
                }
            }
            requireView().findViewById<ExpandableListView>(ResourceIds.cartListView).setAdapter(cartAdapter)
            requireView().findViewById<AppCompatButton>(ResourceIds.checkoutButton).setOnClickListener {
                foodCourtActivity.replaceFragment(
                    R.id.fragment_food_container, CheckoutFragment(), true
                )
            }
        }
        // An empty cart is popped once the current transaction ends. updateTotal below still runs
        // while this view exists.
        if (cartDataList.isEmpty()) {
            foodCourtActivity.supportFragmentManager.popBackStack()
        }
        updateTotal()
    }

    override fun onResume() {
        super.onResume()

        // Hides the activity's own title while the cart is shown.
        foodCourtActivity.findViewById<AppCompatTextView>(ResourceIds.activityTitleText).visibility = View.GONE
        val gson = Gson()
        // The outlet details are stored as JSON, and an empty string means no outlet has been
        // saved.
        val restaurantData = PreferenceStore.sharedPreferences.getString("selected_outlet_details", "") as String

        if (restaurantData.isNotEmpty()) {
            val restaurantDataClass = gson.fromJson(restaurantData, RestaurantData::class.java)

            // The placing-order label and the outlet name view are made visible only when stored
            // outlet details exist.
            foodCourtActivity.findViewById<TextView>(ResourceIds.placingOrderLabel).visibility = View.VISIBLE
            foodCourtActivity.findViewById<TextView>(ResourceIds.placingOrderLabel)
                .text = getString(R.string.lbl_placing_order_at)

            foodCourtActivity.findViewById<TextView>(ResourceIds.outletNameText).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever this fragment is destroyed, so the activity recomputes its totals after
        // any edits made here.
        foodCourtActivity.updateCartTotals()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
