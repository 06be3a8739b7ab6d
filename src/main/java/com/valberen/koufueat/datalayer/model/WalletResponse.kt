/*
 * Pairs a string response code with the list of wallet entries returned.
 */
package com.valberen.koufueat.datalayer.model

data class WalletResponse(
    val code: String,
    val walletData: List<WalletData>
)
