/*
 * Holds one stored card or wallet entry as Gson maps it from JSON, with each annotated property
 * tied to the key named in its SerializedName. Flags such as is_default arrive as strings and
 * can_apply_general_discount as a nullable Int, so absent keys leave null.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardPaymentData : Serializable {
    @SerializedName("id")
     var id: String? = null
    @SerializedName("name")
     var name: String? = null
    @SerializedName("token_number")
     var token_number: String? = null
    @SerializedName("mask_card_number")
     var mask_card_number: String? = null
    @SerializedName("payment_method_type")
     var payment_method_type: String? = null
    @SerializedName("card_type")
     var card_type: String? = null
    @SerializedName("is_default")
     var is_default: String? = null
    /**
     * Unannotated, so Gson matches it by its own name; it starts false and is never null.
     */
    var isSelected: Boolean=false
    var eWalletAmount: String? = null


    @SerializedName("can_apply_general_discount")
    var can_apply_general_discount: Int? = null


    @SerializedName("expirationYear")
    var expirationYear: String? = null
    @SerializedName("expirationMonth")
    var expirationMonth: String? = null
    @SerializedName("bank_name")
    var bank_name: String? = null
    @SerializedName("cardholdername")
    var cardholdername: String? = null

    @SerializedName("issueYear")
    var issueYear: String? = null
    @SerializedName("issueMonth")
    var issueMonth: String? = null

}
