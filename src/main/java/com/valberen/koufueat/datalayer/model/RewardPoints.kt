/*
 * Holds a customer's id and point balance, both kept as strings.
 */
package com.valberen.koufueat.datalayer.model

data class RewardPoints(
    val customer_id: String,
    val points: String
)
