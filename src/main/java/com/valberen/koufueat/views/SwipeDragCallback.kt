/*
 * Drives a SwipeRevealLayout through ViewDragHelper callbacks, and every capture is redirected to
 * the layout's mainView. Movement is clamped between closeRect and one secondaryView width or
 * height along the drag axis. On release, the view settles by calling open or close. Each position
 * change drags the secondaryView along when dragState is 1, tells the drag listener closed, opened
 * or a slide ratio, and records lastLeft and lastTop. All shared state lives on the layout, so
 * this callback keeps none of its own.
 */
package com.valberen.koufueat.views

import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

// Drag edges: 1 and 2 move the main view horizontally, 4 and 8 vertically.
class SwipeDragCallback(private val layout: SwipeRevealLayout) :
    ViewDragHelper.Callback() {

    /**
     * In both branches the method returns false. When unlocked, mainView is always the view passed
     * with the pointer to dragHelper.captureChildView, whichever child was touched. The aborted
     * flag is reset on every call.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        layout.setDragAborted(false)
        return if (layout.isLocked) {
            false
        } else {
            layout.dragHelper!!.captureChildView(
                layout.mainView!!,
                pointerId
            )
            false
        }
    }

    /**
     * Keeps mainView inside a band one secondaryView width wide beside closeRect.left. With
     * closeRect.left 0 and a width of 200, edge 1 clamps to 0..200, so left 250 becomes 200, and
     * edge 2 clamps to -200..0. Vertical edges keep child.left, so no horizontal movement happens.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return when (layout.dragEdge) {
            1 -> Math.max(
                Math.min(
                    left,
                    layout.closeRect.left + layout.secondaryView!!.width
                ),
                layout.closeRect.left
            )
            2 -> Math.max(
                Math.min(left, layout.closeRect.left),
                layout.closeRect.left - layout.secondaryView!!.width
            )
            else -> child.left
        }
    }

    /**
     * Vertical twin of the horizontal clamp. Edge 4 allows from closeRect.top down to top plus the
     * secondaryView height, edge 8 allows the same span above closeRect.top, and horizontal edges
     * keep child.top.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return when (layout.dragEdge) {
            4 -> Math.max(
                Math.min(
                    top,
                    layout.closeRect.top + layout.secondaryView!!.height
                ),
                layout.closeRect.top
            )
            8 -> Math.max(
                Math.min(top, layout.closeRect.top),
                layout.closeRect.top - layout.secondaryView!!.height
            )
            else -> child.top
        }
    }

    /**
     * super runs before the lock check. Capture happens only when the touched edge is the other
     * edge of dragEdge's axis, such as edgeFlags 1 with dragEdge 2. A touch on the same edge as
     * dragEdge captures nothing here.
     */
    override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
        super.onEdgeDragStarted(edgeFlags, pointerId)
        if (layout.isLocked) {
            return
        }

        val edgeStartLeft = layout.dragEdge == 2 && edgeFlags == 1
        val edgeStartRight = layout.dragEdge == 1 && edgeFlags == 2

        val edgeStartTop = layout.dragEdge == 8 && edgeFlags == 4
        val edgeStartBottom = layout.dragEdge == 4 && edgeFlags == 8

        if (edgeStartLeft || edgeStartRight || edgeStartTop || edgeStartBottom) {
            layout.dragHelper!!.captureChildView(layout.mainView!!, pointerId)
        }
    }

    override fun onViewDragStateChanged(state: Int) {
        super.onViewDragStateChanged(state)

        // Saved before the update, so the listener below fires only when this mapping really
        // changed the state. Helper states other than 1 and 0 leave layout.state as it was.
        val prevState = layout.state

        // Helper state 1 = dragging, 0 = idle; layout state 4 = dragging, 0 = closed, 2 = open.
        when (state) {
            1 -> layout.state = 4

            // When idle, any resting spot other than closeRect on the drag axis counts as open
            // (2), including a partly moved view.
            0 -> {
                if (layout.dragEdge == 1 || layout.dragEdge == 2) {
                    layout.state =
                        if (layout.mainView!!.left == layout.closeRect.left) 0 else 2
                } else {
                    layout.state =
                        if (layout.mainView!!.top == layout.closeRect.top) 0 else 2
                }
            }
        }

        // The listener is skipped while isSwiping is set, and also when the state did not change,
        // so repeated idle reports at one spot do not repeat the callback.
        if (layout.revealListener != null
            && !layout.isSwiping
            && prevState != layout.state
        ) {
            layout.revealListener!!.onPositionChanged(layout.state)
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        super.onViewPositionChanged(changedView, left, top, dx, dy)

        // Only when dragState is 1 does the secondaryView shift by the same dx or dy, so both
        // views move together. Otherwise it stays put.
        if (layout.dragState == 1) {
            if (layout.dragEdge == 1 || layout.dragEdge == 2) {
                layout.secondaryView!!.offsetLeftAndRight(dx)
            } else {
                layout.secondaryView!!.offsetTopAndBottom(dy)
            }
        }

        // Drag listener calls happen only once mainView has moved from its last saved position.
        val isMoved = layout.mainView!!.left != layout.lastLeft
                || layout.mainView!!.top != layout.lastTop

        if (layout.dragListener != null && isMoved) {
            when {
                // Closed is tested before opened. Any position that matches neither rect reports
                // onSlide with the travelled fraction.
                layout.mainView!!.left == layout.closeRect.left
                        && layout.mainView!!.top == layout.closeRect.top ->
                    layout.dragListener!!.onClosed(layout)

                layout.mainView!!.left == layout.openRect.left
                        && layout.mainView!!.top == layout.openRect.top ->
                    layout.dragListener!!.onOpened(layout)

                else -> layout.dragListener!!.onSlide(layout, computeSlideRatio())
            }
        }

        // Saved after notifying, so the next call compares against this position, and an unchanged
        // position sends nothing.
        layout.lastLeft = layout.mainView!!.left
        layout.lastTop = layout.mainView!!.top

        // Schedules a redraw on the next animation frame so the moved views are painted.
        ViewCompat.postInvalidateOnAnimation(layout)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // Fling flags for both axes are computed, but each branch below reads only its own axis.
        // Speeds strictly between minus and plus minFlingVelocity count as no fling.
        val isFlingForward =
            layout.dragVelocity(xvel.toInt()) >= layout.minFlingVelocity
        val isFlingReverse =
            layout.dragVelocity(xvel.toInt()) <= -layout.minFlingVelocity

        val isFlingUp =
            layout.dragVelocity(yvel.toInt()) <= -layout.minFlingVelocity
        val isFlingDown =
            layout.dragVelocity(yvel.toInt()) >= layout.minFlingVelocity

        // The layout's midpoints decide the outcome when no fling passed the threshold.
        val leftBound = layout.horizontalMidpoint
        val topBound = layout.verticalMidpoint

        when (layout.dragEdge) {

            // For edge 1, a forward fling opens. Without a fling and with horizontalMidpoint 100,
            // a left of 80 closes and a left of 120 opens.
            1 -> when {
                isFlingForward -> layout.open(true)
                isFlingReverse -> layout.close(true)
                layout.mainView!!.left < leftBound -> layout.close(true)
                else -> layout.open(true)
            }

            // Edge 2 reverses the meaning of each fling and tests mainView's right side: below the
            // midpoint opens, otherwise the view closes.
            2 -> when {
                isFlingForward -> layout.close(true)
                isFlingReverse -> layout.open(true)
                layout.mainView!!.right < leftBound -> layout.open(true)
                else -> layout.close(true)
            }

            // Vertical edges use yvel. Edge 4 tests top and edge 8 tests bottom against
            // verticalMidpoint. Any other dragEdge leaves the view where it was released.
            4 -> when {
                isFlingUp -> layout.close(true)
                isFlingDown -> layout.open(true)
                layout.mainView!!.top < topBound -> layout.close(true)
                else -> layout.open(true)
            }

            8 -> when {
                isFlingUp -> layout.open(true)
                isFlingDown -> layout.close(true)
                layout.mainView!!.bottom < topBound -> layout.open(true)
                else -> layout.close(true)
            }
        }
    }

    /**
     * Gives the distance mainView has moved from closeRect as a fraction of the secondaryView
     * size. For example, edge 1 with closeRect.left 0, left 50 and width 200 gives 0.25. Other
     * edges give 0. A zero-sized secondaryView makes a float division by zero, which yields
     * infinity or NaN, not an exception.
     */
    private fun computeSlideRatio(): Float {
        val offset: Int
        val range: Int

        when (layout.dragEdge) {
            1 -> {
                offset = layout.mainView!!.left - layout.closeRect.left
                range = layout.secondaryView!!.width
            }
            2 -> {
                offset = layout.closeRect.left - layout.mainView!!.left
                range = layout.secondaryView!!.width
            }
            4 -> {
                offset = layout.mainView!!.top - layout.closeRect.top
                range = layout.secondaryView!!.height
            }
            8 -> {
                offset = layout.closeRect.top - layout.mainView!!.top
                range = layout.secondaryView!!.height
            }
            else -> return 0f
        }

        return offset.toFloat() / range
    }
}
