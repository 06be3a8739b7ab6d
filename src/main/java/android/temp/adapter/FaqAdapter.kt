/*
 * Feeds FaqData entries to a BaseAdapter as accordion rows: each row shows a title and an HTML
 * description that expands or collapses when its header is tapped. Rows are inflated once and then
 * reused through convertView. Two fields remember the description and arrow views of the last
 * tapped row, so a tap on a different row first collapses that earlier row before its own row is
 * toggled. The arrow's rotation follows the state: 270 degrees when the row is open and 90 degrees
 * when it is closed.
 */
package android.temp.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.FaqData

class FaqAdapter(
    private val context: Context, private val faqList: List<FaqData>
) : BaseAdapter() {
    /**
     * Views of the most recently tapped row, shared by every row of this adapter; both stay null
     * until the first tap.
     */
    private var lastDescription: View? = null
    private var lastArrow: View? = null

    override fun getCount(): Int {
        return faqList.size
    }

    override fun getItem(position: Int): Any {
        return faqList[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, since the list is fixed when the adapter is constructed.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_help_desk, null)
        }
        val currentData: FaqData = faqList[position]
        val title = view?.findViewById<AppCompatTextView>(ResourceIds.faqTitleText)
        title?.text = currentData.title
        // From API 24 the overload of Html.fromHtml that takes a flag is used; older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val description = view?.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText)
            description?.text = Html.fromHtml(currentData.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            val description = view?.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText)
            description?.text = Html.fromHtml(currentData.description)
        }

        val clickLayout = view?.findViewById<LinearLayout>(ResourceIds.faqHeaderLayout)

        // getView sets this listener each time it runs, so a recycled view gets a listener bound
        // to its current row.
        clickLayout?.setOnClickListener { v ->

            // collapse the previously expanded row when another row is tapped
            lastArrow?.let {
                // A different arrow view means the tap came from a row other than the last tapped
                // one. A repeat tap on the same row skips this block and is handled by the toggle
                // below.
                if (it != view.findViewById<AppCompatImageView>(ResourceIds.faqArrowImage)) {
                    if (lastDescription?.visibility == View.VISIBLE) {
                        lastDescription?.visibility = View.GONE
                        lastArrow?.rotation = (90F)
                    }
                }
            }
            // The tapped row becomes the one to collapse when a different row is tapped next.
            lastDescription = view?.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText)
            lastArrow = view?.findViewById<AppCompatImageView>(ResourceIds.faqArrowImage)
            // For example, a row whose description is hidden with its arrow at 90° becomes visible
            // with the arrow at 270°, and tapping it again returns it to hidden at 90°.
            if (view.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText).visibility == View.VISIBLE) {
                view.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText).visibility =
                    View.GONE
                view.findViewById<AppCompatImageView>(ResourceIds.faqArrowImage).rotation =
                    90f
            } else {
                view.findViewById<AppCompatImageView>(ResourceIds.faqArrowImage).rotation =
                    270f
                view.findViewById<AppCompatTextView>(ResourceIds.faqDescriptionText).visibility =
                    View.VISIBLE
            }

        }


        return view!!
    }


}
