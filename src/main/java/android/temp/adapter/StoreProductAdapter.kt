/*
 * Renders a store page in a RecyclerView, with position 0 as a header built from storeData
 * (banner, HTML description, open/close message) and each later position as one entry of
 * storeData.productCategoryData. Each category row hosts a nested RecyclerView fed by a
 * ProductAdapter, and its arrow icon collapses or expands that list. A product tap reaches
 * onProductClick as (category index, product index), where the category index is the adapter
 * position minus one for the header.
 */
package android.temp.adapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ProductCategoryData
import com.valberen.koufueat.datalayer.model.StoreData

class StoreProductAdapter(
        private val storeData: StoreData,
        private val onProductClick: (stallProductCategoryPosition: Int, stallProductPosition: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemType = 1
    private var headerType = 0
    /**
     * Captured from storeData when the adapter is built; getItemCount and CategoryViewHolder both
     * index into this list.
     */
    private var categories: List<ProductCategoryData> = storeData.productCategoryData
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headerType
            else ->
                itemType
        }
    }

    // Inflates the appropriate layout according to the ViewType.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == itemType) {
            val viewProductHolder = LayoutInflater.from(parent.context).inflate(R.layout.row_catagory_name_list, parent, false)
            viewHolder = CategoryViewHolder(viewProductHolder)

        } else {
            val viewCategoryHolder = LayoutInflater.from(parent.context).inflate(R.layout.fragment_product_list_header, parent, false)
            viewHolder = StoreHeaderViewHolder(viewCategoryHolder)
        }
        return viewHolder
    }
    /**
     * Subtracting one turns the adapter position into a categories index; for example, position 2
     * binds categories[1], while the header gets -1, which it never reads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreHeaderViewHolder) {
            holder.bind(onProductClick, position -1)
        } else if (holder is CategoryViewHolder) {
            holder.bind(onProductClick, position -1)
        }
    }
    // Returns the total number of rows in the data set held by the adapter.
    override fun getItemCount() = categories.size + 1 // plus the header

    inner class StoreHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (Int, Int) -> Unit, position: Int) {
            // The flags are compared with the string "1"; any other value, including null, takes
            // the else branch and hides the banner.
            if(storeData.is_display_stall_banner == "1"){
                val banner = itemView.findViewById<AppCompatImageView>(
                    ResourceIds.storeBanner).apply {
                    visibility = View.VISIBLE
                }
                // When use_stall_image_as_banner is "1", the store image doubles as the banner;
                // otherwise banner_image is loaded.
                val bannerImage = if(storeData.use_stall_image_as_banner == "1") storeData.store_image else storeData.banner_image
                val banner_parser = Picasso.with(itemView.context).load(bannerImage)
                banner_parser.networkPolicy(NetworkPolicy.OFFLINE)
                banner_parser.placeholder(R.drawable.ic_banner_placeholder);
                // The first request is given NetworkPolicy.OFFLINE. If onError runs, the same bannerImage
                // is requested again without that setting and is bound to the same storeBanner
                // view.
                banner_parser.into(banner,
                    object : Callback {
                        // The retry also sets an error drawable, so a failed network load leaves
                        // the placeholder showing instead of an empty image.
                        override fun onError() {
                            Picasso.with(itemView.context).load(bannerImage).apply {
                                placeholder(R.drawable.ic_banner_placeholder)
                                error(R.drawable.ic_banner_placeholder)
                                into(itemView.findViewById<AppCompatImageView>(ResourceIds.storeBanner))
                            }
                        }
                        override fun onSuccess() {
                        }
                    })
            } else {
                itemView.findViewById<AppCompatImageView>(
                    ResourceIds.storeBanner).apply {
                    visibility = View.GONE
                }
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
            // description.
            if(TextUtils.isEmpty(storeData.description)){
                itemView.findViewById<AppCompatTextView>(
                    ResourceIds.storeDescription).visibility = View.GONE
            } else {
                val storeDesc = itemView.findViewById<AppCompatTextView>(
                    ResourceIds.storeDescription).apply {
                    visibility = View.VISIBLE
                }
                // On API 24 and above, the flags overload with FROM_HTML_MODE_COMPACT is used.
                // Older versions fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    storeDesc.text = Html.fromHtml(storeData.description, Html.FROM_HTML_MODE_COMPACT)
                } else {
                        @Suppress("DEPRECATION")
                    storeDesc.text = Html.fromHtml(storeData.description)
                }
            }

            val openCloseMessage = storeData.openCloseMessage
            val openCloseMessageView = itemView.findViewById<TextView>(
                ResourceIds.openCloseMessage)
            // A null or empty message hides the view, so a rebound header does not keep stale
            // text.
            if (openCloseMessage == null || openCloseMessage.isEmpty()) {
                openCloseMessageView.visibility = View.GONE
            } else {
                openCloseMessageView.text = storeData.openCloseMessage
                openCloseMessageView.visibility = View.VISIBLE
            }
            // storeInfoView is hidden only when both the open/close message and the description
            // were set to GONE above.
            if (itemView.findViewById<TextView>(ResourceIds.openCloseMessage).visibility == View.GONE &&
                itemView.findViewById<AppCompatTextView>(ResourceIds.storeDescription).visibility == View.GONE) {
                itemView.findViewById<View>(ResourceIds.storeInfoView).visibility = View.GONE
            }

        }
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (Int, Int) -> Unit, position: Int) {
            // position is the categories index already shifted past the header.
            val category = categories.get(position)
            itemView.findViewById<AppCompatTextView>(
                ResourceIds.categoryTitle).text = category.title

            val catagoreyIcon: AppCompatImageView? = itemView.findViewById<AppCompatImageView>(
                    ResourceIds.categoryArrow
            )
            // The arrow lookup is treated as nullable, so layouts without it skip the toggle. A
            // rotation of 270 marks the expanded state, which matches the product list being made
            // visible below.
            if(catagoreyIcon != null) {
                catagoreyIcon!!.rotation = 270f
                catagoreyIcon!!.setOnClickListener {
                    toggleCategory(this, it)
                }
            }
            // The second callback argument from ProductAdapter is ignored. The category index
            // comes from this row's own position, so onProductClick gets (category index, product
            // index).
            val pAdapter = ProductAdapter(category.products) { itemPos: Int,  categoryPos: Int ->
                listener(position, itemPos)
            }
            val recyclerViewProductList = itemView.findViewById<RecyclerView>(
                    ResourceIds.productList
            )
            // The nested adapter is replaced on every bind, with existing child views removed and
            // recycled. The list is then forced visible, so a recycled row that had been collapsed
            // opens expanded again.
            recyclerViewProductList?.swapAdapter(pAdapter, true)
            recyclerViewProductList?.visibility = View.VISIBLE
        }
        /**
         * The arrow rotation mirrors the list state: a visible list is hidden and the arrow is set
         * to 90, while a hidden list is shown and the arrow is set to 270.
         */
        private fun toggleCategory(category: CategoryViewHolder, view: View) {
            val products = category.itemView.findViewById<RecyclerView>(
                    ResourceIds.productList
            )
            val arr = category.itemView.findViewById<AppCompatImageView>(
                    ResourceIds.categoryArrow
            )
            if (products.visibility == View.VISIBLE) {
                products.visibility = View.GONE
                arr.rotation = 90f
            } else {
                arr.rotation = 270f
                products.visibility = View.VISIBLE
            }
        }
    }
}
