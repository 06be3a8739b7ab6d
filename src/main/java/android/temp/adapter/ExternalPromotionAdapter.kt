/*
 * Shows a fixed list of BannersData promotions that is given at construction. Unlike the other
 * adapters here it has no setItems, so changing the content means building a new adapter. Each
 * bind looks up its item by position, fills the title and description, loads the banner image
 * cache-first through Picasso and hooks taps on the promotion container. A tap reports only the
 * position and R.id.rlPromotionMain, not the item itself, so the caller must map the index back to
 * its own list.
 */
package android.temp.adapter

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData

class ExternalPromotionAdapter(
    private val itemList: List<BannersData>,
    private val clickListener: (promotion: Int?, promotionType: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promotion_external, parent, false)
        return ExternalPromotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExternalPromotionViewHolder).bind(clickListener, position)
    }

    inner class ExternalPromotionViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(clickListener: (promotion: Int?, promotionType: Int?) -> Unit, position: Int) {
            val data = itemList[position]
            // Each lookup uses a safe call, so a layout that lacks one of these ids just skips
            // that field instead of throwing.
            itemView.findViewById<AppCompatTextView>(ResourceIds.promotionDescriptionText)?.text = data.shot_description
            itemView.findViewById<AppCompatTextView>(ResourceIds.promotionTitleText)?.text = data.title
            itemView.findViewById<RelativeLayout>(ResourceIds.promotionContainer)?.setOnClickListener {
                onItemClick(clickListener, position, it)
            }

            // The first attempt reads only from Picasso's cache. onError retries the same banner
            // with the network allowed, and uses ic_placeholder as the error image.
            Picasso.with(itemView.context)
                .load(data.banner)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_placeholder)
                .into(itemView.findViewById<AppCompatImageView>(ResourceIds.promotionImage), object :
                    Callback {
                    override fun onError() {
                        Picasso.with(itemView.context)
                            .load(data.banner)
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(itemView.findViewById<AppCompatImageView>(ResourceIds.promotionImage))
                    }

                    override fun onSuccess() {
                    }
                })
        }

        /**
         * Passes the row position as the promotion index and R.id.rlPromotionMain as its type. The
         * view argument is ignored.
         */
        private fun onItemClick(
            clickListener: (promotion: Int?, promotionType: Int?) -> Unit,
            position: Int,
            view: View
        ) {
            clickListener(position, R.id.rlPromotionMain)
        }
    }

}
