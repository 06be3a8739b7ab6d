/*
 * Data class pairing a customer id and points string with a list of Transaction entries.
 */
package com.valberen.koufueat.datalayer.model

data class EarnUsedTransactionData(
    val customer_id: String,
    val points: String,
    val transaction: List<Transaction>
)
