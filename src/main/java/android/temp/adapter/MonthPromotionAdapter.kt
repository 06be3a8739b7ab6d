/*
 * Lists promotions grouped by month. Each row shows a month heading and holds a nested
 * RecyclerView, driven by an ExternalPromotionAdapter for that month's banners. The heading comes
 * from titleList at the row's index and also serves as the key into promotionListData, so the two
 * must line up. Child taps pass up through the constructor's listener with the group index added
 * in front.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData
import com.valberen.koufueat.utils.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MonthPromotionAdapter(
    private val titleList: ArrayList<String>,
    private val promotionListData: Map<String, List<BannersData>>,
    private val listener: (groupPosition: Int?, childPosition: Int?, childPromotion: Int?) -> Unit
):

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Formats the current date for comparison with the month titles, so titles must use this same
     * pattern and the default locale.
     */
    val dateFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())

    override fun getItemCount(): Int {
        // The row count follows the map's keys, so titleList needs at least that many entries or
        // titleList[groupPosition] throws.
        return promotionListData.keys.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_promotion_list, parent, false)
        return MonthViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MonthViewHolder

        holder.bind(position)
    }

    inner class MonthViewHolder(view: View) :
        RecyclerView.ViewHolder(view)  {

        fun bind(groupPosition: Int) {

            val monthTitle = titleList[groupPosition]
            // Get the current date
            val calendar = Date()
            AnalyticsTracker.logEvent("Month", dateFormat.format(calendar))
            if (dateFormat.format(calendar) == monthTitle) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.monthTitleText)?.text = itemView.context?.getString(R.string.this_month)
            } else {
                itemView.findViewById<AppCompatTextView>(ResourceIds.monthTitleText)?.text = monthTitle
            }

            // A title missing from the map leaves childList null, and the !! below then throws
            // NullPointerException.
            val childList = promotionListData[monthTitle]

            // Tapping the third promotion in the second month calls listener(1, 2,
            // R.id.rlPromotionMain).
            val promotionAdapter = ExternalPromotionAdapter(childList!!) { promotion, promotionType ->
                listener(groupPosition, promotion, promotionType)
            }
            itemView.findViewById<RecyclerView>(ResourceIds.promotionList)?.run {
                adapter = promotionAdapter
            }
        }
    }

}
