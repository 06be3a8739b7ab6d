/*
 * Binds a fixed list of delivery orders into card rows showing the order number, the outlet name,
 * a delivery time window and a status label. onBindViewHolder does all the work. It resets the
 * card background and the status details layout, formats the time range through AppUtils, and maps
 * the numeric order_status to a string resource. Row taps go to clickListener with the row
 * position.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.DeliveryOrderDetailsData
import com.valberen.koufueat.datalayer.model.OrderStatusOption
import com.valberen.koufueat.utils.AppUtils
import java.util.Locale

class DeliveryOrderAdapter2(
    private val context: Context,
    private val orders: List<DeliveryOrderDetailsData>,
    private val statusOption: List<OrderStatusOption>,
    private val clickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<DeliveryOrderAdapter2.DeliveryOrderViewHolder>() {

    /**
     * Caches no views; each bind looks views up with findViewById on itemView.
     */
    inner class DeliveryOrderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.current_delivery_orders_item, parent, false)
        return DeliveryOrderViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: DeliveryOrderViewHolder, position: Int) {
        val order = orders[position]
        // Set on every bind, so each recycled card shows the white colour resource.
        holder.itemView.findViewById<CardView>(ResourceIds.orderCard)
            .setBackgroundColor(context.resources.getColor(R.color.white_color))
        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderNumberText)
            .text = order.order_no
        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.outletNameText)
            .text = order.outlet_name
        // A null or empty estimate shows the dash string instead of a time range.
        if(order.estimated_delivery_time.isNullOrEmpty()){
            holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.deliveryTimeText).text = context.getString(R.string.txt_dash)
        } else{
            // Splitting on " - " gives the start and end times. For example, "10:00 - 12:30"
            // yields ["10:00", "12:30"], while "10:00" without the separator yields one element
            // and falls back to the dash.
            val times = order.estimated_delivery_time?.split(" - ")
            // Both the start and the end time are needed for the range
            if (times.isNullOrEmpty() || times.size < 2) {
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.deliveryTimeText).text = context.getString(R.string.txt_dash)
            } else {
                // AppUtils.formatTimeAmPm formats each half separately, using the device's default
                // locale, before it is placed into the string.
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.deliveryTimeText).text =
                    String.format("",
                        AppUtils.formatTimeAmPm(times.get(0),
                            Locale.getDefault()), AppUtils.formatTimeAmPm(times.get(1), Locale.getDefault()))
            }

        }

        // Hidden first so that a recycled row does not keep the details visible. Only codes 3, 4,
        // 5 and 12 show the layout again.
        holder.itemView.findViewById<LinearLayout>(ResourceIds.statusDetailsLayout).visibility = View.GONE
        // Codes 1 and 8 both map to the payment-in-process text. Codes with no branch, such as 7
        // or 11, fall to the else branch and show a dash.
        when (order.order_status) {
            1 -> {
                //:Payment In Process
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_payment_in_process)
            }
            // Line breaks in this string resource are replaced with spaces, so the label text
            // contains none.
            2 -> {
                //: Awaiting Acknowledgement
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.lbl_awaiting_acknowledgement).replace("\n", " ")
            }
            3 -> {
                //: Acknowledged
                holder.itemView.findViewById<LinearLayout>(ResourceIds.statusDetailsLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_acknowledged)
            }
            4 -> {
                //: Ready for Collection
                holder.itemView.findViewById<LinearLayout>(ResourceIds.statusDetailsLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_ready_for_collection)
            }
            5 -> {
                //: Completed
                holder.itemView.findViewById<LinearLayout>(ResourceIds.statusDetailsLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_completed)
            }
            6 -> {
                //: Cancelled
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_cancelled)
            }
            8 -> {
                //: Payment In Process
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_payment_in_process)
            }
            9 -> {
                //: Unacknowledged
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_unacknowledged)
            }
            10 -> {
                //: Payment Failed
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_payment_failed)
            }
            12 -> {
                //: Out for Delivery
                holder.itemView.findViewById<LinearLayout>(ResourceIds.statusDetailsLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_out_for_delivery)
            }
            13 -> {
                //: Delivered
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_delivered)
            } else -> {
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.orderStatusText).text = holder.itemView.context.getString(R.string.txt_dash)
            }
        }

        // The lambda captures the position at bind time, and clickListener receives that index
        // into orders.
        holder.itemView.setOnClickListener { onItemClicked(position, it) }

    }

    /**
     * Passes only the position on to clickListener.
     */
    private fun onItemClicked(position: Int, view: View) {
        clickListener.invoke(position)
    }

}
