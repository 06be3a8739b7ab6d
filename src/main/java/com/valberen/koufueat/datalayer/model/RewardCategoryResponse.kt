/*
 * Wraps a list of reward categories together with the reply's status and message.
 */
package com.valberen.koufueat.datalayer.model

data class RewardCategoryResponse(
    val data: List<RewardCategoryData>,
    val status: String,
    val message: String,
)
