/*
 * Shows a list of reward categories in which each row holds a title and its own nested
 * RewardAdapter2 list of rewards. setCategories replaces the whole list and redraws every row.
 * Binding a row builds a fresh child adapter from that category's reward_data. Taps reach the
 * caller through two callbacks: listener for a title tap and listener2 for a tap on any reward
 * inside a category.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.RewardData
import com.valberen.koufueat.datalayer.model.RewardDataCategoryName

class CategoryAdapter(
    private val listener: (RewardDataCategoryName, Int, Int) -> Unit,
    private val listener2: (RewardData, Int, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categoryList: List<RewardDataCategoryName> = emptyList()

    /**
     * The list is replaced, not merged, and notifyDataSetChanged rebinds every visible row, which
     * also recreates each row's nested adapter.
     */
    fun setCategories(items: List<RewardDataCategoryName>) {
        categoryList = items
        notifyDataSetChanged()
    }

    fun getCategories(): List<RewardDataCategoryName> = categoryList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_rewards, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categoryList[position], listener, listener2, position)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: RewardDataCategoryName,
            listener: (RewardDataCategoryName, Int, Int) -> Unit,
            listener2: (RewardData, Int, Int) -> Unit,
            position: Int
        ) {
            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.categoryTitle).setText(item.title)

            // The reward and its index within its own category are forwarded, while the third
            // value is always 0.
            val rewardAdapter2 = RewardAdapter2 { rewardDataChild, i, i2 ->
                listener2(rewardDataChild, i, 0)
            }

            val recyclerView = itemView.findViewById<RecyclerView>(ResourceIds.rewardRecycler)
            recyclerView.adapter = rewardAdapter2
            // getCategories()[position] is the same entry as item. reward_data must be non-null,
            // or the !! throws while the row is being bound.
            rewardAdapter2.setRewards(getCategories()[position].reward_data!!)

            // R.id.tvTitle is passed as the third value so the caller can tell that the title was
            // tapped.
            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.categoryTitle).setOnClickListener {
                listener(
                    item,
                    position,
                    R.id.tvTitle
                )
            }
        }
    }
}
