/*
 * Shows a paged list of delivery orders followed by a single load-more footer row. The caller
 * replaces the orders and the footer state together through updateOrders. getItemCount and
 * getItemViewType then reserve the position just past the last order for the footer. Order rows
 * and the footer report clicks through the same listener. Order rows pass id 0 and the footer
 * passes the id of its load-more text view, so the caller can tell the two apart by id.
 */
package android.temp.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.DeliveryOrderDetailsData
import com.valberen.koufueat.utils.AppUtils

class DeliveryOrderAdapter(lstStore: List<DeliveryOrderDetailsData>, private val listener: (position: Int, id: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are view-type codes returned by getItemViewType. onCreateViewHolder tests only for
     * orderType, so any other type gets a footer holder.
     */
    private val footerType = 1
    private val orderType = 2

    // 0 shows the load-more footer text, 1 hides it
    private var loadState: Int = 0
    /**
     * Readable from outside but replaced only through updateOrders, so the list and the footer
     * state always change in the same call.
     */
    var orders: List<DeliveryOrderDetailsData> = lstStore
        private set

    /**
     * Swaps the whole list and then redraws every row, because no per-item change is computed. A
     * state other than 0 or 1 leaves the footer's visibility as it was.
     */
    fun updateOrders(items: List<DeliveryOrderDetailsData>, state: Int) {
        loadState = state
        orders = items
        notifyDataSetChanged()
    }

    /**
     * Adds one slot for the footer. With 3 orders the count is 4 and position 3 is the footer.
     * With an empty list only the footer appears, at position 0.
     */
    override fun getItemCount(): Int {
        return orders.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == orders.size) {
            footerType
        } else {
            orderType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderViewHolder -> holder.bind(listener, position)
            is FooterViewHolder -> holder.bind(listener, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == orderType) {
            val itemViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.current_delivery_orders_item_history, parent, false)
            holder = OrderViewHolder(itemViewHolder)

        } else {
            val itemViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.footer_load_more, parent, false)
            holder = FooterViewHolder(itemViewHolder)

        }
        return holder

    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun onOrderClick(listener: (position: Int, id: Int) -> Unit, position: Int, view: View?) {
            listener(position, 0)
        }

        /**
         * Reads the order by adapter position, so the position must be below orders.size. The
         * footer position never reaches this holder.
         */
        fun bind(listener: (position: Int, id: Int) -> Unit, position: Int) {
            val order = orders[position]

            itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderNumber).text = order.order_no
            itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOutletName).text = order.outlet_name
            itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderDate).text = AppUtils.formatDateByStyle(order.order_date, 4)
            // Clears any tint first. Otherwise a recycled row that last showed a cancelled order
            // would keep the gray tint set in case 6.
            TextViewCompat.setCompoundDrawableTintList(itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus), null)

           // Codes 1 and 8 share the payment-in-process text. Codes not listed, such as 7 or 11,
           // fall through to the dash.
           when (order.order_status) {
                1 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_payment_in_process)
                }
                2 -> {
                    // Line breaks in this label are replaced with spaces so the status reads as
                    // one line.
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.lbl_awaiting_acknowledgement).replace("\n", " ")
                }
                3 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_acknowledged)
                }

                4 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_ready_for_collection)
                }
                5 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_completed)
                }
                6 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_cancelled)
                    val colors = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gray))
                    TextViewCompat.setCompoundDrawableTintList(itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus), colors)
                }
                8 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_payment_in_process)
                }
                9 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_unacknowledged)
                }
                10 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_payment_failed)
                }
                12 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_out_for_delivery)
                }
                13 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_delivered)
                }
                else -> {

                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdOrderStatus).text = itemView.context.getString(R.string.txt_dash)
                }
            }
            // The listener is set again on every bind, so the position it captures belongs to the
            // order now shown in the row.
            itemView.setOnClickListener { onOrderClick(listener, position, it) }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun onFooterClick(listener: (position: Int, id: Int) -> Unit, position: Int, view: View?) {
            // Passes the load-more view's id as the click id, which sets footer clicks apart from
            // order clicks, since those pass 0.
            listener(position, itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdLoadMore).id)
        }

        fun bind(listener: (position: Int, id: Int) -> Unit, position: Int) {
            // Only states 0 and 1 change visibility. The click listener is attached in every case,
            // so the footer row stays clickable even when its label is hidden.
            when (loadState) {
                0 -> {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdLoadMore).visibility = View.VISIBLE
                }
                1 -> itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdLoadMore).visibility = View.GONE
            }
            itemView.setOnClickListener { onFooterClick(listener, position, it) }
        }
    }
}
