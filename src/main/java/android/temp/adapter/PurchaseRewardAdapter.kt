/*
 * Shows PurchaseRewardData rewards using the item_rewards layout, the same layout RewardAdapter
 * uses, with the title and image taken from each item's additional_info. setItems replaces the
 * whole list and redraws. Each bind sets the title, builds a two-colour points label, loads the
 * image cache-first through Picasso and routes a row tap to the listener with action 0.
 */
package android.temp.adapter

import android.graphics.Color
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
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
import com.valberen.koufueat.datalayer.model.PurchaseRewardData

class PurchaseRewardAdapter(
    private val listener: (item: PurchaseRewardData?, position: Int?, action: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until setItems runs, so the list shows no rows at first.
     */
    private var items: List<PurchaseRewardData> = emptyList()

    fun setItems(items: List<PurchaseRewardData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseRewardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rewards, parent, false)
        return PurchaseRewardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as PurchaseRewardViewHolder).bind(item, listener, position)
    }

    override fun getItemCount(): Int = items.size

    inner class PurchaseRewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: PurchaseRewardData,
            listener: (item: PurchaseRewardData?, position: Int?, action: Int?) -> Unit,
            position: Int
        ) {
            // If additional_info is null, the title is set to null, which a TextView shows as
            // empty.
            itemView.findViewById<AppCompatTextView>(ResourceIds.rewardTitleText).text = item.additional_info?.title

            // The points value is coloured red over its full length, then a black " Points" suffix
            // is appended. So points "120" reads "120 Points" with only the number red. setText
            // must come before append, because append adds to whatever text the view already
            // holds.
            val spannableString = SpannableString(item.points)
            val foregroundColorSpan = ForegroundColorSpan(Color.RED)
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemView.findViewById<AppCompatTextView>(ResourceIds.rewardPointsText).setText(spannableString)

            val spannableString2 = SpannableString(" Points")
            val foregroundColorSpan2 = ForegroundColorSpan(Color.BLACK)
            spannableString2.setSpan(foregroundColorSpan2, 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemView.findViewById<AppCompatTextView>(ResourceIds.rewardPointsText).append(spannableString2)

            itemView.setOnClickListener {
                onItemClick(listener, item, position, it)
            }

            // The offline policy means only cached images are used on this pass. A missing
            // additional_info or image leaves the load with null.
            Picasso.with(itemView.context)
                .load(item.additional_info?.image?: null)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_placeholder)
                .into(itemView.findViewById<AppCompatImageView>(ResourceIds.rewardImage), object :
                    Callback {
                    // The retry drops the offline policy, so it can fetch from the network. It
                    // shows ic_placeholder if it still fails.
                    override fun onError() {
                        Picasso.with(itemView.context)
                            .load(item.additional_info?.image)
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(itemView.findViewById<AppCompatImageView>(ResourceIds.rewardImage))
                    }

                    override fun onSuccess() {
                    }
                })


        }

        /**
         * Always sends action 0 along with the item and position. The view parameter is unused.
         */
        private fun onItemClick(
            listener: (item: PurchaseRewardData?, position: Int?, action: Int?) -> Unit,
            item: PurchaseRewardData,
            position: Int,
            view: View
        ) {
            listener(item, position, 0)
        }
    }

}
