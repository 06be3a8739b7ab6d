package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.TransactionDetails
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The e-wallet's history, grouped by month (titles in "MMM yyyy" form, each a key of the data): each row
 * shows the date, the note and the amount, signed by its type (a credit adds to the balance, any other type
 * takes from it).
 */
class TransactionListAdapter(
    private val context: Context, private val titles: List<String>,
    private val data: Map<String, List<TransactionDetails>>
) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any = data[titles[groupPosition]]!![childPosition]

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val item = getChild(groupPosition, childPosition) as TransactionDetails
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_ewalletlist, parent, false)
        val sign = if (item.type == "credit") "+" else "-"
        view.findViewById<AppCompatTextView>(R.id.tvWalletDate).text = item.formatted_date
        view.findViewById<AppCompatTextView>(R.id.tvWalletMessage).text = item.note
        view.findViewById<AppCompatTextView>(R.id.tvWalletPrice).text = String.format("%s$%s", sign, item.amount)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int = data[titles[groupPosition]]!!.size

    override fun getGroup(groupPosition: Int): Any = titles[groupPosition]

    override fun getGroupCount(): Int = titles.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /** Groups open as soon as they are drawn; the current month shows as this_month. */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        (parent as ExpandableListView).expandGroup(groupPosition)
        val title = getGroup(groupPosition) as String
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_wallet_month, parent, false)
        val thisMonth = SimpleDateFormat("MMM yyyy").format(Date()) == title
        view.findViewById<AppCompatTextView>(R.id.txtMonth).text =
            if (thisMonth) context.getString(R.string.this_month) else title
        return view
    }

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
