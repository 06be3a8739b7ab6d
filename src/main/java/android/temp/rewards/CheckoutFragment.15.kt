package android.temp.rewards

import android.os.Bundle
import android.temp.viewmodel.CheckoutViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.DeliveryData
import com.valberen.koufueat.datalayer.model.DiscountData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity

class CheckoutFragment : Fragment(), View.OnClickListener {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private lateinit var viewModel: CheckoutViewModel
    private lateinit var activity: FoodCourtActivity
    private lateinit var checkoutDataList: List<StoreData>
    private var deliveryData: DeliveryData? = null
    private var rootView: View? = null
    var cardPaymentData: CardPaymentData? = null
        private set

    private val storeDiscounts = HashMap<String, DiscountData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws unless the fragment is attached to a FoodCourtActivity.
        activity = requireActivity() as FoodCourtActivity
        checkoutDataList = activity.getSelectedStores()

        // Each product gets a swipe id made of its store index and its product index
        for (i in checkoutDataList.indices)
            for (j in checkoutDataList[i].productData.indices)
                // Store 1, product 2 gives "12".
                checkoutDataList[i].productData[j].swipeID = ("" + i + j)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here, because the fragment manager adds the returned view to the container.
        return rootView ?: inflater.inflate(R.layout.checkout_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity.updateCartTotals()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the old hierarchy, so they must not be returned once the view is
        // recreated.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null before the view exists or after it is destroyed. Only found views are cached,
     * so a miss is looked up again on the next call.
     */
    fun findChildView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            if(view != null)
                viewCache[viewId] = view
        }
        return view
    }

}
