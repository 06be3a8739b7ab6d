/*
 * Orders OutletNewData by value_in_km with compareValues, where a null distance sorts first; null
 * items throw.
 */
package com.valberen.koufueat.ui.activitykt

import com.valberen.koufueat.datalayer.model.OutletNewData
import java.util.Comparator

class OutletDistanceSortComparator<T> : Comparator<OutletNewData> {
    override fun compare(data1: OutletNewData?, data2: OutletNewData?): Int {
        return compareValues(data1!!.value_in_km, data2!!.value_in_km)
    }


}
