/*
 * Binds a list of products to menu rows in a RecyclerView, filling each row with a title, prices,
 * a product image and an optional healthy-choice logo. onCreateViewHolder inflates one row layout,
 * and onBindViewHolder passes the position to ProductViewHolder.bind, which reads the product from
 * the adapter's own list through the inner class. Binding also writes final_price back into the
 * ProductData object, so code that reads final_price later sees the value chosen when that row was
 * last bound. Row taps go to the constructor's listener with the row position and 0.
 */
package android.temp.adapter

import android.graphics.Paint
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ProductData

class ProductAdapter(itemList: List<ProductData>,
                     private val listener: (position: Int, extra : Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the list reference is stored, with no copy, so getItemCount reports the current size of
     * whatever list the caller passed in.
     */
    private val products : List<ProductData> = itemList
    
    override fun getItemCount(): Int = products.size
    
    
    /**
     * The cast holds because onCreateViewHolder creates a ProductViewHolder for every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind( listener = listener,position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_menu_items, parent, false))

    /**
     * Declared inner so that bind can read the adapter's products list directly rather than
     * receiving the product as an argument.
     */
    inner class ProductViewHolder(view : View): RecyclerView.ViewHolder(view) {
        fun bind(listener: (position: Int, extra : Int) -> Unit, position: Int) {
            val product = products[position]
                itemView.findViewById<AppCompatTextView>(ResourceIds.titleText).text = product.product_title

                // A null special_price means there is no offer, so price is both shown and stored
                // as final_price. Otherwise price is shown struck through and special_price
                // becomes final_price. For example, price 10 with special_price 8 leaves
                // final_price at 8.
                val special_price: String? = product.special_price
                if (special_price == null) {
                    // Hiding the view is needed because a recycled row may still show the
                    // struck-through price of the product it showed before.
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).visibility = View.GONE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.finalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_sign), product.price )
                    product.final_price = product.price
                } else {
                    // The original price is shown struck through next to the special price
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_u_p), product.price )
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).paintFlags = itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<AppCompatTextView>(ResourceIds.finalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_sign), product.special_price)
                    product.final_price = product.special_price
                }
                product.image

                // The first request uses NetworkPolicy.OFFLINE, so it is served only from
                // Picasso's cache and shows the placeholder while it loads.
                Picasso.with(itemView.context).load(product.image.toString()).apply {
                    networkPolicy(NetworkPolicy.OFFLINE)
                    placeholder(R.drawable.ic_placeholder)
                    into(itemView.findViewById<AppCompatImageView>(ResourceIds.productImage), object : Callback {
                        override fun onSuccess() = Unit

                        // When the cached load fails, this second request has no offline policy
                        // and so may fetch over the network. It falls back to the placeholder
                        // drawable if that load also fails.
                        override fun onError() {
                            Picasso.with(itemView.context).load(product.image.toString()).apply {
                                placeholder(R.drawable.ic_placeholder)
                                error(R.drawable.ic_placeholder)
                                into(itemView.findViewById<AppCompatImageView>(ResourceIds.productImage))
                            }
                        }
                    })
                }


                // A null or empty logo URL hides the logo view, so recycled rows do not keep a
                // logo from an earlier product. Any other value makes the view visible and loads
                // the logo with the same cache-first, then network order used for the product
                // image.
                if (product.healthy_choice_logo.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).visibility = View.GONE
                } else {
                    itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).visibility = View.VISIBLE
                    Picasso.with(itemView.context).load(product.healthy_choice_logo).apply {
                        networkPolicy(NetworkPolicy.OFFLINE)
                        placeholder(R.drawable.ic_placeholder)
                        into(itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo), object : Callback {
                            override fun onSuccess() = Unit

                            override fun onError() {
                                Picasso.with(itemView.context).load(product.healthy_choice_logo).apply {
                                    placeholder(R.drawable.ic_placeholder)
                                    error(R.drawable.ic_placeholder)
                                    into(itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo))
                                }
                            }
                        })
                    }
                }
            // The second argument is always 0 for product rows.
            itemView.setOnClickListener { listener(position,0) }
        }
    }
}
