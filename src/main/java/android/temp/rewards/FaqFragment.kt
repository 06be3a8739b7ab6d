/*
 * Shows a list of FAQ entries in a grid inside the dashboard activity. When the view is created,
 * onViewCreated gets the view model, sets the activity title, asks the view model to load FAQs for
 * the stored locale, and subscribes to its faqItems stream. Each emission goes to
 * handleFaqResponse, which attaches a new FaqAdapter to the grid when the activity accepts the
 * response. With no network connection, no request is made and an error message is shown instead.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.adapter.FaqAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.DetailViewModel
import android.temp.viewmodel.SimpleViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.FaqData
import com.valberen.koufueat.datalayer.model.FaqResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import retrofit2.Response

class FaqFragment : Fragment() {

    private lateinit var viewModel: DetailViewModel
    private lateinit var dashboardActivity: DashboardKotlinActivity
    private lateinit var adapter: FaqAdapter
    private lateinit var faqList: MutableList<FaqData>

    // region API Calling...
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The provider returns the same DetailViewModel for this fragment each time the view is
        // recreated.
        val factory = SimpleViewModelFactory(requireActivity().applicationContext)
        viewModel = ViewModelProviders.of(this, factory)
            .get(DetailViewModel::class.java)
        // The cast requires the host to be DashboardKotlinActivity; any other host throws
        // ClassCastException here.
        dashboardActivity = requireActivity() as DashboardKotlinActivity
        (dashboardActivity.findViewById<View>(R.id.tvTitle) as AppCompatTextView)
            .setText(getString(R.string.lbl_faq))
        dashboardActivity.setScreenTitle(ScreenName.FAQ.name)
        loadFaqs()
        observeFaqs()
    }

    private fun observeFaqs() {
        // The observer is bound to viewLifecycleOwner, so it stops when this view is destroyed,
        // and a recreated view adds one fresh observer instead of stacking them.
        viewModel.faqItems.observe(viewLifecycleOwner, { result ->
            dashboardActivity.showLoader()
            handleFaqResponse(result)
        })
    }

    /**
     * Returns early when getSuccessResponse reports failure; on success the untyped response is
     * cast to the FAQ response type without a runtime check of its generic type.
     */
    private fun handleFaqResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (!dashboardActivity.getSuccessResponse(data, viewModel)) return
        val faqResponse = data.response as Response<FaqResponse>
        // If the body or its data is null, an empty list is shown.
        faqList = faqResponse.body()?.data?.toMutableList() ?: mutableListOf()
        // A new adapter is built on every successful emission and replaces the grid's previous one
        // instead of updating it.
        adapter = FaqAdapter(dashboardActivity, faqList)
        requireView().findViewById<GridView>(R.id.helpDeskList).adapter = adapter
    }

    private fun loadFaqs() {
        if (AndroidUtils.isNetworkConnected(dashboardActivity)) {
            dashboardActivity.showLoadingView()
            // Reads the stored locale preference, falling back to "1" when it is unset, and passes
            // it through resolveLocale before the request.
            val langLocale = (PreferenceStore.sharedPreferences
                .getString("LocaleKoufu", "1") as String)
            viewModel.loadFaqs(
                AndroidUtils.resolveLocale(dashboardActivity, langLocale)
            )
        } else {
            AndroidUtils.showMessage(
                dashboardActivity,
                getString(R.string.msg_no_internet_connection),
                isError = true
            )
        }
    }
    // endregion

    // region Fragment life cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        return inflater.inflate(R.layout.activity_help, container, false)
    }
    // endregion
}
