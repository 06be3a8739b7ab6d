/*
 * Describes one payment method; is_default is a String while can_apply_general_discount is an Int.
 */
package com.valberen.koufueat.datalayer.model

data class PaymentNewData(
    val can_apply_general_discount: Int,
    val method_id: String,
    val is_default: String,
    val name: String
)
