/*
 * Wraps a list of Outlet values in one immutable data class.
 */
package com.valberen.koufueat.datalayer.model

data class OutletListData(
    val outlets: List<Outlet>
)
