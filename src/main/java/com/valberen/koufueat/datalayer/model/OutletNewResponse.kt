/*
 * Holds a numeric code together with a list of OutletNewData entries.
 */
package com.valberen.koufueat.datalayer.model

data class OutletNewResponse(
    val code: Int,
    val data: List<OutletNewData>
)
