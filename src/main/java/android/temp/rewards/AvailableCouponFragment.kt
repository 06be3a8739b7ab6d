/*
 * Shows a list of coupons passed in through the fragment arguments, or an empty-state view when
 * that list is empty, and opens CouponDetailFragment when a coupon is tapped. onCreate stores the
 * host activity first, because onViewCreated needs it to set the title and the click handler needs
 * it to navigate. onViewCreated does its setup only while rootView is still null, so a view reused
 * from the back stack keeps its adapter and does not read the arguments again. A tapped coupon
 * goes to the detail screen under "data", along with "COUPON_CODE" when this fragment received
 * one.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.CouponAdapter
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AppUtils

class AvailableCouponFragment : Fragment() {

    /**
     * Set in onCreate, which runs before onCreateView and onViewCreated.
     */
    private lateinit var commonActivity: CommonActivity
    private lateinit var availableCouponAdapter: CouponAdapter
    private lateinit var availableCoupons: ArrayList<AvailableCouponData>

    // Kept so the same view is reused when the fragment comes back from the back stack
    private var rootView: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first inflated view is returned again on later calls, so the list, its adapter and
        // its visibility state carry over.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_available_coupon, container, false)
        } else {
            rootView as View
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first onViewCreated call sets things up. A reused view skips this block
        // entirely.
        if (rootView == null) {
            rootView = view

            commonActivity.titleView?.apply {
                text = getString(R.string.available_coupons)
                visibility = View.VISIBLE
            }
            // Must come before setCoupons below, because setupAdapter is what initializes
            // availableCouponAdapter. Reading a lateinit before that throws
            // UninitializedPropertyAccessException.
            setupAdapter()

            // Precondition: arguments must be set and must hold an ArrayList of
            // AvailableCouponData under "data". A null bundle throws at the !! and a value of
            // another type fails the cast.
            arguments!!.getSerializable("data").let {
                this.availableCoupons = it as ArrayList<AvailableCouponData>
            }
            if (availableCoupons.isEmpty()) {
                requireView().findViewById<View>(ResourceIds.noDataView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.availableCouponList).visibility = View.GONE
            } else {
                requireView().findViewById<View>(ResourceIds.noDataView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ResourceIds.availableCouponList).visibility = View.VISIBLE
                availableCouponAdapter.setCoupons(availableCoupons)
            }
        }
    }

    private fun setupAdapter() {
        // Only the tapped item is used. The other two callback values are ignored.
        availableCouponAdapter = CouponAdapter { item, _, _ ->
            AppUtils.hideKeyboard(commonActivity)

            val couponDetailFragment = CouponDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            // "COUPON_CODE" is copied to the detail screen only when this fragment's own arguments
            // contain that key.
            arguments?.apply {
                if (this.containsKey("COUPON_CODE")) {
                    bundle.putSerializable("COUPON_CODE", this.getString("COUPON_CODE"))
                }
            }
            couponDetailFragment.arguments = bundle
            commonActivity.replaceFragment(R.id.flContainer, couponDetailFragment, true)

        }
        // requireView throws if there is no view yet, so setupAdapter can only be called from
        // onViewCreated onward.
        requireView().findViewById<RecyclerView>(ResourceIds.availableCouponList).adapter = availableCouponAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails if this fragment is hosted by an activity that is not a CommonActivity.
        commonActivity = requireActivity() as CommonActivity

        val rewardViewModelFactory = OrderListViewModelFactory(requireActivity().applicationContext)
        val rewardViewModel = ViewModelProvider(this, rewardViewModelFactory).get(OrderListViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
