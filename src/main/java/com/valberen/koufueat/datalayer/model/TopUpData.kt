/*
 * Holds eight non-null String fields, amount included, as a data class with value-based equals,
 * hashCode and copy.
 */
package com.valberen.koufueat.datalayer.model

data class TopUpData(
    val amount: String,
    val created_date: String,
    val e_wallet_id: String,
    val id: String,
    val note: String,
    val transaction_detail: String,
    val transaction_id: String,
    val type: String
)
