package com.valberen.koufueat.datalayer.model

import android.temp.v5.c
import java.io.Serializable

/**
 * Serializable, so any field added here must be serializable too. Every field is nullable except
 * isSelected.
 */
class CardPaymentData : Serializable {
    @c("id")
     var id: String? = null
    @c("name")
     var name: String? = null
    @c("token_number")
     var token_number: String? = null
    @c("mask_card_number")
     var mask_card_number: String? = null
    @c("payment_method_type")
     var payment_method_type: String? = null
    @c("card_type")
     var card_type: String? = null
    @c("is_default")
     var is_default: String? = null
    var isSelected: Boolean=false
    var eWalletAmount: String? = null


    @c("can_apply_general_discount")
    var can_apply_general_discount: Int? = null


    @c("expirationYear")
    var expirationYear: String? = null
    @c("expirationMonth")
    var expirationMonth: String? = null
    @c("bank_name")
    var bank_name: String? = null
    @c("cardholdername")
    var cardholdername: String? = null

    @c("issueYear")
    var issueYear: String? = null
    @c("issueMonth")
    var issueMonth: String? = null

}
