/*
 * Feeds scroll and fling detection back into a SwipeRevealLayout, and once a scroll covers the
 * touch slop it stops the parent from intercepting the gesture.
 */
package com.valberen.koufueat.views

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener responsible for tracking the inner content scrolling.
 */
class SwipeGestureListener(private val layout: SwipeRevealLayout) :
    GestureDetector.SimpleOnGestureListener() {

    private var hasScrolled = false

    /**
     * Returning true lets GestureDetector report the later scroll and fling events. Each new
     * gesture clears both flags.
     */
    override fun onDown(e: MotionEvent): Boolean {
        layout.setScrolling(false)
        hasScrolled = false
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        layout.setScrolling(true)
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        layout.setScrolling(true)

        // Passes false until scrollDistance reaches touchSlop, then true for every later scroll.
        layout.parent?.requestDisallowInterceptTouchEvent(
            if (!hasScrolled) {
                if (layout.scrollDistance >= layout.touchSlop) hasScrolled = true
                hasScrolled
            } else {
                true
            }
        )

        return false
    }
}
