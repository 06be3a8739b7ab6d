/*
 * Card record in which only is_default may be null; can_apply_general_discount is an Int, not a
 * String.
 */
package com.valberen.koufueat.datalayer.model

data class EnetsCard(
    val bank_name: String,
    val can_apply_general_discount: Int,
    val card_type: String,
    val id: String,
    val is_default: String?,
    val pan: String
)
