/*
 * Shows previews of images from local file paths, and each preview has a remove control. The
 * caller passes the paths at construction or assigns a new list to imageUrls, whose setter redraws
 * every row. The remove control reports its row's position to the listener with R.id.ivRemove as
 * the id. The actual removal and the refresh that follows are left to the caller.
 */
package android.temp.adapter

import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds

class ImageListAdapter(lstImageData: ArrayList<String>,private val listener:(position:Int,id:Int)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list triggers a refresh. Changing the same ArrayList in place is not
     * noticed here.
     */
    var imageUrls: ArrayList<String> = lstImageData
     set(items) {
            field = items
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder)
            holder.bind(listener,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val itemViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.image_list, parent, false)
        holder = ImageViewHolder(itemViewHolder)
        return holder
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun onRemoveClick(listener:(position: Int, id: Int) -> Unit,position:Int,view: View?) {
            listener(position,R.id.ivRemove)

        }
        fun bind(listener:(position: Int, id: Int) -> Unit,position:Int) {

            // Images are local files, so they are loaded through a file:// URI
            val loader = Picasso.with(itemView.context).load("file://"+imageUrls[position])
            // RGB_565 uses two bytes per pixel instead of four. fit with centerCrop scales the
            // image to the view's bounds and crops any overflow, which keeps each preview's memory
            // small.
            loader.config(Bitmap.Config.RGB_565)
            loader.fit()
            loader.centerCrop()
            loader.into(itemView.findViewById<AppCompatImageView>(ResourceIds.resourceIdImagePreview))
            // The position is captured at bind time, so the callback reports the row as it was
            // when last bound.
            itemView.findViewById<ImageView>(ResourceIds.resourceIdRemoveImage).setOnClickListener { onRemoveClick(listener,position,it) }
        }
    }
}
