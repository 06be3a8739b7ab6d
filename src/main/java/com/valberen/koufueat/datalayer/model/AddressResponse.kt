/*
 * Paged search result giving hits found, the current page, its results and the page count.
 */
package com.valberen.koufueat.datalayer.model

class AddressResponse(
    val found: Int,
    val pageNum: Int,
    val results: List<Result>,
    val totalNumPages: Int
)
