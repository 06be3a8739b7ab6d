/*
 * Holds one named wallet entry together with its list of top-up records.
 */
package com.valberen.koufueat.datalayer.model

data class WalletData(
        val TopUpData: List<TopUpData>,
        val name: String
)
