/*
 * Wraps a list of TransactionDetails with a String status, not an Int code, and a nullable
 * message.
 */
package com.valberen.koufueat.datalayer.model

class TransactionDetailResponse(
    val data: List<TransactionDetails>,
    val status: String,
    val message: String?
)
