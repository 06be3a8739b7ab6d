/*
 * Hosts a tabbed pager with two pages, earned points (RewardsTransactionFragment) and used points
 * (TransactionHistoryFragment). Every onCreateView sets the dashboard's screen title. The view is
 * inflated once and kept in rootView, so the pager and tabs are built only on the first
 * onViewCreated. The pages live in the child fragment manager, so they follow this fragment's
 * lifecycle, and the TabLayout takes its labels from the adapter's titles.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.util.ScreenName
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity

class RewardsHistoryFragment : Fragment() {

    private lateinit var activity: DashboardKotlinActivity

    private var rootView: View? = null

    private lateinit var rewardsPointsEarnedFragment: RewardsTransactionFragment
    private lateinit var rewardsPointsUsedFragment: TransactionHistoryFragment
    private lateinit var rewardViewPager: RewardsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardKotlinActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs even when a kept view is returned, so the title is restored each time the fragment
        // comes back.
        activity.setScreenTitle(ScreenName.REWARDSTRANSACTIONHISTORY.name)
        return rootView ?: inflater.inflate(R.layout.activity_rewards_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            setupViewPager()
        }
    }

    /*
     * @func : setup viewpager
     * @return : void
     * */
    private fun setupViewPager() {

        val manager = childFragmentManager

        rewardViewPager = RewardsPagerAdapter(manager)

        //initialize fragments
        rewardsPointsEarnedFragment = RewardsTransactionFragment()
        rewardsPointsUsedFragment = TransactionHistoryFragment()

        //add fragments to the adapter
        rewardViewPager.addFragment(rewardsPointsEarnedFragment, this.getString(R.string.earned))
        rewardViewPager.addFragment(rewardsPointsUsedFragment, this.getString(R.string.used))

        requireView().findViewById<ViewPager>(ResourceIds.rewardsPager).apply {
            // Equals the page count (2 here), so neither page is destroyed when the other is
            // shown.
            offscreenPageLimit = rewardViewPager.count
            adapter = rewardViewPager
        }
        requireView().findViewById<TabLayout>(ResourceIds.rewardsTabs).setupWithViewPager(
            requireView().findViewById(ResourceIds.rewardsPager)
        )
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page reaches RESUMED; the
     * others stop at STARTED.
     */
    inner class RewardsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * Kept parallel with titles: index i in both lists is one page, and addFragment appends to
         * both so they stay the same length.
         */
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            super.getPageTitle(position)
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Pages must be added before the adapter is set on the pager; the tab order follows the
         * order of the calls.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
