/*
 * Plain class, not a data class, wrapping a numeric code and a list of FaqData.
 */
package com.valberen.koufueat.datalayer.model

class FaqResponse
    (
    val code: Int,
    val data: List<FaqData>
)
