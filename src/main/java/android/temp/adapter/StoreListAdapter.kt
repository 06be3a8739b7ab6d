/*
 * Renders a fixed list of stores as rows with the title, online state, opening hours, new and
 * promotion labels, store image, halal logo and healthy choice logo. Each bind reads the store by
 * position through getStores and sets visibility both ways, so recycled rows do not keep an
 * earlier store's state. Images load through Picasso from its cache first and are requested again
 * without that restriction only when the cached load fails. Row taps go to clickListener with the
 * position.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.StoreData
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class StoreListAdapter(
    private val stores: List<StoreData>,
    private val clickListener: (position: Int, view : Int) -> Unit
) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_store_list, parent, false)
        return StoreViewHolder(view)
    }

    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bindStore(clickListener, position)
    }

    /**
     * Returns the same list the adapter binds from; the view holder reads stores through it.
     */
    fun getStores(): List<StoreData> {
        return stores
    }

    inner class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindStore(clickListener: (position: Int, view: Int) -> Unit, position: Int) {
            val store = getStores().get(position)
            val storeTitle = store.title
            itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.storeTitleText).text = storeTitle
            // Offline stores show the offline indicator image and online stores hide it.
            if (store.is_online){
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.storeOfflineImage).visibility = View.GONE
            }else{
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.storeOfflineImage).visibility = View.VISIBLE

            }
            // Null or empty timings hide the text view. Otherwise the text is set before the view
            // is made visible.
            if (store.openTimings.isNullOrEmpty()){
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.openTimingsText).visibility = View.GONE
            }else{
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.openTimingsText).text = store.openTimings
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.openTimingsText).visibility = View.VISIBLE
            }
            // is_new is compared against string literals. The matching value shows the new-store
            // label and any other value hides it.
            when(store.is_new){
                "" -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.newStoreLabel).visibility = View.VISIBLE
                "" -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.newStoreLabel).visibility = View.GONE
                else -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.newStoreLabel).visibility = View.GONE
            }

            // is_promotion sets the promotion label's visibility in the same way.
            when(store.is_promotion){
                "" -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.promotionLabel).visibility = View.VISIBLE
                "" -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.promotionLabel).visibility = View.GONE
                else -> itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.promotionLabel).visibility = View.GONE
            }

            val imageUrl = store.store_image
            // The first request uses NetworkPolicy.OFFLINE, so Picasso serves the image only from
            // its cache and shows the placeholder meanwhile.
            Picasso.with(itemView.context).load(store.store_image)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_placeholder)
                .into(itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.storeImage), object: Callback {
                // If the cached load fails, for example because the image was never downloaded,
                // the image is requested again without the offline policy so it may come from the
                // network. The placeholder stays if that also fails.
                override fun onError() {
                    Picasso.with(itemView.context).load(store.store_image)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .into(itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.storeImage))
                }

                override fun onSuccess() {

                }
            })


            // The halal logo shows only when display_halal_logo equals the compared literal. Any
            // other value, including null, hides it.
            if (store.display_halal_logo == "") {
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.halalLogoImage).visibility = View.VISIBLE
            } else {
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.halalLogoImage).visibility = View.GONE
            }

            // A null or empty healthy choice logo URL hides the whole layout and skips loading.
            // Otherwise the logo loads cache-first and then from the network, like the store
            // image.
            if (store.healthy_choice_logo.isNullOrEmpty()) {
                itemView.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(ResourceIds.healthyChoiceLayout).visibility = View.GONE
            } else {
                itemView.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(ResourceIds.healthyChoiceLayout).visibility = View.VISIBLE
                Picasso.with(itemView.context).load(store.healthy_choice_logo)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.healthyChoiceLogoImage), object: Callback {
                            override fun onError() {
                                Picasso.with(itemView.context).load(store.healthy_choice_logo)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                                    .into(itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.healthyChoiceLogoImage))
                            }

                            override fun onSuccess() {
                            }
                        })
            }
            itemView.setOnClickListener {
                // A row tap passes 0 as the second argument.
                clickListener.invoke(position, 0)
            }
        }

    }
}
