/*
 * Lists takeaway orders grouped by outlet. Each row shows the outlet name and hosts a nested
 * RecyclerView, whose adapter is a TakeAwayOrdersAdapter built for that outlet and filled with the
 * row's store list. setItems replaces the data and redraws every row, and getItems exposes the
 * current list.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData

class OutletAdapter(
    val context: Context,
    private val clickListener: (TakeAwayOrderData, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = listOf<TakeAwayOrderData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_outlet_new, parent, false)
        return OutletHolder(view)
    }

    fun setItems(items: List<TakeAwayOrderData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OutletHolder).bind(items[position], clickListener, position)
    }

    /**
     * Returns the list last passed to setItems, or the initial empty list.
     */
    fun getItems(): List<TakeAwayOrderData> {
        return items
    }

    inner class OutletHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: TakeAwayOrderData,
            listener: (TakeAwayOrderData, Int, Int) -> Unit,
            position: Int
        ) = with(itemView) {
            val textView = itemView.findViewById<AppCompatTextView>(ResourceIds.outletNameText)
            // Reads the adapter's list by position; items[position] is the same object as item
            // here.
            textView.text = items[position].outlet_name
            // A fresh nested adapter is created on every bind, so a recycled row never keeps the
            // previous outlet's adapter. A null outlet name is passed as an empty string, and the
            // click callback ignores all of its arguments.
            val adapter = TakeAwayOrdersAdapter(this@OutletAdapter.context, items[position].outlet_name ?: "")
            { item: TakeAwayOrderData, _: Int, _: Int -> }
            val recyclerView = itemView.findViewById<RecyclerView>(ResourceIds.itemsRecyclerView)
            recyclerView.adapter = adapter
            adapter.setOrders(item.store)
        }
    }
}
