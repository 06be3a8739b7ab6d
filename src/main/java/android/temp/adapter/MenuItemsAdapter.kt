/*
 * Shows the ordered menu items as rows in a RecyclerView, one inflated row per ItemDetails. The
 * owner calls setItems to replace the whole list, and onBindViewHolder passes each row's item and
 * position to MenuItemViewHolder.bind. bind fills in the name, quantity, price, option names and
 * instruction, and hides the options and instruction views when those values are null or empty.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemDetails

class MenuItemsAdapter(private val itemListener: (ItemDetails, Int, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount reports zero until setItems is called, and each call replaces
     * the list rather than adding to it.
     */
    private var items: List<ItemDetails> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_order_delivery_menu_items, parent, false)

        return MenuItemViewHolder(view)
    }

    inner class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ItemDetails, listener: (ItemDetails, Int, Int) -> Unit, pos: Int) {
            with(itemView) {
                findViewById<AppCompatTextView>(ResourceIds.tvItemName)?.text = item.item_name
                findViewById<AppCompatTextView>(ResourceIds.tvQuantity).text =
                    context.getString(R.string.txt_qty_count).format(item.qty)
                findViewById<AppCompatTextView>(ResourceIds.tvPrice)?.text =
                    "".format(context.getString(R.string.txt_price_sign), item.row_total)

                // To store option names
                val optionString = StringBuilder()

                // Each option name is followed by a newline, and the substring below drops the
                // last one, so options A and B end up as "A\nB". The non-empty check guarantees at
                // least one newline, so the substring end is never negative.
                if (!item.option.isNullOrEmpty()) {

                    // Appending each option name in different line
                    for (i in 0 until item.option!!.size) {
                        optionString.append(item.option!!.elementAt(i).name).append("\n")
                    }
                    findViewById<AppCompatTextView>(ResourceIds.tvOptions)?.text = optionString.toString()

                    findViewById<AppCompatTextView>(ResourceIds.tvOptions)?.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(ResourceIds.tvOptions)?.text =
                        optionString.substring(0, optionString.length - 1)
                } else {
                    // Visibility is set in both branches because views are recycled, and a row
                    // reused from an item that had options would otherwise keep showing them.
                    findViewById<AppCompatTextView>(ResourceIds.tvOptions)?.visibility = View.GONE
                }
                // If instruction is null
                if (item.instruction.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(ResourceIds.tvInstruction).visibility = View.GONE
                } else {
                    findViewById<AppCompatTextView>(ResourceIds.tvInstruction).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(ResourceIds.tvInstruction).text = item.instruction
                }
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MenuItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).bind(
            items[position], itemListener, position
        )
    }

    /**
     * notifyDataSetChanged rebinds every row without diffing, so callers pass the complete list
     * each time.
     */
    fun setItems(items: List<ItemDetails>) {
        this.items = items
        notifyDataSetChanged()
    }
}
