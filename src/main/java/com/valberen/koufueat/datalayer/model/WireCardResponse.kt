/*
 * Carries an integer code, two nullable BankDetailsData lists and a nullable Boolean flag.
 */
package com.valberen.koufueat.datalayer.model

class WireCardResponse(
        val code: Int,
        val data: List<BankDetailsData>?,
        val enets_cards: List<BankDetailsData>?,
        val ec_setup_enabled: Boolean?
)
