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
    private val products : List<ProductData> = itemList
    
    override fun getItemCount(): Int = products.size
    
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind( listener = listener,position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_menu_items, parent, false))

    inner class ProductViewHolder(view : View): RecyclerView.ViewHolder(view) {
        fun bind(listener: (position: Int, extra : Int) -> Unit, position: Int) {
            val b = products[position]
                itemView.findViewById<AppCompatTextView>(ResourceIds.titleText).text = b.product_title

                val special_price: String? = b.special_price
                if (special_price == null) {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).visibility = View.GONE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.finalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_sign), b.price )
                    b.final_price = b.price
                } else {
                    // The original price is shown struck through next to the special price
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_u_p), b.price )
                    itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).paintFlags = itemView.findViewById<AppCompatTextView>(ResourceIds.originalPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    itemView.findViewById<AppCompatTextView>(ResourceIds.finalPriceText).text = String.format("", itemView.context.getString(R.string.txt_price_sign), b.special_price)
                    b.final_price = b.special_price
                }
                b.image

                Picasso.with(itemView.context).load(b.image.toString()).apply {
                    networkPolicy(NetworkPolicy.OFFLINE)
                    placeholder(R.drawable.ic_placeholder)
                    into(itemView.findViewById<AppCompatImageView>(ResourceIds.productImage), object : Callback {
                        override fun onSuccess() = Unit

                        override fun onError() {
                            Picasso.with(itemView.context).load(b.image.toString()).apply {
                                placeholder(R.drawable.ic_placeholder)
                                error(R.drawable.ic_placeholder)
                                into(itemView.findViewById<AppCompatImageView>(ResourceIds.productImage))
                            }
                        }
                    })
                }


                if (b.healthy_choice_logo.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).visibility = View.GONE
                } else {
                    itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo).visibility = View.VISIBLE
                    Picasso.with(itemView.context).load(b.healthy_choice_logo).apply {
                        networkPolicy(NetworkPolicy.OFFLINE)
                        placeholder(R.drawable.ic_placeholder)
                        into(itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo), object : Callback {
                            override fun onSuccess() = Unit

                            override fun onError() {
                                Picasso.with(itemView.context).load(b.healthy_choice_logo).apply {
                                    placeholder(R.drawable.ic_placeholder)
                                    error(R.drawable.ic_placeholder)
                                    into(itemView.findViewById<AppCompatImageView>(ResourceIds.healthyChoiceLogo))
                                }
                            }
                        })
                    }
                }
            itemView.setOnClickListener { listener(position,0) }
        }
    }
}
