package com.valberen.koufueat.utils

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

/**
 * A TimePickerDialog that cannot go past a latest time set with setMaxTime: a later pick is
 * moved back to that time.
 */
class TimeRangePickerDialog(
    context: Context,
    listener: OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    private var maxHour = -1
    private var maxMinute = -1

    fun setMaxTime(hourOfDay: Int, minute: Int) {
        maxHour = hourOfDay
        maxMinute = minute
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        if (maxHour >= 0 && (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute))) {
            updateTime(maxHour, maxMinute)
        }
    }
}
