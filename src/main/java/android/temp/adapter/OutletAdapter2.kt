/*
 * Renders a list of outlets. Each row shows an image, a title, availability icons, either a
 * favorite marker or a distance, and a status line. setOutlets replaces the list and redraws all
 * rows, and OutletViewHolder.bind fills every part of a reused row from one OutletNewData. Images
 * load through Picasso from cache first, then fall back to a normal load on failure. A row tap
 * reports resId 0 and a favorite-icon tap reports R.id.ivRestaurantDelete, both with the outlet
 * and its position.
 */
package android.temp.adapter

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.OutletNewData

class OutletAdapter2(
    private val itemListener: (data: OutletNewData, position: Int, resId: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var outlets: List<OutletNewData> = emptyList()

    /**
     * Stores the given list reference and redraws all rows; positions sent to the listener index
     * into this list.
     */
    fun setOutlets(outlets: List<OutletNewData>) {
        this.outlets = outlets
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OutletViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_change_outlet,
                parent,
                false
            )
        )
    }

    /**
     * The cast holds because onCreateViewHolder only creates OutletViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OutletViewHolder).bind(outlets[position],itemListener, position)
    }

    inner class OutletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: OutletNewData ,listener : (data: OutletNewData, position: Int, resId: Int) -> Unit,position: Int){
            val imgUrl = data.image
            // The first attempt uses NetworkPolicy.OFFLINE, so Picasso serves only a cached copy
            // while the placeholder shows. The configuring calls act on the same RequestCreator
            // before into() starts the request.
            val requestBuilder: RequestCreator = Picasso.with(itemView.context)
                .load(data.image)
            requestBuilder.networkPolicy(NetworkPolicy.OFFLINE)
            requestBuilder.placeholder(R.drawable.ic_placeholder)
            requestBuilder.into(itemView.findViewById<AppCompatImageView>(ResourceIds.outletImage), object :
                Callback {
                override fun onSuccess() {

                }

                // On a cache miss or failure, the same URL is loaded again with Picasso's default
                // network policy. The placeholder is kept and also used as the error image.
                override fun onError() {
                    val glideRequest: RequestCreator = Picasso.with(itemView.context)
                        .load(data.image)
                    glideRequest.placeholder(R.drawable.ic_placeholder)
                    glideRequest.error(R.drawable.ic_placeholder)
                    glideRequest.into(itemView.findViewById<AppCompatImageView>(ResourceIds.outletImage))
                }
            })

            val title = data.title
            itemView.findViewById<AppCompatTextView>(ResourceIds.outletTitle).text = title
            // All three icons are reset first because the row view is reused; the loop then turns
            // on only the ones this outlet lists.
            itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconOne).visibility = View.GONE
            itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconTwo).visibility = View.GONE
            itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconThree).visibility = View.GONE
            for (i in data.available_for.indices) {
                // Any entry other than "1", "2" or "3" hides all three icons, including ones
                // turned on by earlier entries, so order matters. For example, ["x", "1"] shows
                // icon one, while ["1", "x"] shows none.
                when (data.available_for[i]) {
                    "1" -> itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconOne).visibility = View.VISIBLE
                    "2" -> itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconTwo).visibility = View.VISIBLE
                    "3" -> itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconThree).visibility = View.VISIBLE
                    else -> {
                        itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconTwo).visibility = View.GONE
                        itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconOne).visibility = View.GONE
                        itemView.findViewById<AppCompatImageView>(ResourceIds.availabilityIconThree).visibility = View.GONE
                    }
                }
            }

            // A favorite shows the favorite icon in place of the distance. Otherwise the distance
            // appears only when value_in_km is non-null.
            if (data.is_favorite == 1) {
                itemView.findViewById<AppCompatImageView>(ResourceIds.favoriteIcon).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(ResourceIds.distanceText).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatImageView>(ResourceIds.favoriteIcon).visibility = View.GONE
                if (data.value_in_km != null) {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.distanceText).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.distanceText).text = data.value_in_km.toString() + ""
                } else {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.distanceText).visibility = View.GONE
                }
            }

            // A null or empty status hides the line. Codes "1" to "3" map to fixed strings, and
            // any unknown code also hides the line.
            if (data.outlet_status.isNullOrEmpty()) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.GONE
            } else {
                when (data.outlet_status) {
                    "1" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).text = itemView.context.getString(R.string.txt_coming_soon)
                    }
                    "2" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).text = itemView.context.getString(R.string.lbl_temporarily_unavailable)
                    }
                    "3" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).text = itemView.context.getString(R.string.lbl_under_renovation)
                    }
                    "4" -> {
                        // Status "4" shows the out-of-range text only for outlets whose
                        // available_for contains "3"; otherwise the line is hidden.
                        if (data.available_for.contains("3")) {
                            itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.VISIBLE
                            itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).text = itemView.context.getString(R.string.lbl_out_of_delivery_range)
                        } else {
                            itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.GONE
                        }
                    }
                    else -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.outletStatusText).visibility = View.GONE
                    }
                }
            }
            // The favorite icon has its own click listener, so a tap on it is reported here and
            // not through the row listener below.
            itemView.findViewById<AppCompatImageView>(ResourceIds.favoriteIcon).setOnClickListener {
                listener(data,position,R.id.ivRestaurantDelete)
            }

            itemView.setOnClickListener {
                listener(data,position,0)
            }
        }
    }
}
