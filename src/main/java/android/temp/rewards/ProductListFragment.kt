/*
 * Fragment that shows the products of one store chosen from the hosting FoodCourtActivity's store
 * list, picked by the "storePosition" argument. onCreate resolves the StoreData; onViewCreated
 * either shows products already attached to it or creates an AuthViewModel, observes it and
 * requests the store's products, and handleProductResponse then writes them into that shared
 * StoreData. showProductList binds a StoreProductAdapter whose item taps open an
 * ItemDetailsFragment dialog. onResume and onPause show and hide the store title and logos, which
 * are views owned by the activity rather than by this fragment.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.StoreProductAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.AuthViewModel
import android.temp.viewmodel.AuthViewModelFactory
import retrofit2.Response
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.FoodItemResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.ProductCategoryData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity

/**
 * Expects to be hosted by FoodCourtActivity; onCreate casts the activity and fails with
 * ClassCastException otherwise.
 */
class ProductListFragment() : Fragment() {

    private lateinit var foodCourtActivity: FoodCourtActivity

    private lateinit var viewModel: AuthViewModel

    /**
     * Set only when the activity's store list is non-empty, so every later use is guarded by
     * isInitialized or reached only after such a check.
     */
    private lateinit var storeData: StoreData

    /**
     * Holds the first view created, so a later onCreateView returns it and onViewCreated skips
     * reloading.
     */
    private var rootView: View? = null

    /**
     * Index into foodCourtActivity.storeList, also forwarded to ItemDetailsFragment.
     */
    private var storePosition = 0

    private lateinit var menuOrderFragment: ItemDetailsFragment

    /**
     * Falls back to 0 when there are no arguments or the key is absent.
     */
    private fun loadStorePosition() {
        val bundle = arguments
        if (bundle != null) {
            storePosition = bundle.getInt("storePosition", 0)
        }
    }

    /**
     * Every branch ends in showProductList, so the list and the empty view are refreshed even when
     * the request fails or returns no data. On success with data, the assignment changes the
     * StoreData object held in the activity's list, so a later fragment for the same store finds
     * products and skips the request.
     */
    private fun handleProductResponse(data: ItemLiveData<Any, Response<Any>>) {
        val isSuccess = foodCourtActivity.getSuccessResponse(data, viewModel)
        if (isSuccess) {
            val apiResponse = data.response as Response<FoodItemResponse>
            val productData = apiResponse.body()?.data
            if (productData.isNullOrEmpty()) {
                showProductList()
            } else {
                storeData.productCategoryData = productData as MutableList<ProductCategoryData>
                showProductList()
            }
        } else {
            showProductList()
        }
    }

    /**
     * Both logo views belong to the activity layout, so their visibility persists after this
     * fragment pauses unless onPause resets it.
     */
    private fun updateStoreLogos() {
        if (storeData.display_halal_logo == "") {
            foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.halalLogo).setVisibility(View.VISIBLE)
        } else {
            foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.halalLogo).setVisibility(View.GONE)
        }

        if (storeData .display_healthy_choice_logo == "") {
            foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).setVisibility(View.VISIBLE)

            // Tries the local cache first through NetworkPolicy.OFFLINE; the callback's onError
            // falls back to a network load.
            Picasso.with(foodCourtActivity).load(storeData.healthy_choice_logo)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_placeholder)
                .into(foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo),
                    object : Callback {
                        override fun onError() {
                            // Loading from the offline cache failed, so load again without that policy.
                            Picasso.with(foodCourtActivity).load(storeData.healthy_choice_logo)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .into(foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo))
                        }

                        override fun onSuccess() {
                        }
                    })
        } else {
            foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).setVisibility(View.GONE)
        }
    }

    /**
     * With no connection it only shows an error toast and sends no request, so the loading view is
     * never shown and no response arrives.
     */
    private fun loadProducts(storeId: String?, language: String?, diningChoice: String?) {
        if (AndroidUtils.isNetworkConnected(foodCourtActivity)) {
            foodCourtActivity.showLoadingView()
            viewModel.loadStoreProducts(storeId, language, diningChoice)
        } else {
            val error = getString(R.string.msg_no_internet_connection)
            AndroidUtils.showToast(foodCourtActivity, error, isError = true)
        }
    }

    /**
     * Bound to this fragment's lifecycle; each emission clears the loading state before the
     * response is handled.
     */
    private fun observeViewModel() {
        viewModel.storeProductItems.observe(this) { data ->
            foodCourtActivity.setLoadingVisible()
            handleProductResponse(data)
        }

    }

    /**
     * Uses getView()!!, so it must run only while the view exists, after onViewCreated.
     */
    private fun showProductList() {
        val productListView = getView()!!.findViewById<RecyclerView>(ResourceIds.productList)
        productListView.visibility = View.VISIBLE
        // The empty view and its message appear when no categories are available, for example when
        // the request failed and nothing was stored.
        if (storeData.productCategoryData.size == 0) {
            getView()!!.findViewById<View>(ResourceIds.emptyView).visibility = View.VISIBLE
            getView()!!.findViewById<AppCompatTextView>(ResourceIds.emptyMessage).text =
                getString(R.string.txt_no_products_available)
        } else {
            getView()!!.findViewById<View>(ResourceIds.emptyView).visibility = View.GONE
        }

        val mLayoutManager =
            LinearLayoutManager(requireContext())
        productListView.layoutManager = mLayoutManager
        // The click lambda receives category and product indexes; with storePosition they let the
        // detail dialog find the product.
        productListView.adapter =
            StoreProductAdapter(storeData) { menuPosition: Int, productPosition: Int ->
                menuOrderFragment =
                    ItemDetailsFragment.newInstance(storePosition, menuPosition, productPosition)
                // The style is set before show so the dialog opens full screen.
                menuOrderFragment.setStyle(
                    DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen
                )
                menuOrderFragment.show(
                    foodCourtActivity.supportFragmentManager,
                    menuOrderFragment.javaClass.name
                )
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached once; later callbacks use it without calling requireActivity again.
        foodCourtActivity = requireActivity() as FoodCourtActivity
        loadStorePosition()

        // An out-of-range storePosition would throw here, because only emptiness is checked.
        if (foodCourtActivity.storeList != null && foodCourtActivity.storeList!!.isNotEmpty()) {
            storeData = foodCourtActivity.storeList!![storePosition]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return rootView ?: inflater.inflate(
            R.layout.fragment_product_list_kotlin,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the setup once; when the view is recreated from rootView nothing is reloaded.
        if (rootView == null) {
            rootView = view

            if (this::storeData.isInitialized) {
                // Products already attached to the store are shown without creating the view model
                // or making a request.
                if (storeData.productCategoryData != null && storeData.productCategoryData.size > 0) {
                    showProductList()
                    return
                }
                val applicationContext = requireActivity().applicationContext
                viewModel = ViewModelProviders.of(this, AuthViewModelFactory(applicationContext)).get(
                    AuthViewModel::class.java
                )
                // The observer is registered before the request is sent, so the response reaches
                // handleProductResponse.
                observeViewModel()
                loadProducts(
                    storeData.store_id,
                    AndroidUtils.resolveLocale(
                        foodCourtActivity,
                        (PreferenceStore.sharedPreferences.getString("", "1") as String)
                    ),
                    PreferenceStore.sharedPreferences.getString("dining_choice", "1") as String
                )
            }
        }
    }

    /**
     * Hides the activity-owned logos so they do not stay visible for another screen.
     */
    override fun onPause() {
        super.onPause()
        foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.halalLogo).setVisibility(View.GONE)
        foodCourtActivity.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).setVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()
        // Restores the title and logos that onPause hid, but only when a store was resolved in
        // onCreate.
        if (this::storeData.isInitialized) {
            foodCourtActivity.findViewById<AppCompatTextView>(ResourceIds.storeTitle).text = storeData.title
            updateStoreLogos()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
