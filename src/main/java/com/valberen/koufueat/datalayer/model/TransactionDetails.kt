/*
 * Mirrors Transaction but carries amount and e_wallet_id where Transaction has points and
 * reward_id.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Only formatted_date and formatted_time are var, so they can be set after the object is created.
 */
data class TransactionDetails(
    val amount: String,
    val created_date: String,
    var formatted_date: String,
    val e_wallet_id: String,
    val id: String,
    val note: String,
    val transaction_detail: String,
    val transaction_id: String,
    var formatted_time: String,
    val type: String
)
