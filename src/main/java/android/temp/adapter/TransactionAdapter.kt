/*
 * Feeds an expandable list of transactions grouped by month. expandableListTitle fixes the order
 * of the groups, and expandableListData maps each title to that month's transactions. Child rows
 * show a date, a signed points line and a note. Group rows show the title, or the this_month
 * string when the title equals the current month. Each group is expanded as soon as its header is
 * drawn.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.Transaction
import com.valberen.koufueat.utils.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date

class TransactionAdapter(private val context: Context, private val expandableListTitle: List<String>,
    private val expandableListData: Map<String, List<Transaction>>) : BaseExpandableListAdapter() {


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Every title must have a key in expandableListData. A missing key makes the !! throw here
        // and in getChildrenCount.
        return expandableListData[expandableListTitle[groupPosition]]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val data = getChild(groupPosition, childPosition) as Transaction
        var convertView = convertView
        if (convertView == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            convertView = inflater.inflate(R.layout.item_rewards_earned , null)
        }
        convertView?.findViewById<AppCompatTextView>(/* id = */ ResourceIds.transactionDate)?.setText(data.formatted_date)
        // The text is "+", the points value and a space, followed by the localised points string.
        // For points 25 it starts with "+25 ".
        convertView?.findViewById<AppCompatTextView>(/* id = */ ResourceIds.transactionPoints)?.setText(String.format("%s%s", "+" + data.points + " ", context.getString(R.string.points)))
        convertView?.findViewById<AppCompatTextView>(/* id = */ ResourceIds.transactionNote)?.setText(data.note)
        return convertView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return expandableListData[expandableListTitle[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return expandableListTitle[groupPosition]
    }

    override fun getGroupCount(): Int {
        return expandableListTitle.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * The group is expanded every time its header is drawn, so groups do not stay collapsed. The
     * cast requires the parent to be an ExpandableListView.
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        (parent as ExpandableListView).expandGroup(groupPosition)
        val headerTitle = getGroup(groupPosition) as String
        var groupView=convertView
        if (groupView==null) {
            val infalInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            groupView = infalInflater.inflate(R.layout.item_wallet_month, null)
        }
        // The "MMM yyyy" pattern uses the default locale, so titles must be written in that same
        // form for the this-month match to succeed.
        val dateFormat = SimpleDateFormat("MMM yyyy")
        val todayDate = Date()
        // The current month label is logged on every header draw, not just once.
        AnalyticsTracker.logEvent("Month",dateFormat.format(todayDate))
        // This is exact string equality: only a title matching today's formatted month gets the
        // this_month label, and every other title is shown unchanged.
        if(dateFormat.format(todayDate)==headerTitle) {
            groupView?.findViewById<AppCompatTextView>(/* id = */ ResourceIds.monthTitle)
                ?.setText(
                    groupView?.context?.getString(
                        R.string.this_month
                    )
                )
        }
        else
        {
            groupView?.findViewById<AppCompatTextView>(/* id = */ ResourceIds.monthTitle)
                ?.setText(headerTitle)
        }

        return groupView!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
