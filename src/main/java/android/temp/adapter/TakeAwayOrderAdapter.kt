/*
 * Shows a list of take-away orders followed by a single load-more footer row in a RecyclerView.
 * Each order row shows a padded token number, store, order number, date and outlet, plus a status
 * text and icon colour chosen from the order's status code. The footer's load-more text is shown
 * or hidden according to a display mode. updateOrders replaces the list and the mode together and
 * redraws every row. Order rows and the footer report taps to one listener: order rows pass their
 * position and 0, while the footer passes its position and the id of the load-more text view.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData
import com.valberen.koufueat.utils.AppUtils
import java.text.DecimalFormat
import java.text.NumberFormat

class TakeAwayOrderAdapter(
    lstStore : List<TakeAwayOrderData>,
    private val listener: (position: Int, extra: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers can read this list but not assign it. Only updateOrders replaces it.
     */
    var orders : List<TakeAwayOrderData> = lstStore
        private set
    /**
     * A displayMode of 0 shows the footer's load-more text and 1 hides it. Any other value leaves
     * the text's visibility as it was.
     */
    private var displayMode = 0
    private val footerViewType = 1
    private val orderViewType = 2
    // Pads token numbers to at least three digits
    val numberFormat: NumberFormat = DecimalFormat("###000")
    /**
     * The mode is stored before notifyDataSetChanged so that the footer's rebind reads the new
     * value. A full refresh is used because both the order rows and the footer's position can
     * change.
     */
    fun updateOrders(items: List<TakeAwayOrderData>, displayMode: Int) {
        this.displayMode = displayMode
        this.orders = items
        notifyDataSetChanged()
    }
    /**
     * The extra item is the footer, so an empty order list still yields one row, with the footer
     * at position 0.
     */
    override fun getItemCount(): Int {
        return orders.size + 1
    }

    // The last position holds the load-more footer
    override fun getItemViewType(position: Int): Int {
        // For example, with 3 orders, positions 0 to 2 are orders and position 3 is the footer.
        return if (position == orders.size) footerViewType else orderViewType
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch is by holder class, which matches the view type chosen in onCreateViewHolder.
        if (holder is OrderViewHolder)
            holder.bind(listener = listener,position)
        else if (holder is FooterViewHolder)
            holder.bind(listener = listener,position)
    }

    /**
     * Any viewType other than orderViewType produces a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == orderViewType)
            OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.current_orders_screen, parent, false))

        else
            FooterViewHolder((LayoutInflater.from(parent.context).inflate(R.layout.footer_load_more, parent, false)))




    inner class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (position: Int, extra : Int) -> Unit, position: Int) {

            // This guard keeps orders[position] in range if an order holder is ever bound at the
            // footer's position.
            if (position < orders.size) {
                val order = orders[position]
                // The pattern pads the whole number with leading zeros to at least three digits,
                // so 7 becomes "007" and 1234 stays "1234". An empty result is replaced by the
                // "not available" string.
                val token_number: String? = "${numberFormat.format(order.token_number.toDouble() ) ?: itemView.context.getString(R.string.na)}".let { if(it == "") itemView.context.getString(R.string.na) else it }

                itemView.findViewById<AppCompatTextView>(ResourceIds.tokenNumberText)?.text = "${token_number}"
                itemView.findViewById<AppCompatTextView>(ResourceIds.tokenNumberText).text = "${token_number }"
                itemView.findViewById<AppCompatTextView>(ResourceIds.titleText).text = order.store_name
                itemView.findViewById<AppCompatTextView>(ResourceIds.orderNumberText).text = String.format("",order.order_no)
                itemView.findViewById<AppCompatTextView>(ResourceIds.orderDateText).text = AppUtils.formatDateByStyle(order.order_date,4)
                itemView.findViewById<AppCompatTextView>(ResourceIds.outletNameText).text = order.outlet_name
                // The acknowledged layout is hidden on every bind, so a recycled row does not keep
                // it from an earlier order. Only status "3" shows it again below.
                itemView.findViewById<LinearLayout>(ResourceIds.acknowledgedLayout)?.setVisibility(View.GONE)

                // Status codes are compared as strings, and any code not listed here shows only
                // the dash text. Statuses "1", "8" and "10" also replace the token number with the
                // "not available" string.
                when (order.status) {
                    "1" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.tokenNumberText)?.text = itemView.context.getString(R.string.na)
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_payment_in_process)
                    }
                    "2" -> {

                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.lbl_awaiting_acknowledgement)?.replace("\n", " ")
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                                ContextCompat.getColor(itemView.context, R.color.order_status_color_grey))
                    }
                    "3" -> {
                        // Status "3" is the only case that makes the acknowledged layout visible.
                        itemView.findViewById<LinearLayout>(ResourceIds.acknowledgedLayout)?.setVisibility(View.VISIBLE)
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_acknowledged)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_blue))
                    }
                    "4" -> {

                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_ready_for_collection)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_green))
                    }
                    "5" -> {

                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_completed)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_green))
                    }
                    "6" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_cancelled)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_grey))
                    }
                    "7" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_suspended)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_grey))
                    }
                    "8" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.tokenNumberText)?.text = itemView.context.getString(R.string.na)
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_payment_in_process)
                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_grey))
                    }
                    "9" -> {

                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_unacknowledged)

                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_green))
                    }
                    "10" -> {
                        itemView.findViewById<AppCompatTextView>(ResourceIds.tokenNumberText)?.text = itemView.context.getString(R.string.na)
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_payment_failed)

                        itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon).setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.order_status_color_red))
                    }
                    else -> {
                        // Unknown status codes change only the status text and leave the icon's
                        // colour filter untouched.
                        itemView.findViewById<AppCompatTextView>(ResourceIds.statusText)?.text = itemView.context?.getString(R.string.txt_dash)
                    }
                }
                itemView.setOnClickListener { listener(position, 0) }
            }

        }
      }


    inner class FooterViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        fun bind(listener: (position: Int, extra : Int) -> Unit, position: Int) {
            // This branch reads the displayMode set by the latest updateOrders call.
            if (displayMode == 0) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).visibility = View.VISIBLE
            }
            else if (displayMode == 1) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).visibility = View.GONE
            }
            // Passing the load-more view's id as the extra value, rather than the 0 that order
            // rows send, lets the listener tell a footer tap apart from an order tap.
            itemView.setOnClickListener { listener(position,itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).id) }
        }
    }

}
