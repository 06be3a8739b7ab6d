/*
 * Lists available coupons, each as a row with a name and a picture loaded by Picasso. setCoupons
 * swaps in a new list and redraws all rows. Each bind sets the name, starts a two-stage image load
 * and attaches a click handler. The handler reports the coupon, its row position and a fixed 0.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AvailableCouponData
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class CouponAdapter(
    private val listener: (AvailableCouponData, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var couponList: List<AvailableCouponData> = emptyList()

    /**
     * The whole list is replaced, and every visible row is rebound through onBindViewHolder.
     */
    fun setCoupons(items: List<AvailableCouponData>) {
        couponList = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_available_choices, parent, false)
        return CouponViewHolder(view)
    }

    override fun getItemCount(): Int = couponList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).bind(couponList[position], listener, position)
    }

    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: AvailableCouponData, listener: (AvailableCouponData, Int, Int) -> Unit, position: Int) {
            itemView.findViewById<AppCompatTextView>(/* id = */ ResourceIds.itemTitle).text = item.name
            // Try the cached image first; on failure load it again without the cache strategy
            val loader = Picasso.with(itemView.context)
                .load(item.image)
            // OFFLINE limits this first request to the local cache, so an image that has never
            // been fetched ends in onError instead of a download.
            loader.networkPolicy(NetworkPolicy.OFFLINE)
            loader.placeholder(R.drawable.ic_placeholder)
            loader.into(itemView.findViewById<AppCompatImageView>(ResourceIds.itemImage), object : Callback {
                // The retry sets no network policy, so it can fetch the image. Its error drawable
                // is the same as the placeholder, so a failed retry leaves the placeholder
                // visible.
                override fun onError() {
                    val loader = Picasso.with(itemView.context)
                        .load(item.image)
                    loader.placeholder(R.drawable.ic_placeholder)
                    loader.error(R.drawable.ic_placeholder)
                    loader.into(itemView.findViewById<AppCompatImageView>(ResourceIds.itemImage))
                }

                override fun onSuccess() {}
            })
            // The reported position is the one captured when this row was bound.
            itemView.setOnClickListener {
                listener(item, position, 0)
            }
        }
    }
}
