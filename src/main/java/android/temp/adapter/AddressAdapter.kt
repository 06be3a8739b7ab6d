/*
 * Shows a list of AddressData rows in a RecyclerView, each with a name, an address and a click
 * callback. setItems replaces the whole list and triggers a full rebind. onCreateViewHolder always
 * inflates the same row layout, and onBindViewHolder hands the item, the callback and the row
 * position to AddressHolder.bind. Rows whose item is out of range get a tinted background.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData

class AddressAdapter(private val clickListener: (AddressData, Int, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items = listOf<AddressData>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressHolder).bind(items[position], clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.location_item_address, parent, false)
        return AddressHolder(view)
    }

    fun setItems(items: List<AddressData>) {
        this.items = items
        // No diff is computed between the old and new lists, so every visible row is redrawn.
        notifyDataSetChanged()
    }

    inner class AddressHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: AddressData,
            listener: (AddressData, Int, Int) -> Unit,
            position: Int
        ) = with(itemView) {

            val title = itemView.findViewById<AppCompatTextView>(ResourceIds.addressNameText)
            title.text = item.name

            val description = itemView.findViewById<AppCompatTextView>(ResourceIds.addressText)
            description.text = item.address

            // Both branches are needed because holders are recycled: without resetting the
            // background to null, a tint from an out-of-range item would stay on a reused row.
            if (item.isOutOfRange)
                itemView.findViewById<LinearLayout>(ResourceIds.addressContentLayout).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.divider_color_1
                    )
                )
            else
                itemView.findViewById<LinearLayout>(ResourceIds.addressContentLayout).background = null
            itemView.setOnClickListener {
                // Passes the position captured at bind time, and 0 as the third argument in every
                // case.
                listener.invoke(item, position, 0)
            }
        }
    }

}
