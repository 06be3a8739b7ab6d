/*
 * Holds one points entry as Strings, with value-based equality from the data class.
 */
package com.valberen.koufueat.datalayer.model

/**
 * formatted_date and formatted_time are var, so they can be filled in after construction; every
 * other field is fixed once built.
 */
data class Transaction(
    val created_date: String,
    var formatted_date: String,
    val id: String,
    val note: String,
    val points: String,
    val reward_id: String,
    val transaction_detail: String,
    val transaction_id: String,
    var formatted_time: String,
    val type: String
)
