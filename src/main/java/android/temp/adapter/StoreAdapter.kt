/*
 * Renders one header row per StoreX. Each row holds the store name, a nested RecyclerView of its
 * ItemDetails shown through MenuItemsAdapter, and three optional summary sections for discount,
 * GST and GST registration number. setItems swaps in a new list and redraws every row. getItems
 * returns that list, and bind reads the store's fields back through it by position. Each section
 * is shown or hidden on every bind, so a recycled row does not keep the previous store's
 * visibility.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemDetails
import com.valberen.koufueat.datalayer.model.StoreX

class StoreAdapter(
    private val clickListener: (StoreX, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows appear until setItems is called.
     */
    private var items = listOf<StoreX>()


    fun setItems(items: List<StoreX>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates StoreHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreHolder).bind(items[position], clickListener,position)
    }

    fun getItems(): List<StoreX> {
        return items
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_head, parent, false)
        return StoreHolder(view)
    }



    inner class StoreHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: StoreX,
            listener: (StoreX, Int, Int) -> Unit, position: Int
        ) = with(itemView) {

            val shopName = itemView.findViewById<AppCompatTextView>(ResourceIds.storeNameText)
            shopName.text = item.store_name

            // A new nested adapter is built on every bind, with a click callback that does
            // nothing. It is filled with the store's items before being attached to the
            // RecyclerView.
            val adapter = MenuItemsAdapter { item: ItemDetails, _: Int, _: Int -> }
            adapter.setItems(item.item)
            val recyclerView = itemView.findViewById<RecyclerView>(ResourceIds.itemsRecyclerView)
            recyclerView.adapter = adapter

            /* discount amount */
            if (getItems()[position].discount_amount == "") {
                // Only an exactly empty discount_amount string reaches this branch and hides the
                // discount section.
                itemView.findViewById<LinearLayout>(ResourceIds.discountLayout)?.visibility =
                    View.GONE

            } else {
                itemView.findViewById<LinearLayout>(ResourceIds.discountLayout)?.visibility =
                    View.VISIBLE
                // The title template depends on whether there is a coupon: without one, the
                // stall-discount string takes the store name; with one, the coupon string takes
                // the store name and the coupon.
                if (getItems()[position].coupon == null) {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.discountTitleText)?.text =
                        String.format(
                            (itemView.context?.getString(R.string.txt_stall_discount_name)!!),
                            item.store_name
                        )
                } else {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.discountTitleText)?.text =
                        String.format(
                            (itemView.context?.getString(R.string.txt_coupon_discount)!!),
                            item.store_name,
                            getItems()[position].coupon
                        )
                }

                // The amount string from the model goes into the minus-price template unparsed, so
                // it appears exactly as stored.
                val discountAmount = getItems()[position].discount_amount
                itemView.findViewById<AppCompatTextView>(ResourceIds.discountAmountText)?.text =
                    (
                            String.format(
                                (itemView.context?.getString(R.string.txt_price_sign_with_minus_value)!!)
                                , discountAmount
                            )
                            )

            }

            /* gst-percentage */

            if (!getItems()[position].gst_percentage.isNullOrEmpty() && getItems()[position].gst_percentage != "")
            {

                // The GST section is shown only when gst_percentage is neither null nor empty. The
                // percentage and the gst amount each fill their own string template.
                itemView.findViewById<LinearLayout>(ResourceIds.gstLayout)?.visibility =
                    View.VISIBLE

                if (!getItems()[position].gst_percentage.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.gstPercentageText)?.text =
                        String.format(
                            (itemView.context?.getString(R.string.txt_gst_with_value)!!),
                            getItems()[position].gst_percentage
                        )
                }
                if (!getItems()[position].gst_percentage.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.gstPercentageText)?.text =
                        String.format(
                            (itemView.context?.getString(R.string.txt_gst_with_value)!!),
                            getItems()[position].gst_percentage
                        )
                }

                // Like the discount, the gst value is formatted as stored, with no arithmetic.
                val gst = getItems()[position].gst

                itemView.findViewById<AppCompatTextView>(ResourceIds.gstAmountText)?.text =
                    (
                            String.format(
                                (itemView.context?.getString(R.string.txt_price_sign_with_value)!!),
                                gst
                            )
                            )

            } else {
                // Hidden when there is no GST percentage, even if a gst amount exists on the
                // model.
                itemView.findViewById<LinearLayout>(ResourceIds.gstLayout)?.visibility =
                    View.GONE
            }


            // A null or empty registration number hides its section; any other value is shown
            // as-is.
            val gstRegistrationNo = getItems()[position].gst_registration_no


            if (gstRegistrationNo.isNullOrEmpty()) {

                itemView.findViewById<LinearLayout>(ResourceIds.gstRegistrationLayout)?.visibility =
                    View.GONE

            } else {

                itemView.findViewById<LinearLayout>(ResourceIds.gstRegistrationLayout)?.visibility =
                    View.VISIBLE

                itemView.findViewById<AppCompatTextView>(ResourceIds.gstRegistrationNoText)?.text =
                    getItems()[position].gst_registration_no


            }
        }


    }

}
