/*
 * Sorts month-and-year title strings newest first by parsing both with one shared format and
 * comparing the resulting dates in reverse.
 */
package android.temp.rewards

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Comparator

internal class DateTitleComparator : Comparator<String?> {
    @SuppressLint("SimpleDateFormat")
    private var dateFormat = SimpleDateFormat("MMM yyyy")
    override fun compare(lhs: String?, rhs: String?): Int {
        return dateFormat.parse(rhs).compareTo(dateFormat.parse(lhs))
    }
}
