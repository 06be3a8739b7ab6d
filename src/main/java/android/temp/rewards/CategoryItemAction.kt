/*
 * A singleton function object of the adapter's (item, position, id) callback type; invoking it
 * forwards to onItem, which does nothing.
 */
package android.temp.rewards

import com.valberen.koufueat.datalayer.model.RewardDataCategoryName

object CategoryItemAction : (RewardDataCategoryName, Int, Int) -> Unit {
    // Category item taps need no action
    private fun onItem(item: RewardDataCategoryName, position: Int, id: Int) {

    }

    override fun invoke(p1: RewardDataCategoryName, p2: Int, p3: Int) {
        onItem(p1, p2, p3)
    }
}
