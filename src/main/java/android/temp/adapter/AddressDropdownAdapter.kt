/*
 * Fills a dropdown with Result entries, each row showing its ADDRESS text. The same list is passed
 * to ArrayAdapter and is also read directly by the count, item and view overrides.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.Result

class AddressDropdownAdapter(context: Context, private val lstData: MutableList<Result>,resource: Int, textViewResourceId:Int) : ArrayAdapter<Result>(context, resource,textViewResourceId,lstData) {

    override fun getCount(): Int = lstData.size

    override fun getItem(position: Int): Result = lstData[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row is reused as it is, and R.layout.dropdown is inflated only when none is
        // given, so scrolling does not rebuild rows.
        if (convertView == null) {
            val mInflater = LayoutInflater.from(context)
            convertView = mInflater.inflate(R.layout.dropdown, parent, false)
        }

        val result = convertView?.findViewById<TextView>(ResourceIds.addressText)
        result?.text = lstData[position].ADDRESS

        return convertView!!
    }
}
