/*
 * Shows promotion banners in a RecyclerView, one item per banner with title, optional overlay,
 * HTML description and image, and reports taps to the listener. Views are found by id on every
 * bind, since ViewHolder keeps no references.
 */
package android.temp.adapter2

import android.os.Build
import com.squareup.picasso.Picasso
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData

class PromotionAdapter constructor(private val banners: List<BannersData>, private val listener: (BannersData, position:Int,type:Int) -> Unit) : RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: PromotionAdapter.ViewHolder, position: Int) {



        holder.itemView.findViewById<AppCompatTextView>(ResourceIds.txtPromotionTitle).text = banners[position].title

        // Only the exact string "1" shows the overlay; any other value, null included, hides it.
        if (banners[position].can_display_overlay.equals("1")){
            holder.itemView.findViewById<FrameLayout>(ResourceIds.layoutOverlay).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<FrameLayout>(ResourceIds.layoutOverlay).visibility=View.GONE
        }
        // A null description renders empty; API 24 and up use compact HTML mode, older versions
        // the one-argument call.
        holder.itemView.findViewById<AppCompatTextView>(ResourceIds.txtPromotionDescription).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(  banners[position].shot_description?:"",    Html.FROM_HTML_MODE_COMPACT ) else  Html.fromHtml(banners[position].shot_description?:"")

        // The placeholder shows while loading and stays if the load fails.
        Picasso.with(holder.itemView.context).load(banners[position].banner).apply {
            placeholder(R.drawable.ic_placeholder)
            error(R.drawable.ic_placeholder)
            into(holder.itemView.findViewById<AppCompatImageView>(ResourceIds.imgPromotionBanner))
        }


        holder.itemView.setOnClickListener {
            // Sends the position captured at bind time and a fixed type of 0.
            listener(banners[position],position,0)
        }



    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
