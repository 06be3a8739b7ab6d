/*
 * Supplies Stall entries to a Spinner and labels each row with the stall's title. Closed and
 * drop-down rows use separate layouts and reuse a recycled view when one is given. The text view
 * is then looked up by ResourceIds.resourceIdSpinnerText and filled from the list at that
 * position.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.Stall

/**
 * Gives ArrayAdapter the same list with a layout resource of 0, because the rows are inflated in
 * the overrides below.
 */
class StallSpinnerAdapter(context: Context,private val stalls: ArrayList<Stall>):
    ArrayAdapter<Stall>(context,0,stalls){

    override fun getItem(position: Int): Stall? {
        return super.getItem(position)
    }

    override fun getPosition(item: Stall?): Int {
        return super.getPosition(item)
    }

    /**
     * Counts the backing list directly, which is also the list ArrayAdapter uses for getItem and
     * getPosition.
     */
    override fun getCount(): Int {
        return stalls.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_spinner_with_icon_1_contact, parent, false)
        }
        val textView: TextView? = view?.findViewById<AppCompatTextView>(ResourceIds.resourceIdSpinnerText)

        textView?.text = stalls[position].title
        return view!!
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Inflates the closed-spinner layout only when there is no recycled view. The drop-down rows
     * use a different layout.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_spinner_with_icon_contactus, parent, false)
        }
        val textView: TextView? = view?.findViewById<AppCompatTextView>(ResourceIds.resourceIdSpinnerText)

        textView?.text = stalls[position].title
        return view!!
    }
}
