/*
 * Feeds a spinner from a list of SpinnerData, showing each entry's icon resource and name. getView
 * fills the closed spinner from one layout and getDropDownView fills the open list from another.
 * Both reuse convertView when it is given and otherwise inflate their own layout, so the resource
 * id passed to ArrayAdapter is 0.
 */
package android.temp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.SpinnerData

class IconSpinnerAdapter(context: Context, private val lstData: ArrayList<SpinnerData>) :
    ArrayAdapter<SpinnerData>(context, 0, lstData) {
    override fun getItem(position: Int): SpinnerData? {
        return super.getItem(position)
    }

    override fun getPosition(item: SpinnerData?): Int {
        return super.getPosition(item)
    }
    override fun getCount(): Int {
        // The count and both view methods read lstData directly by position.
        return lstData.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (null == convertView) {
            //If it's recently began to be seen
            convertView =
                LayoutInflater.from(context).inflate(R.layout.list_item_spinner_with_icon_1, parent, false)
        }

        //Assign svgImageView
        val svgImageView = convertView?.findViewById<AppCompatImageView>(ResourceIds.sp_icon)
        // image goes to setImageResource, so it has to be a drawable resource id.
        svgImageView?.setImageResource(lstData[position].image)

        //Assign name
        val svgImageView1 = convertView?.findViewById<AppCompatTextView>(ResourceIds.txtSpinnerName)
        svgImageView1?.text = lstData[position].name
        // Never null at this point, since a missing convertView is inflated above.
        return convertView!!
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (null == convertView) {
            //If it's recently began to be seen
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spinner_with_icon, parent, false)
        }

        //Assign svgImageView
        val svgImageView = convertView?.findViewById<AppCompatImageView>(ResourceIds.sp_icon)
        // The closed view shows the same icon and name as the drop-down row, just from the other
        // layout.
        svgImageView?.setImageResource(lstData[position].image)
        //Assign name
        val svgImageView1 = convertView?.findViewById<AppCompatTextView>(ResourceIds.txtSpinnerName)
        svgImageView1?.text = lstData[position].name
        return convertView!!
    }
}
