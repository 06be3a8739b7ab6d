/*
 * Holds one saved card's bank details and is Serializable, so it can travel as a single object;
 * only the masked number and payment method type can be changed.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class BankDetailsData(
    val bank_name: String,
    val can_apply_general_discount: Int,
    val card_type: String,
    val cardholdername: String,
    val expirationMonth: String,
    val expirationYear: String,
    val id: String,
    val issueMonth: String,
    val issueYear: String,
    var mask_card_number: String,
    val pan: String,
    val token_number: String,
    var payment_method_type: String?
) : Serializable
