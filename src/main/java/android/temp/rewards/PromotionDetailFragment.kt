/*
 * Shows the details of one promotion banner, which is passed in as a serialized BannersData
 * argument. newInstance stores the banner under "DATA". On the first view creation, setupViews
 * finds the host activity, reads the banner back, sets the toolbar title and screen name, then
 * fills the HTML content card, the detail image and the title. Tapping the detail image opens the
 * banner url in a WebFragment through the activity's replaceFragment. The inflated view is kept in
 * rootView, so a later onCreateView returns the same view and onViewCreated skips setup.
 */
package android.temp.rewards

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import android.temp.util.ScreenName
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class PromotionDetailFragment : Fragment() {
    /**
     * Assigned at the start of setupViews, before initArguments runs; initArguments, the image
     * loads and onDetailClick all read it, so that order must hold.
     */
    private lateinit var activity: DashboardKotlinActivity
    private var rootView: View? = null
    private var bannersData: BannersData? = null

    companion object {
        fun newInstance(
            promotionCode: BannersData?,
        ): PromotionDetailFragment {
            val fragment = PromotionDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("DATA", promotionCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initArguments() {
        arguments?.getString("web_url")
        arguments?.getString("title")
        // The cast is to a non-null type, so a missing "DATA" argument throws here instead of
        // leaving bannersData null.
        bannersData = arguments?.getSerializable("DATA") as BannersData
        activity.findViewById<AppCompatTextView>(ResourceIds.tvToolbarTitle).text =
            bannersData?.title
        activity.setScreenTitle(ScreenName.PROMOTION_DETAIL.name)
    }

    private fun setupViews() {
        activity = requireActivity() as DashboardKotlinActivity
        initArguments()
        // The content card stays at its layout visibility unless the banner has non-empty content.
        if (!bannersData?.content.isNullOrEmpty()) {
            requireView().findViewById<CardView>(ResourceIds.cardContent).visibility = View.VISIBLE
            var content = bannersData?.content ?: ""
            // The HTML is encoded as base64 without padding to match the "base64" encoding passed
            // to loadData, so characters in the markup reach the WebView unchanged instead of
            // being read as URL syntax.
            content =
                Base64.encodeToString(content.toByteArray(), Base64.NO_PADDING)
            requireView().findViewById<WebView>(ResourceIds.webContent)
                .loadData(content, "text/html", "base64")
        }

        if (!bannersData?.detail_screen_image.isNullOrEmpty()) {
            val cover = requireView().findViewById<AppCompatImageView>(ResourceIds.ivDetailImage)
            // The image lookup is null-checked, so a layout without this view skips loading
            // instead of failing.
            if (cover != null) {
                // Try the cached copy first, then fall back to loading it again
                Picasso.with(activity).load(bannersData?.detail_screen_image).networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.ic_placeholder).into(cover, object : Callback {
                        // The offline attempt failed, so the image is requested again with the
                        // default network policy; the view is looked up through the nullable view,
                        // so the retry is skipped once the fragment no longer has a view.
                        override fun onError() {
                            view?.findViewById<AppCompatImageView>(ResourceIds.ivDetailImage)
                                ?.let {
                                    Picasso.with(activity)
                                        .load(bannersData?.detail_screen_image)
                                        .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder) // Invalid URL(Image is not found or something)
                                        .into(it)
                                }
                        }

                        override fun onSuccess() {

                        }
                    })
            }
        }
        // The click listener is attached even when there is no detail image url; onDetailClick
        // decides whether anything happens.
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivDetailImage)
            .setOnClickListener {
                onDetailClick(it)
            }
        val title = bannersData?.title
        // Without a title, the title view keeps its layout text.
        if (title != null) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.tvTitle).text =
                title
        }
    }

    /**
     * Opens the banner url in WebFragment only when url is non-empty.
     */
    private fun onDetailClick(view: View) {
        if (!bannersData?.url.isNullOrEmpty()) {
            val contentFragment = WebFragment.newInstance(
                bannersData?.title,
                bannersData?.url
            )
            activity.replaceFragment(
                contentFragment,
                R.id.flMain,
                true,
                false,
                false
            )
        }
    }

    /**
     * On view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only for the first view; when onCreateView hands back the cached rootView,
        // the existing views already hold their data.
        if (rootView == null) {
            rootView = view
            setupViews()
        }
    }

    /**
     * On create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the cached view keeps the WebView content and the loaded image when the
        // fragment comes back from the back stack.
        return if (rootView == null) {
            inflater.inflate(R.layout.fragment_promotion_details, container, false)
        } else {
            rootView
        }
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
