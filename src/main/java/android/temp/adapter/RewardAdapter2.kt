/*
 * Lists the rewards of one category, each row showing a title, a points line and a picture. The
 * points line is built in two steps: the reward's points value in red, then a black " Points"
 * suffix appended to the same TextView. Images use the same cache-first load as the coupon list,
 * falling back to a load that may use the network. Clicks report the reward, its index in this
 * list and a fixed 0.
 */
package android.temp.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.RewardData
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class RewardAdapter2(
    private val listener: (RewardData, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rewardList: List<RewardData> = emptyList()

    /**
     * The list is replaced wholesale, and every row redraws. CategoryAdapter calls this once for
     * each category row it binds.
     */
    fun setRewards(items: List<RewardData>) {
        rewardList = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rewards, parent, false)
        return RewardViewHolder(view)
    }

    override fun getItemCount(): Int = rewardList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RewardViewHolder).bind(rewardList[position], listener,position)
    }

    inner class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RewardData, listener: (RewardData, Int, Int) -> Unit,position: Int) {

            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.itemTitle).setText(item.title)

            // The red span runs from 0 to the string's length. For a points value of "250" it
            // colours indices 0 to 3.
            val spannableStringBuilder: Spannable =
                SpannableString(item.points)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // setText clears whatever a recycled row showed before, so the suffix must be appended
            // only after this call.
            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.rewardPoints).setText(
                spannableStringBuilder
            )
            val spannableStringBuilder1: Spannable = SpannableString(
                " Points"
            )
            spannableStringBuilder1.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spannableStringBuilder1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // append keeps the red span already set and adds the black suffix, giving, for
            // example, "250 Points" with only the number in red.
            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.rewardPoints).append(
                spannableStringBuilder1
            )
            // Try the cached image first; on failure load it again without the cache strategy
            val loader = Picasso.with(itemView.context)
                .load(item.image)
            // This cache-only first pass never downloads. A cache miss goes to onError below.
            loader.networkPolicy(NetworkPolicy.OFFLINE)
            loader.placeholder(R.drawable.ic_placeholder)
            loader.into(itemView.findViewById<AppCompatImageView>(ResourceIds.itemImage), object : Callback {
                // The second load may use the network, and the placeholder also serves as its
                // error image.
                override fun onError() {
                    val loader = Picasso.with(itemView.context)
                        .load(
                            item.image
                        )
                    loader.placeholder(R.drawable.ic_placeholder)
                    loader.error(R.drawable.ic_placeholder)
                    loader.into(itemView.findViewById<AppCompatImageView>(ResourceIds.itemImage))
                }

                override fun onSuccess() {}
            })
            // The click reports the reward, the position captured at bind time and 0.
            // CategoryAdapter forwards the first two values.
            itemView.setOnClickListener {
                listener.invoke(item,position,0)
            }
        }
    }
}
