/*
 * Renders a cart as an expandable list in which each store is a group row, always drawn expanded,
 * and each of its products is a child row. Child rows show quantity, price and chosen options.
 * Their plus and minus buttons change the ProductData in place, recompute row_total through
 * formatRowTotal and then pass group, child and an action id to the listener, while the delete
 * frame only reports. A shared SwipeLayoutBinder receives each child's swipe layout with a
 * position key, and product images come from Picasso's cache first, with RetryImageCallback
 * falling back to a network load.
 */
package android.temp.adapter

import android.graphics.Paint
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.views.SwipeLayoutBinder
import com.valberen.koufueat.views.SwipeRevealLayout
import java.util.Locale

/**
 * CartItemsAdapter class which extends Base Adapter and stores all list of Products and render at Expandable List Item
 */
class CartItemsAdapter(
    private val cartList: List<StoreData>,
    private val listener: (Int, Int, Int) -> Unit
) : BaseExpandableListAdapter() {
    /**
     * One binder is shared by every child row bound in getChildView.
     */
    private var swipeHelper: SwipeLayoutBinder? = SwipeLayoutBinder()

    init {
        // init runs at construction, so this setting is in place before the list asks for any row.
        swipeHelper?.setOpenOnlyOne(true)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ProductData {
        return cartList[groupPosition].productData[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are positions within a group, so children of different groups share ids, and
        // hasStableIds reports false.
        return childPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): StoreData {
        return cartList[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * A recycled convertView still shows the previous product, so text, prices, options, click
     * listeners and image are all set again on every call.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val child = getChild(groupPosition, childPosition)
        val view: View = convertView
            ?: LayoutInflater.from(parent?.context)
                .inflate(R.layout.row_selected_menu_items, null)

        // The key joins both positions, so group 0, child 2 gives "0-2" and each row gets a
        // distinct key.
        view?.findViewById<SwipeRevealLayout>(ResourceIds.swipeLayout)?.let {
            swipeHelper?.bind(
                it,
                "$groupPosition-$childPosition"
            )
        }
        view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuName)?.text = child.product_title

        // Zero-padded to two digits, so 3 shows as "03".
        view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuQuantity)?.text =
            String.format("%02d", child.quantity)
        // Validating if Store has offer available on any product.
        if (child.special_price == null) {
            // Without a special price only row_total is shown, and the original-price view is
            // hidden.
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuOriginalPrice)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuPrice)?.text =
                String.format(
                    "%s%s",
                    parent?.context?.getString(R.string.txt_price_sign),
                    child.row_total
                )
        } else {
            // With a special price, the unit price is shown struck through next to row_total.
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuOriginalPrice)?.apply {
                visibility = View.VISIBLE
                text =
                    String.format(
                        "%s%s",
                        parent?.context?.getString(R.string.txt_price_sign),
                        child.price
                    )

                // OR adds the strike-through flag and keeps any flags the paint already has.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuPrice)?.text = String.format(
                "%s%s",
                parent?.context?.getString(R.string.txt_price_sign),
                child.row_total
            )
        }

        // One line per option: first the key/value pairs of optionMap, then each checkOptionMap
        // entry with a non-empty collection, labelled by the option whose optionId equals the key.
        var stringBuilder: StringBuilder = StringBuilder()
        for (key in child.optionMap.keys) {
            stringBuilder.append(key).append(": ").append(child.optionMap[key]).append("\n")
        }
        child.checkOptionMap?.let {
            for (key in it.keys) {
                // Elvis binds tighter than >, so a missing entry counts as size 0 and is skipped.
                if (child.checkOptionMap[key]?.size ?: 0 > 0) {
                    for (i in 0 until child.option.size) {
                        if (child.option[i].optionId == key) {
                            // The brackets from toString are removed, so [Cheese, Onion] becomes
                            // "Cheese, Onion"; the break stops at the first option with that id.
                            stringBuilder.append(child.option[i].label).append(": ")
                                .append(
                                    child.checkOptionMap[key].toString().replace("[", "")
                                        .replace("]", "")
                                ).append("\n")
                            break
                        }
                    }
                }
            }
        }
        // Each appended line ends in a newline, so the substring drops only the final newline, and
        // an empty builder hides the view.
        if (stringBuilder.length > 1) {
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuOptions)!!.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuOptions)!!.text = stringBuilder.toString().substring(0, stringBuilder.length - 1)
        } else {
            view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuOptions)!!.visibility = View.GONE
        }

        // Binding click events to cart item quantity Plus Button.
        view?.findViewById<AppCompatTextView>(ResourceIds.circlePlus)?.setOnClickListener {

            // Quantity stops at 20: a tap at 20 changes nothing and does not call the listener.
            if (child.quantity != 20) {
                child.quantity += 1
                view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuQuantity)?.text =
                    String.format("%02d", child.quantity)
                // formatRowTotal returns text such as "$13.00"; the dollar sign is stripped so
                // that row_total holds only the number, and the localized price sign is added for
                // display.
                child.row_total = formatRowTotal(child)?.replace("$", "") ?: "0"
                view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuPrice)?.text =
                    "${parent?.context?.getString(R.string.txt_price_sign)}${child.row_total}"
                // The listener runs after child has changed, so it sees the new quantity and
                // row_total.
                listener.invoke(groupPosition, childPosition, R.id.txtMenuPlusQuantity)
            }

        }
        // Binding click events to cart Item Minus Button.
        view?.findViewById<AppCompatTextView>(ResourceIds.circleMinus)?.setOnClickListener {

            // Minus never takes quantity below 1; a tap at 1 does nothing.
            if (child.quantity > 1) {
                child.quantity -= 1
                view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuQuantity)?.text =
                    String.format("%02d", child.quantity)
                child.row_total = formatRowTotal(child)?.replace("$", "") ?: "0"
                view?.findViewById<AppCompatTextView>(ResourceIds.txtMenuPrice)?.text =
                    "${parent?.context?.getString(R.string.txt_price_sign)}${child.row_total}"

                listener.invoke(groupPosition, childPosition, R.id.tvMenuMinusQuantity)
            }
        }
        // Delete only notifies the listener; the adapter itself changes neither cartList nor
        // quantity.
        view?.findViewById<FrameLayout>(ResourceIds.deleteFrame)?.setOnClickListener {
            listener.invoke(groupPosition, childPosition, R.id.delete_layout)
        }

        //Uses ImageLoader to load Product Image from the offline cache into that particular view.
        var request: RequestCreator =
            Picasso.with(view.context).load(child.image.toString())
        // OFFLINE limits Picasso to cached images; on a miss, RetryImageCallback.onError loads
        // again without that policy.
        request.networkPolicy(NetworkPolicy.OFFLINE)
        request.placeholder(R.drawable.ic_placeholder)
        request.into(
            view.findViewById<AppCompatImageView>(ResourceIds.ivMenuImage),
            RetryImageCallback(view, child)
        )
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return cartList[groupPosition].productData.size
    }

    override fun getGroupCount(): Int {
        return cartList.size
    }


    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // The cast requires the parent to be an ExpandableListView; calling expandGroup on every
        // bind keeps each store group open.
        val mExpandableListView = parent as ExpandableListView
        //Expands Group Always
        mExpandableListView.expandGroup(groupPosition)

        //Grouped Store
        val forecastData = getGroup(groupPosition)

        var v = convertView
        if (v == null) {
            val layoutInflater =
                LayoutInflater.from(mExpandableListView.context)
            // Passing the parent with attachToRoot false takes layout params from it without
            // attaching the view.
            v = layoutInflater.inflate(R.layout.row_restaurant_name_new, parent, false)
        }

        v?.findViewById<AppCompatTextView>(ResourceIds.txtRestaurantName)?.text = forecastData.title
        return v
    }


    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The unit price is final_price plus the price of each selected option value, times quantity.
     * For example, final_price "5.00", one option with selectedOption 3 whose value 3 costs
     * "1.50", and quantity 2 give (5 + 1.5) × 2 = 13, returned as "$13.00", with number formatting
     * taken from the default locale.
     */
    private fun formatRowTotal(selectedProductItem: ProductData): String? {
        // A null final_price counts as 0.
        var singleProductPrice: Float = selectedProductItem.final_price?.toFloat() ?: 0.0f
        if (selectedProductItem.option.size > 0) {
            for (i in 0 until selectedProductItem.option.size) {
                for (j in 0 until selectedProductItem.option[i].value.size) {

                    // A selectedOption above 0 means one chosen value; otherwise the ids in
                    // selectedOptionsID are matched.
                    if (selectedProductItem.option[i].selectedOption ?: -1 > 0) {
                        if (selectedProductItem.option[i].selectedOption == selectedProductItem.option[i].value[j].value_id) {
                            singleProductPrice += selectedProductItem.option[i].value[j].price.toFloat()
                            // Leaves the value loop once the single chosen value is found.
                            break
                        }
                    } else if (selectedProductItem.option[i].selectedOptionsID.size > 0) {
                        for (k in 0 until selectedProductItem.option[i].selectedOptionsID.size) {
                            if (selectedProductItem.option[i].selectedOptionsID[k].toInt() == selectedProductItem.option[i].value[j].value_id) {
                                singleProductPrice += selectedProductItem.option[i].value[j].price.toFloat()
                                // Ends only the id loop, so later values in selectedOptionsID are
                                // still added.
                                break
                            }
                        }
                    }
                }
            }

        }

        return String.format(
            Locale.getDefault(),
            "$%.2f",
            singleProductPrice * selectedProductItem.quantity
        )
    }

    /**
     * Keeps the row view and product so that a failed cache-only load can be retried into the same
     * image view.
     */
    class RetryImageCallback(
        private val view: View,
        private val child: ProductData
    ) :
        Callback {
        /**
         * Nothing to do when the cached image loads.
         */
        override fun onSuccess() {

        }

        override fun onError() {
            //Loads the image again without the offline policy, showing the placeholder on error.
            var request: RequestCreator =
                Picasso.with(view.context).load(child.image.toString())
            request.placeholder(R.drawable.ic_placeholder)
            request.error(R.drawable.ic_placeholder)
            // No callback is passed here, so a failed network load is not retried again.
            request.into(view.findViewById<AppCompatImageView>(ResourceIds.ivMenuImage))


        }
    }

}
