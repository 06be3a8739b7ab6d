/*
 * Lists take-away orders as cards and opens a detail screen when one is tapped. The owner calls
 * setOrders to replace the list, and onBindViewHolder hands each order and position to
 * TakeAwayOrderViewHolder.bind. bind writes the padded token number, store name, order number, an
 * optional preparation time, and a status label with an icon tint chosen by the status string.
 * Tapping a card calls openOrderDetails, which packs the order into a Bundle for a
 * TakeAwayOrderDetailFragment and asks the hosting DashboardKotlinActivity to load it, so the
 * adapter's context must be that activity.
 */
package android.temp.adapter

import android.content.Context
import android.os.Bundle
import android.temp.rewards.TakeAwayOrderDetailFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.TakeAwayOrderData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * context supplies the colours and also serves as the fragment host in openOrderDetails, and
 * outletName is copied onto each order that is tapped before it is serialized.
 */
class TakeAwayOrdersAdapter(
    val context: Context,
    val outletName: String,
    private val orderListener: (TakeAwayOrderData, Int, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until setOrders is called, and each call replaces the whole list.
     */
    private var orders: List<TakeAwayOrderData> = emptyList()
    /**
     * Pads token numbers to at least three digits with no decimals or grouping, so 7 becomes
     * "007", 42 becomes "042" and 1234 stays "1234".
     */
    val numberFormat: NumberFormat = DecimalFormat("###000")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TakeAwayOrderViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.current_orders_screen_new, parent, false)

        return TakeAwayOrderViewHolder(view)
    }

    fun setOrders(items: List<TakeAwayOrderData>) {
        this.orders = items
        // Every card is rebound, so callers must pass the full current list and not just changes.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TakeAwayOrderViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TakeAwayOrderViewHolder).bind(
            orders[position], orderListener, position
        )
    }

    inner class TakeAwayOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: TakeAwayOrderData, listener: (TakeAwayOrderData, Int, Int) -> Unit, pos: Int) {
            with(itemView) {
                // The token is written here, before the status switch, because statuses 1, 8 and
                // 10 below overwrite it with the na string. Moving this after the switch would
                // show a token for orders that are unpaid or whose payment failed.
                var tokenNumber: String? = numberFormat.format(item.token_number.toDouble())
                // If token is null
                if (tokenNumber == null)
                    tokenNumber = context.getString(R.string.na)
                // If token is empty string
                if (tokenNumber == "")
                    tokenNumber = context.getString(R.string.na)
                findViewById<AppCompatTextView>(ResourceIds.tvTokenNumber)?.text = tokenNumber

                // To display name of the Outlet
                findViewById<AppCompatTextView>(ResourceIds.tvStoreName)?.text = item.store_name


                //To display order no
                findViewById<AppCompatTextView>(ResourceIds.tvOrderNo)?.text = "".format(item.order_no)

                // To hide the prep time if there is no time to display
                if (item.status?.toInt() == 3 && item.preparation_time != 0) {
                    // The preparation row appears only for status 3 with a non-zero time. In every
                    // other case the whole row is hidden, so a recycled card never keeps an
                    // earlier order's time.
                    findViewById<LinearLayout>(ResourceIds.llPreparationTime)?.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(ResourceIds.tvPreparationTime)?.text =
                        "".format(item.preparation_time.toString(), context.getString(R.string.txt_mins))
                } else findViewById<LinearLayout>(ResourceIds.llPreparationTime)?.visibility = View.GONE

                /*
               * 1 -> To payment in process,
               * 2 -> Awaiting Acknowledgement
               * 3 -> Acknowledged
               * 4 -> Ready for collection
               * 5 -> Completed
               * 6 -> Cancelled
               * 7 -> Suspended
               * 8 -> To payment in process
               * 9 -> Un Acknowledged
               * 10 -> Payment Failed
                * */
                when (item.status) {

                    "1" -> {
                        // Orders whose payment is in process (1 and 8) or failed (10) show the na
                        // string in place of a token.
                        findViewById<AppCompatTextView>(ResourceIds.tvTokenNumber)?.text = context.getString(R.string.na)
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text =
                            context?.getString(R.string.txt_payment_in_process)

                    }

                    "2" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text =
                            context?.getString(R.string.lbl_awaiting_acknowledgement)?.replace("\n", " ")
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_grey
                            )
                        )

                    }
                    "3" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_acknowledged)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_blue
                            )
                        )

                    }

                    "4" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_ready_for_collection)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_green
                            )
                        )

                    }

                    "5" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_completed)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_green
                            )
                        )

                    }
                    "6" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_cancelled)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_grey
                            )
                        )

                    }

                    "7" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_suspended)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_grey
                            )
                        )

                    }

                    "8" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvTokenNumber)?.text = context.getString(R.string.na)
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text =
                            context?.getString(R.string.txt_payment_in_process)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_grey
                            )
                        )

                    }

                    "9" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text =
                            context?.getString(R.string.txt_unacknowledged)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_green
                            )
                        )

                    }
                    "10" -> {
                        findViewById<AppCompatTextView>(ResourceIds.tvTokenNumber)?.text = context.getString(R.string.na)
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text =
                            context?.getString(R.string.txt_payment_failed)
                        findViewById<AppCompatImageView>(ResourceIds.ivOrderStatus).setColorFilter(
                            ContextCompat.getColor(
                                this@TakeAwayOrdersAdapter.context,
                                R.color.order_status_color_red
                            )
                        )

                    }
                    else -> {
                        // Any status outside 1 to 10, including a null status, shows the dash
                        // string.
                        findViewById<AppCompatTextView>(ResourceIds.tvOrderStatus)?.text = context?.getString(R.string.txt_dash)
                    }
                }
                // The click listener is set again on every bind, so it captures this item and
                // position and not those of the order the recycled card showed before.
                findViewById<CardView>(ResourceIds.cvOrder)?.setOnClickListener {
                    openOrderDetails(item, this@TakeAwayOrdersAdapter, pos, it)
                }

            }
        }

        private fun openOrderDetails(item: TakeAwayOrderData,  adapter: TakeAwayOrdersAdapter, pos: Int, v: View) {
            item.status
            val fragment = TakeAwayOrderDetailFragment()
            val bundle = Bundle()
            bundle.putString("order_date", item.order_date)
            bundle.putString("outlet_id", item.outlet_id)
            bundle.putString("outlet_name", item.outlet_name)
            bundle.putString("outlet_location", item.outlet_location)

            // The outlet strings were put into the bundle before this line runs, so the
            // "outlet_name" key keeps the order's own value while the item serialized under
            // "dtostore" carries the adapter's outletName. The assignment changes the order object
            // held in the adapter's list itself.
            item.outlet_name = adapter.outletName
            bundle.putSerializable("dtostore", item)
            val name = ""
            val from = pos
            // Logs a screen event with the tapped position, as a string, for its second argument.
            AnalyticsTracker.logScreen(name, from.toString())

            // FROM is fixed at 3 for every order opened from this list.
            bundle.putInt("FROM", 3)
            fragment.arguments = bundle
            // The cast throws ClassCastException unless the adapter was built with a
            // DashboardKotlinActivity as its context. The fragment is then handed to that
            // activity's loadFragment with the R.id.flMain container.
            val dashActivity = adapter.context as DashboardKotlinActivity
            dashActivity.loadFragment(fragment, R.id.flMain, true, false, false)
        }

    }


}
