/*
 * Shows the user's saved reward point balance and sends taps on the earn and redeem rows to other
 * screens through the hosting DashboardKotlinActivity. onCreate stores the activity, and the cast
 * throws if the host is any other type. onCreateView inflates the layout once and later returns
 * the kept view. onViewCreated wires the balance and click listeners only the first time it sees
 * that view.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.ScreenName
import android.temp.viewmodel.OrderListViewModel
import android.temp.viewmodel.OrderListViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity

class RewardsPointsFragment : Fragment() {

    private lateinit var activity: DashboardKotlinActivity
    private var rootView: View? = null

    private fun onEarnClicked(view: View) {
        activity.replaceFragment(RewardsHistoryFragment(), R.id.flMain, true, false, false)
    }
    private fun onRedeemClicked(view: View) {
        val rewardsFragment = RewardSearchFragment()
        val bundle = Bundle()
        // Each redeem tap builds a new RewardSearchFragment whose arguments always carry IsFrom
        // set to false.
        bundle.putBoolean("IsFrom", false)
        rewardsFragment.setArguments(bundle)
        activity.replaceFragment(rewardsFragment, R.id.flMain, true, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
        val viewModelFactory =
            OrderListViewModelFactory(requireActivity().applicationContext)
        ViewModelProvider(this, viewModelFactory).get(
            OrderListViewModel::class.java
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the fragment returns from the back stack, the kept rootView is reused instead of
        // inflating a new view that would have no listeners.
        return rootView ?: inflater.inflate(R.layout.fragment_points, container, false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.setScreenTitle(ScreenName.REWARDSPOINTS.name)
        // rootView is null only on the first view creation. The title is set every time, but the
        // balance and listeners are set up once per fragment instance.
        if (rootView == null) {
            rootView = view
            initViews()
            bindListeners()
            val points = requireView().findViewById<AppCompatTextView>(ResourceIds.tvRewardPoints)
            // The balance is the saved reward_points string shown as it is, or "0" if nothing is
            // saved. It is not read again when the view is reused.
            val accessToken = PreferenceStore.getSharedPreferences().getString("reward_points", "0") as String
            points.setText(accessToken)
            val layout = requireView().findViewById<LinearLayout>(ResourceIds.llEarn)
            layout.setOnClickListener({ v -> onEarnClicked(v) })
            val linearLayout = requireView().findViewById<LinearLayout>(ResourceIds.llRedeem)
            linearLayout.setOnClickListener({ v -> onRedeemClicked(v) })

        }

    }
    private fun initViews() {

    }
    private fun bindListeners() {
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
