/*
 * Holds one reward category row, where sort order, status and dates are all strings.
 */
package com.valberen.koufueat.datalayer.model

data class RewardCategoryData(
    val created_date: String,
    val id: String,
    val image: String,
    val name: String,
    val sort: String,
    val status: String,
    val updated_date: String,
)
