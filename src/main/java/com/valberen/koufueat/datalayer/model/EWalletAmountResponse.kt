/*
 * Wraps an AmountData payload with a status string and a message that may be null.
 */
package com.valberen.koufueat.datalayer.model

class EWalletAmountResponse(
    val data: AmountData,
    val status: String,
    val message: String?
)
