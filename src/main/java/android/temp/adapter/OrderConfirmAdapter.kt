/*
 * Shows an order confirmation list in a RecyclerView, with position 0 as a header row holding the
 * stall name and every later position showing one entry of items. getItemCount adds one row for
 * that header, so onBindViewHolder subtracts one before handing the index to a holder; for
 * example, adapter position 3 binds items[2]. Item rows fill in name, quantity, price, an optional
 * instruction and option lines, and report their items index to onItemClick when tapped.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemX
import com.valberen.koufueat.datalayer.model.OptionName

class OrderConfirmAdapter(
    val items: List<ItemX>,
    val stallName: String?,
    private val onItemClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemType = 1
    private var headerType = 0

    /**
     * Only position 0 yields headerType, and onCreateViewHolder relies on headerType (0) and
     * itemType (1) being different to pick a layout.
     */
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
            val viewProductHolder = LayoutInflater.from(parent.context).inflate(R.layout.row_order_confirm_menu_items, parent, false)
            viewHolder = ItemViewHolder(viewProductHolder)

        } else {
            val viewCategoryHolder = LayoutInflater.from(parent.context).inflate(R.layout.row_stall, parent, false)
            viewHolder = StallHeaderViewHolder(viewCategoryHolder)
        }
        return viewHolder
    }
    /**
     * Both branches pass position - 1, so the header receives -1, which StallHeaderViewHolder.bind
     * does not read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StallHeaderViewHolder) {
            holder.bind(onItemClick, position -1)
        } else if (holder is ItemViewHolder) {
            holder.bind(onItemClick, position -1)
        }
    }
    // Returns the total number of rows in the data set held by the adapter.
    override fun getItemCount() = items.size + 1 // plus the header

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (Int) -> Unit, position: Int) {
            // position here is already the items index, shifted past the header row.
            val orderedItem = items.get(position)
            itemView.findViewById<AppCompatTextView>(
                ResourceIds.itemName).text = orderedItem.item_name

            val strQty = itemView.findViewById<AppCompatTextView>(
                ResourceIds.itemQty)
            // The qty string resource acts as a format pattern, with qty as its single argument.
            strQty.text = String.format(itemView.context.getString(R.string.txt_qty_count), orderedItem.qty)

            itemView.findViewById<AppCompatTextView>(
                ResourceIds.itemPrice).text = "${itemView.context.getString(R.string.txt_price_sign)}${orderedItem.row_total}"

            val strInstruction = orderedItem.instruction
            val instruction = itemView.findViewById<AppCompatTextView>(
                ResourceIds.itemInstruction)
            // A null or empty instruction hides the view, so a recycled row does not show the
            // instruction of an item it held earlier.
            if (strInstruction == null || strInstruction.isEmpty()) {
                instruction.visibility = View.GONE
            } else {
                instruction.visibility = View.VISIBLE
                instruction.text = orderedItem.instruction
            }


            val sb: StringBuilder = StringBuilder()
            val option = orderedItem.option
            // Each option name is followed by a newline, so options "A" and "B" build "A\nB\n".
            if (option != null && option.isNotEmpty()) {
                val optionSize = option!!.size
                for (optionIndex in 0 until optionSize) {

                    val tvOption: OptionName = option.get(optionIndex)
                    sb.append(tvOption.name)
                    sb.append("\n")
                }
                val optionView = itemView.findViewById<AppCompatTextView>(
                    ResourceIds.itemOptions).apply {
                    text = sb.toString()
                    visibility = View.VISIBLE
                }
                // This replaces the text set just above with the same string minus its trailing
                // newline, giving "A\nB". The non-empty check guarantees the builder holds at
                // least one character.
                optionView.text = sb.substring(0, sb.length - 1)

            } else {
                itemView.findViewById<AppCompatTextView>(
                    ResourceIds.itemOptions).visibility = View.GONE
            }

            // The listener receives the items index, not the adapter position.
            itemView.setOnClickListener {
                listener(position)
            }
        }
    }
    inner class StallHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (Int) -> Unit, position: Int) {
            val stallHeader = itemView.findViewById<AppCompatTextView>(
                ResourceIds.stallName)
            // A null stallName leaves the header text empty.
            stallHeader.text = stallName
        }
    }
}
