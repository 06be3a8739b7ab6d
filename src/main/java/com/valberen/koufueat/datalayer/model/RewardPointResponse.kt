/*
 * Carries one customer's reward points, with a status and an optional message.
 */
package com.valberen.koufueat.datalayer.model

data class RewardPointResponse(
    val data: RewardPoints,
    val status: String,
    val message: String?
)
