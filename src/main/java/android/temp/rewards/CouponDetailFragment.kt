/*
 * Shows one coupon passed in the "data" argument and lets the user pick it as the host activity's
 * result. The view is inflated once and kept in rootView, so returning to this fragment reuses it,
 * and the button and texts are bound only on that first pass. The "COUPON_CODE" argument is
 * compared with the coupon's promo_code both when binding and when clicking: on a match the button
 * is shown as applied and a click does nothing. Otherwise a click puts the coupon in the result
 * intent as "DATA", sets RESULT_OK and finishes the activity.
 */
package android.temp.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.valberen.koufueat.ui.activitykt.CommonActivity

class CouponDetailFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreate; the cast throws if the host is not a CommonActivity.
     */
    private lateinit var activity: CommonActivity
    private var rootView: View? = null
    /**
     * Read from the arguments in onViewCreated, so it is null until the view is first created.
     */
    var coupon: AvailableCouponData? = null
        private set

    override fun onClick(v: View?) {
        if (v!!.id == R.id.btnApplyThisCoupon) {
            val code = arguments?.getString("COUPON_CODE")
            // String?.equals is null-safe, so if both the argument and promo_code are absent they
            // count as a match and the click is ignored.
            if (code.equals(coupon?.promo_code)) {
                return
            }

            val i = Intent()
            i.putExtra("DATA", coupon)
            activity.setResult(Activity.RESULT_OK, i)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as CommonActivity

        ViewModelProviders.of(this, OrderListViewModelFactory(requireActivity().applicationContext))[OrderListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view kept from an earlier creation is returned as is, so its bindings survive; only
        // the first call inflates the layout.
        return if (rootView == null) inflater.inflate(R.layout.fragment_available_coupon_detail, container, false) else rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.titleView?.apply {
            text = ""
            visibility = View.VISIBLE
        }

        // Binding runs only when no view is kept yet, which matches onCreateView inflating just
        // that once.
        if (rootView == null) {
            rootView = view
            // Throws if the fragment has no arguments or "data" is missing, because the cast is to
            // a non-null type.
            coupon = arguments!!.getSerializable("data") as AvailableCouponData

            val btnApplyThisCoupon = requireView().findViewById<AppCompatButton>(ResourceIds.btnApplyCoupon)
            btnApplyThisCoupon.setOnClickListener(this)

            val code = arguments?.getString("COUPON_CODE")
            // Same comparison as in onClick; for example, a COUPON_CODE equal to this coupon's
            // promo_code leaves the button disabled with the applied text.
            if (code.equals(coupon?.promo_code)) {
                btnApplyThisCoupon.isEnabled = false
                btnApplyThisCoupon.text = getString(R.string.txt_applied)
            }

            bindCouponView()
        }
    }

    /**
     * Expects coupon to be set already; null fields leave the text views empty and give Picasso a
     * null image.
     */
    private fun bindCouponView() {
        val txtViewHeaderName = requireView().findViewById<AppCompatTextView>(ResourceIds.txtCouponName)
        txtViewHeaderName.text = coupon?.name

        val txtViewCouponDescription = requireView().findViewById<AppCompatTextView>(ResourceIds.txtCouponDescription)
        txtViewCouponDescription.text = coupon?.description

        // Try the offline cache first; on failure load again without that restriction
        Picasso.with(activity)
            .load(coupon?.image)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .placeholder(R.drawable.ic_placeholder)
            .into(requireView().findViewById<AppCompatImageView>(ResourceIds.imgCoupon), object : Callback {
                                override fun onSuccess() {

                                }

                                // Runs when the image is not in the offline cache; the second
                                // request uses the default network policy and shows the
                                // placeholder on failure as well. If rootView is gone by then, no
                                // request is made.
                                override fun onError() {
                                    Picasso.with(activity)
                                        .load(coupon?.image)
                                        .placeholder(R.drawable.ic_placeholder)
                                        .error(R.drawable.ic_placeholder)
                                        .into(rootView?.findViewById<AppCompatImageView>(ResourceIds.imgCoupon) ?: return)
                                }
                            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
