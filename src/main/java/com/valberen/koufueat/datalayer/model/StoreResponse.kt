/*
 * Wraps a status code, an optional StoreData list and an optional message.
 */
package com.valberen.koufueat.datalayer.model

class StoreResponse(
    val code: Int,
    val data: List<StoreData>?,
    val message: String?
)
