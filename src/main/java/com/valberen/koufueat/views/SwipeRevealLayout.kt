/*
 * Lays out its two children on top of each other at the drag edge, then derives from that
 * placement the closed and open rectangles of the main view, and of the secondary view, that open
 * and close snap or slide between. onMeasure sizes the row to its largest child, and onLayout
 * reapplies the last requested open or closed state, so a new layout pass does not lose it.
 * Touches go both to a ViewDragHelper and to a GestureDetector, each built around callbacks that
 * hold this layout; computeScroll keeps a slide going frame by frame. The layout reports animated
 * state changes to revealListener. The accessors read mainView and secondaryView with non-null
 * assertions, so they need the layout to have its two children.
 */
package com.valberen.koufueat.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Row whose main view (the second child) slides to reveal the secondary view (the first child).
 * Drag edges: 1 left, 2 right, 4 top, 8 bottom. States: 0 closed, 1 closing, 2 open, 3 opening,
 * 4 dragging. dragState 0 keeps the secondary view in place, 1 moves it together with the main view.
 * SwipeDragCallback and SwipeGestureListener do the dragging; SwipeLayoutBinder keeps the state of
 * recycled rows.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Held in dragListener; no method of this class calls it.
     */
    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout)
        fun onOpened(view: SwipeRevealLayout)
        fun onSlide(view: SwipeRevealLayout, slideOffset: Float)
    }

    /**
     * Told of every state change; used by SwipeLayoutBinder.
     */
    fun interface RevealListener {
        fun onPositionChanged(state: Int)
    }

    /**
     * Set from the children in onFinishInflate. Most methods here assert that both are non-null,
     * so calling open or close, or reading the midpoints, before inflation throws.
     */
    var mainView: View? = null
    var secondaryView: View? = null

    /** Positions of the main view when closed and when fully open. */
    val closeRect = Rect()
    val openRect = Rect()
    /**
     * Where the secondary view sits when the row is closed and when it is open; the two differ
     * only when dragState is 1.
     */
    private val secondaryCloseRect = Rect()
    private val secondaryOpenRect = Rect()

    /**
     * The edges are read at layout time, because the rectangles are built in initRects. A change
     * shows only after the next layout pass.
     */
    var dragEdge = 1
    var dragState = 0
    var state = 0
    /**
     * Locking only stops interception; touches that reach onTouchEvent still go to the drag
     * helper.
     */
    var isLocked = false

    /**
     * Set when the binder aborts a drag (abort()) and cleared as soon as a drag is captured, the
     * layout is opened or closed, or laid out again. No state change is reported while it is set.
     */
    var isSwiping = false
        /**
         * Only the setter is private; setDragAborted and abort also write this flag from outside.
         */
        private set

    /** Fling threshold in dp per second. */
    var minFlingVelocity = 300

    /** Distance from the closest edge after which the parent may no longer intercept touches. */
    val touchSlop = dpToPx(1)

    /**
     * A sensitivity of 1.0 is ViewDragHelper's normal touch slop.
     */
    var dragHelper: ViewDragHelper? = ViewDragHelper.create(this, 1.0f, SwipeDragCallback(this))
    var dragListener: SwipeListener? = null
    var revealListener: RevealListener? = null

    /** Main view position after the last move. */
    var lastLeft = 0
    var lastTop = 0

    private var isScrolling = false
    /**
     * Remembers whether open or close was called last, so that onLayout restores that state
     * instead of always closing.
     */
    private var isOpenBeforeInit = false
    private var dragDist = 0f
    /**
     * Set at the end of every intercepted event, so each move is measured from the event before
     * it.
     */
    private var prevX = -1f
    private var prevY = -1f
    /**
     * Counts onLayout calls for shouldRequestLayout.
     */
    private var layoutCount = 0
    private val gestureDetector = GestureDetector(context, SwipeGestureListener(this))

    init {
        // Edge tracking on all four edges lets the drag callback hear of edge touches whatever
        // dragEdge is.
        dragHelper!!.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL)
    }

    /** Main view left (edge 1) or right (edge 2) beyond which a release opens the layout. */
    val horizontalMidpoint: Int
        get() = if (dragEdge == 1) {
            // With closeRect.left 0 and a secondary view 200 px wide, the midpoint is 100.
            closeRect.left + secondaryView!!.width / 2
        } else {
            closeRect.right - secondaryView!!.width / 2
        }

    val verticalMidpoint: Int
        get() = if (dragEdge == 4) {
            // Edge 4 measures from the top of the closed position; any other edge, 8 included,
            // measures from the bottom.
            closeRect.top + secondaryView!!.height / 2
        } else {
            closeRect.bottom - secondaryView!!.height / 2
        }

    /** Distance of the main view from the nearer of its closed and open positions. */
    val scrollDistance: Int
        get() {
            val main = mainView!!
            return when (dragEdge) {
                1 -> {
                    val pivotRight = closeRect.left + secondaryView!!.width
                    // The smaller of the distance to the closed and to the open position. For
                    // example, with closeRect.left 0, a 200 px secondary view and main.left 150,
                    // the result is min(150, 50) = 50.
                    Math.min(main.left - closeRect.left, pivotRight - main.left)
                }
                2 -> {
                    val pivotLeft = closeRect.right - secondaryView!!.width
                    Math.min(main.right - pivotLeft, closeRect.right - main.right)
                }
                4 -> {
                    val pivotBottom = closeRect.top + secondaryView!!.height
                    Math.min(main.top - closeRect.top, pivotBottom - main.top)
                }
                8 -> {
                    val pivotTop = closeRect.bottom - secondaryView!!.height
                    Math.min(closeRect.bottom - main.bottom, main.bottom - pivotTop)
                }
                else -> 0
            }
        }

    fun setDragAborted(aborted: Boolean) {
        isSwiping = aborted
    }

    fun setScrolling(scrolling: Boolean) {
        isScrolling = scrolling
    }

    /** Converts a velocity in px per second to dp per second. */
    fun dragVelocity(velocity: Int): Int {
        // At density 3, 900 px per second gives 300 dp per second, exactly the default
        // minFlingVelocity.
        return (velocity / resources.displayMetrics.density).toInt()
    }

    /** Stops a drag in progress; the binder calls it when the row is bound again. */
    fun abort() {
        // Setting isSwiping before abort leaves the flag set while the drag helper stops.
        isSwiping = true
        dragHelper!!.abort()
    }

    /** True until the layout has been laid out twice. */
    fun shouldRequestLayout(): Boolean {
        return layoutCount < 2
    }

    fun open(animation: Boolean) {
        // Recording the wish first means a later layout pass reopens the row.
        isOpenBeforeInit = true
        isSwiping = false
        if (animation) {
            // The animated path moves only the main view, and the slide goes on in computeScroll.
            // Only this path tells revealListener; the instant path below reports nothing.
            state = 3
            dragHelper!!.smoothSlideViewTo(mainView!!, openRect.left, openRect.top)
            revealListener?.onPositionChanged(state)
        } else {
            state = 2
            // A running slide is stopped first, so the next computeScroll does not drag the view
            // away from the position set here.
            dragHelper!!.abort()
            mainView!!.layout(openRect.left, openRect.top, openRect.right, openRect.bottom)
            secondaryView!!.layout(
                secondaryOpenRect.left, secondaryOpenRect.top,
                secondaryOpenRect.right, secondaryOpenRect.bottom
            )
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun close(animation: Boolean) {
        isOpenBeforeInit = false
        // Mirrors open, so a later layout keeps the row closed.
        isSwiping = false
        if (animation) {
            state = 1
            dragHelper!!.smoothSlideViewTo(mainView!!, closeRect.left, closeRect.top)
            revealListener?.onPositionChanged(state)
        } else {
            state = 0
            dragHelper!!.abort()
            mainView!!.layout(closeRect.left, closeRect.top, closeRect.right, closeRect.bottom)
            secondaryView!!.layout(
                secondaryCloseRect.left, secondaryCloseRect.top,
                secondaryCloseRect.right, secondaryCloseRect.bottom
            )
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        dragHelper!!.processTouchEvent(event)
        // Returning true keeps the rest of a gesture coming here after the down event, even when
        // no child takes it.
        return true
    }

    /**
     * Intercepts while the main view settles, or after a scroll, unless the touch could still be
     * a click on the main view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isLocked) {
            return super.onInterceptTouchEvent(ev)
        }
        // Feeding the helper here too lets it see the down event and the first moves before any
        // child takes the touch.
        dragHelper!!.processTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        accumulateDragDist(ev)

        // A touch inside the main view that has moved less than the helper's slop could still be a
        // tap, so it is left to the child.
        val couldBecomeClick = isInMainView(ev) && dragDist < dragHelper!!.touchSlop
        val settling = dragHelper!!.viewDragState == ViewDragHelper.STATE_SETTLING
        val idleAfterScrolled = dragHelper!!.viewDragState == ViewDragHelper.STATE_IDLE && isScrolling

        prevX = ev.x
        prevY = ev.y
        // For example, a touch that starts on the main view while it is sliding is intercepted
        // only after it has moved past the slop.
        return !couldBecomeClick && (settling || idleAfterScrolled)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child order sets the roles: the first child is the secondary view and the second is the
        // main view.
        if (childCount >= 2) {
            secondaryView = getChildAt(0)
            mainView = getChildAt(1)
        } else if (childCount == 1) {
            mainView = getChildAt(0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount < 2) {
            // Rows with one child are refused here, so secondaryView is always set by the time
            // layout runs.
            throw RuntimeException("Layout must have two children")
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var desiredWidth = 0
        var desiredHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            desiredWidth = Math.max(child.measuredWidth, desiredWidth)
            desiredHeight = Math.max(child.measuredHeight, desiredHeight)
        }
        // Children are measured again against the largest child.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth, widthMode)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, heightMode)
        // These are the largest child sizes from the first pass, without padding, and become the
        // layout's own size below.
        val measuredWidth = MeasureSpec.getSize(childWidthSpec)
        val measuredHeight = MeasureSpec.getSize(childHeightSpec)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childParams = child.layoutParams
            if (childParams != null) {
                // A MATCH_PARENT child gets the largest child's size as its minimum, so both
                // children cover the same area.
                if (childParams.height == LayoutParams.MATCH_PARENT) {
                    child.minimumHeight = measuredHeight
                }
                if (childParams.width == LayoutParams.MATCH_PARENT) {
                    child.minimumWidth = measuredWidth
                }
            }
            measureChild(child, childWidthSpec, childHeightSpec)
            desiredWidth = Math.max(child.measuredWidth, desiredWidth)
            desiredHeight = Math.max(child.measuredHeight, desiredHeight)
        }

        // Padding is added only for the modes that are not EXACTLY, which use the size as
        // measured.
        desiredWidth += paddingLeft + paddingRight
        desiredHeight += paddingTop + paddingBottom

        val params = layoutParams
        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = measuredWidth
        } else {
            if (params.width == LayoutParams.MATCH_PARENT) {
                desiredWidth = measuredWidth
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.min(desiredWidth, measuredWidth)
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = measuredHeight
        } else {
            if (params.height == LayoutParams.MATCH_PARENT) {
                desiredHeight = measuredHeight
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                desiredHeight = Math.min(desiredHeight, measuredHeight)
            }
        }
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        isSwiping = false

        for (index in 0 until childCount) {
            val child = getChildAt(index)

            val minLeft = paddingLeft
            // Bounds are in this layout's coordinates; r minus l is its width.
            val maxRight = Math.max(r - paddingRight - l, 0)
            val minTop = paddingTop
            val maxBottom = Math.max(b - paddingBottom - t, 0)

            var measuredChildHeight = child.measuredHeight
            var measuredChildWidth = child.measuredWidth

            val childParams = child.layoutParams
            if (childParams != null) {
                // MATCH_PARENT is swapped for the pixel size in the child's layout params, so
                // later passes measure the child at that fixed size.
                if (childParams.height == LayoutParams.MATCH_PARENT) {
                    measuredChildHeight = maxBottom - minTop
                    childParams.height = measuredChildHeight
                }
                if (childParams.width == LayoutParams.MATCH_PARENT) {
                    measuredChildWidth = maxRight - minLeft
                    childParams.width = measuredChildWidth
                }
            }

            var left = 0
            var top = 0
            var right = 0
            var bottom = 0
            // Both children get the same box: right-aligned for edge 2, top-left for edges 1 and
            // 4, bottom-aligned for edge 8. The main view is drawn on top as the later child.
            when (dragEdge) {
                2 -> {
                    left = Math.max(r - measuredChildWidth - paddingRight - l, minLeft)
                    top = Math.min(paddingTop, maxBottom)
                    right = Math.max(r - paddingRight - l, minLeft)
                    bottom = Math.min(measuredChildHeight + paddingTop, maxBottom)
                }
                1, 4 -> {
                    left = Math.min(paddingLeft, maxRight)
                    top = Math.min(paddingTop, maxBottom)
                    right = Math.min(measuredChildWidth + paddingLeft, maxRight)
                    bottom = Math.min(measuredChildHeight + paddingTop, maxBottom)
                }
                8 -> {
                    left = Math.min(paddingLeft, maxRight)
                    top = Math.max(b - measuredChildHeight - paddingBottom - t, minTop)
                    right = Math.min(measuredChildWidth + paddingLeft, maxRight)
                    bottom = Math.max(b - paddingBottom - t, minTop)
                }
            }
            child.layout(left, top, right, bottom)
        }

        // With dragState 1 the secondary view starts just outside the drag edge.
        if (dragState == 1) {
            when (dragEdge) {
                1 -> secondaryView!!.offsetLeftAndRight(-secondaryView!!.width)
                2 -> secondaryView!!.offsetLeftAndRight(secondaryView!!.width)
                4 -> secondaryView!!.offsetTopAndBottom(-secondaryView!!.height)
                8 -> secondaryView!!.offsetTopAndBottom(secondaryView!!.height)
            }
        }

        // The rectangles are built only after the children are placed, because closeRect is copied
        // from the main view's laid-out position.
        initRects()

        // Instant open or close snaps both children to their rectangles and clears isSwiping.
        if (isOpenBeforeInit) {
            open(false)
        } else {
            close(false)
        }

        // These start from the position just laid out.
        lastLeft = mainView!!.left
        lastTop = mainView!!.top
        layoutCount++
    }

    override fun computeScroll() {
        // Each frame of a slide moves the view one step and asks for the next frame until the
        // helper has settled.
        if (dragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun initRects() {
        val main = mainView!!
        val secondary = secondaryView!!
        closeRect.set(main.left, main.top, main.right, main.bottom)
        secondaryCloseRect.set(secondary.left, secondary.top, secondary.right, secondary.bottom)

        val mainOpenLeft = when (dragEdge) {
            // Edge 1 opens by moving the main view right by the secondary width, for example from
            // 0 to 200; edge 2 moves it left.
            1 -> closeRect.left + secondary.width
            2 -> closeRect.left - secondary.width
            else -> closeRect.left
        }
        val mainOpenTop = when (dragEdge) {
            4 -> closeRect.top + secondary.height
            8 -> closeRect.top - secondary.height
            else -> closeRect.top
        }
        openRect.set(mainOpenLeft, mainOpenTop, mainOpenLeft + main.width, mainOpenTop + main.height)

        var secOpenLeft = secondaryCloseRect.left
        var secOpenTop = secondaryCloseRect.top
        // With dragState 1, the secondary view starts outside the edge and moves in by its own
        // size, keeping pace with the main view.
        if (dragState == 1) {
            when (dragEdge) {
                1 -> secOpenLeft += secondary.width
                2 -> secOpenLeft -= secondary.width
                4 -> secOpenTop += secondary.height
                8 -> secOpenTop -= secondary.height
            }
        }
        secondaryOpenRect.set(
            secOpenLeft, secOpenTop,
            secOpenLeft + secondary.width, secOpenTop + secondary.height
        )
    }

    private fun isInMainView(ev: MotionEvent): Boolean {
        val main = mainView!!
        // The event's coordinates and the child bounds are both in this layout's coordinates, so
        // they compare directly.
        return main.top <= ev.y && ev.y <= main.bottom && main.left <= ev.x && ev.x <= main.right
    }

    /** Adds up the distance moved along the drag axis since the last down event. */
    private fun accumulateDragDist(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            dragDist = 0f
            return
        }
        // Only movement along the drag axis counts, so a vertical scroll over a left-edge row does
        // not add to the distance.
        dragDist += if (dragEdge == 1 || dragEdge == 2) {
            Math.abs(ev.x - prevX)
        } else {
            Math.abs(ev.y - prevY)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated. For example, 1 dp at density 2.625 gives 2 px.
        return (dp * resources.displayMetrics.density).toInt()
    }
}
