/*
 * Shows transactions in an expandable list under titles. expandableListTitle gives the group
 * order, and each title is the key into expandableListData for that group's transactions, so every
 * title needs a map entry or the !! lookups throw. Group rows expand themselves as they are drawn
 * and show this_month for the title equal to the current month. Child rows show date, points with
 * a minus sign, and note.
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

class TransactionHistoryAdapter(
    private val context: Context,
    private val expandableListTitle: List<String>,
    private val expandableListData: Map<String, List<Transaction>>
) : BaseExpandableListAdapter() {

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any? {
        // Throws when the title has no entry in the map.
        return expandableListData[expandableListTitle[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The cast holds because each child comes from a List<Transaction>.
        val expandedListText = getChild(listPosition, expandedListPosition) as Transaction
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rewards_used, null)
        }
        val textView = convertView?.findViewById<AppCompatTextView>(ResourceIds.txtTransactionDate)
        textView?.text = expandedListText.formatted_date
        val rewardPointsTV = convertView?.findViewById<AppCompatTextView>(ResourceIds.txtTransactionPoints)
        // Points get a leading minus, a space and the localized points word, so 50 shows as "-50 "
        // followed by that word.
        rewardPointsTV?.text = String.format("%s%s","-"+expandedListText.points+" ",context.getString(R.string.points))
        convertView?.findViewById<AppCompatTextView>(ResourceIds.txtTransactionNote)?.text = expandedListText.note
        return convertView!!
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return expandableListData[expandableListTitle[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any? {
        return expandableListTitle[listPosition]
    }

    override fun getGroupCount(): Int {
        return expandableListTitle.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    /**
     * Expands its own group every time it is drawn, so groups stay open; the cast requires the
     * parent to be an ExpandableListView.
     */
    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        (parent as ExpandableListView).expandGroup(listPosition)
        val listTitle = getGroup(listPosition) as String
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_wallet_month, null)
        }
        // Uses the default locale, so both the month name and the match against listTitle depend
        // on the device language.
        val simpleDateFormat = SimpleDateFormat("MMM yyyy")
        val date = Date()
        // Sends a Month event with the current month each time a group row is bound.
        AnalyticsTracker.logEvent("Month", simpleDateFormat.format(date))
        // Only an exact match with the formatted current month shows this_month; other titles are
        // shown as they are.
        if ((simpleDateFormat.format(date) == listTitle)) {
            convertView?.findViewById<AppCompatTextView>(ResourceIds.txtMonth)?.text =
                convertView?.context?.getString(R.string.this_month)
        } else{
            convertView?.findViewById<AppCompatTextView>(ResourceIds.txtMonth)?.text = listTitle
        }
        return convertView!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
