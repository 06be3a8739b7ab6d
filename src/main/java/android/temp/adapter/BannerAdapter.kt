/*
 * Renders BannersData entries as promotion cards with a title, a short description and a banner
 * image. setItems swaps in a new list and forces a full redraw. Each bind fills the card from the
 * item at that position and wires a tap to the constructor's callback with action 0. Images are
 * first tried from Picasso's local cache only, and are fetched again with the network allowed only
 * if that attempt fails.
 */
package android.temp.adapter

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData

class BannerAdapter(
    private val itemClickListener: (BannersData, position: Int?, action: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<BannersData> = emptyList()

    fun setItems(items: List<BannersData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promotion_recycler, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as BannerViewHolder).bind(item, itemClickListener, position)
    }

    override fun getItemCount(): Int = items.size

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: BannersData,
            itemClickListener: (BannersData, position: Int?, action: Int?) -> Unit,
            position: Int
        ) {
            // A null title or shot_description is shown as empty text.
            itemView.findViewById<AppCompatTextView>(ResourceIds.bannerTitleText).text = item.title ?: ""
            itemView.findViewById<AppCompatTextView>(ResourceIds.bannerDescriptionText).text = item.shot_description ?: ""

            // NetworkPolicy.OFFLINE makes this first load read only from the cache, and
            // ic_placeholder shows while it runs.
            Picasso.with(itemView.context)
                .load(item.banner.toString())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_placeholder)
                .into(itemView.findViewById<AppCompatImageView>(ResourceIds.bannerImage), object :
                    Callback {
                    // On a cache miss or failed load, the same URL is loaded again without the
                    // offline policy, so it may go to the network. If that also fails,
                    // ic_placeholder is shown as the error image.
                    override fun onError() {
                        Picasso.with(itemView.context)
                            .load(item.banner.toString())
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(itemView.findViewById<AppCompatImageView>(ResourceIds.bannerImage))
                    }

                    override fun onSuccess() {
                    }
                })


            // The listener receives this item, its bound position and a fixed action of 0.
            itemView.setOnClickListener {
                itemClickListener(item, position, 0)
            }
        }
    }

}
