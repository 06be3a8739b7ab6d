/*
 * Pairs a status string with an untyped list of data items.
 */
package com.valberen.koufueat.datalayer.model

data class DemoResponse(
    val data: List<Any>,
    val status: String
)
