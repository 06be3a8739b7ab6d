/*
 * Groups an outlet's id and title with the list of its stalls.
 */
package com.valberen.koufueat.datalayer.model

data class Outlet(
    val id: String,
    val stalls: List<Stall>,
    val title: String
)
