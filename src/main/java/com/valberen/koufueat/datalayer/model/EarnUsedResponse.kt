/*
 * Wraps an EarnUsedTransactionData payload with a status string and a message that may be null.
 */
package com.valberen.koufueat.datalayer.model

class EarnUsedResponse(
    val data: EarnUsedTransactionData,
    val status: String,
    val message: String?
)
