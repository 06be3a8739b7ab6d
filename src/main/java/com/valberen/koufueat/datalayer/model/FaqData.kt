/*
 * Data class holding one title and description pair, compared by both fields.
 */
package com.valberen.koufueat.datalayer.model

data class FaqData(
    val description: String,
    val title: String
)
