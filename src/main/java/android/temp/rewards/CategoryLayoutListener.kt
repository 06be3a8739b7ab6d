package android.temp.rewards

import android.os.Build
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * Sets one category item's width after its first layout, then stops listening.
 */
class CategoryLayoutListener(
    private val layout: LinearLayout,
    private val fragment: RewardsFragment,
    private val width: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Remove the listener based on the SDK version
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            layout.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        // Update layout parameters based on the category list size
        val layoutParams = layout.layoutParams
        if (fragment.categoryList.size > 4) {
            // At most four items fit across the width. For example, width 1080 with 6 categories
            // gives 270 each; with 3 categories it gives 360.
            layoutParams.width = width / 4
        } else {
            layoutParams.width = width / fragment.categoryList.size
        }

        // Set the updated layout parameters
        layout.layoutParams = layoutParams
    }
}
