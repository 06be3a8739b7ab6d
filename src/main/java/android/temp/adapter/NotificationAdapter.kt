/*
 * Lists notifications followed by a single footer row that acts as a load-more control. setItems
 * swaps the list and the footer state together, then redraws everything. getItemCount adds one
 * slot, and getItemViewType marks the slot after the last item as the footer, so
 * onCreateViewHolder and onBindViewHolder pick the matching holder. Item taps go to itemListener
 * with resId 0; footer taps go to footerListener.
 */
package android.temp.adapter

import android.temp.prefs.PreferenceStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ScanPayData
import com.valberen.koufueat.utils.AppUtils

class NotificationAdapter(
    private var items           : List<ScanPayData>,
    private val itemListener    : (data: ScanPayData, position: Int, resId: Int) -> Unit,
    private val footerListener  : (position: Int, resId: Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeItem = 2
    private val viewTypeFooter = 1
    // 0 shows the load-more text in the footer, 1 hides it
    private var footerState = 0

    /**
     * state is stored as footerState and takes effect when the footer rebinds, which the following
     * notifyDataSetChanged triggers.
     */
    fun setItems(items: List<ScanPayData>, state: Int) {
        footerState = state
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        = if (viewType == viewTypeItem) {
            NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))
        } else {
            FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.footer_load_more, parent, false))
        }

    /**
     * items[position] is read only for notification holders, which never sit at the footer
     * position, so the index stays in range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> holder.bind( items[position], itemListener, position)
            is FooterViewHolder -> holder.bind(footerListener, position)
        }
    }

    /**
     * Example: 3 items give a count of 4, with positions 0 to 2 as notifications and 3 as the
     * footer. An empty list still shows the footer.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) viewTypeFooter else viewTypeItem
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: ScanPayData, listener : (data: ScanPayData, position: Int, resId: Int) -> Unit, position: Int) {

            if (data.is_read == ""){
                itemView.findViewById<AppCompatImageView>(ResourceIds.unreadIndicator).visibility = View.VISIBLE
            }else{
                itemView.findViewById<AppCompatImageView>(ResourceIds.unreadIndicator).visibility = View.GONE
            }

            // This check runs after the is_read check, so a non-null isClicked overrides the
            // indicator chosen above; a null value keeps the is_read result.
            if (data.isClicked != null) {
                if (data.isClicked == ""){
                    itemView.findViewById<AppCompatImageView>(ResourceIds.unreadIndicator).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<AppCompatImageView>(ResourceIds.unreadIndicator).visibility = View.GONE
                }
            }

            // A stored preference selects date style 5 or 6 for AppUtils.formatDateByStyle. It is
            // read on every bind, so a change shows once rows rebind.
            val result = PreferenceStore.getPreferences().getString("", "1") as String
            if (result.toString() == "") {
                itemView.findViewById<AppCompatTextView>(ResourceIds.notificationDate)?.text = AppUtils.formatDateByStyle(data.date, 5)
            }else{
                itemView.findViewById<AppCompatTextView>(ResourceIds.notificationDate)?.text = AppUtils.formatDateByStyle(data.date, 6)
            }

            itemView.findViewById<AppCompatTextView?>(ResourceIds.notificationMessage)?.text = data.message
            itemView.findViewById<AppCompatImageView>(ResourceIds.notificationIcon)?.setImageResource(R.drawable.ic_notification_new)

            itemView.setOnClickListener {
                listener(data, position, 0)
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(listener: (position: Int, resId: Int) -> Unit, position: Int) {

            // Values other than 0 and 1 leave the text's visibility as a previous bind left it.
            when(footerState) {
                0 -> itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).visibility = View.VISIBLE
                1 -> itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).visibility = View.GONE
            }
            // The footer reports its load-more text's view id as resId, whether or not that text
            // is visible.
            itemView.setOnClickListener {
                listener(position, itemView.findViewById<AppCompatTextView>(ResourceIds.loadMoreText).id)
            }
        }
    }
}
