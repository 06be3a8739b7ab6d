package com.valberen.koufueat.views

import java.util.Collections

/**
 * Keeps the open or closed state of SwipeRevealLayout rows by item id, so a recycled row shows
 * the state of the item it is bound to. When enabled (open only one), opening a row closes the
 * others.
 */
class SwipeLayoutBinder {

    private val states: MutableMap<String, Int> = Collections.synchronizedMap(HashMap())
    private val layouts: MutableMap<String, SwipeRevealLayout> = Collections.synchronizedMap(HashMap())
    private val stateLock = Any()

    @Volatile
    var enabled = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        enabled = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        if (layout.shouldRequestLayout()) {
            layout.requestLayout()
        }

        // A recycled layout leaves the id it was bound to before.
        layouts.values.remove(layout)
        layouts[id] = layout

        layout.abort()
        layout.revealListener = SwipeRevealLayout.RevealListener { state ->
            states[id] = state
            if (enabled) {
                closeOthers(id, layout)
            }
        }

        val state = states[id]
        if (state == null) {
            states[id] = 0
            layout.close(false)
        } else if (state == 0 || state == 1 || state == 4) {
            layout.close(false)
        } else {
            layout.open(false)
        }
    }

    fun close(id: String) {
        synchronized(stateLock) {
            states[id] = 0
            layouts[id]?.close(true)
        }
    }

    private fun closeOthers(id: String, layout: SwipeRevealLayout) {
        synchronized(stateLock) {
            if (openCount() > 1) {
                for (entry in states.entries) {
                    if (entry.key != id) {
                        entry.setValue(0)
                    }
                }
                for (other in layouts.values) {
                    if (other !== layout) {
                        other.close(true)
                    }
                }
            }
        }
    }

    private fun openCount(): Int {
        return states.values.count { it == 2 || it == 3 }
    }
}
