/*
 * Checkout reply where promotion_info and data stay raw JsonObject trees, and every field but code
 * may be null.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.JsonObject

data class CheckoutResponse(
    val code: Int,
    val message: String?,
    val can_display_promotion_popup: Int?,
    val promotion_info: JsonObject?,
    val orderIds: List<String>?,
    val data: JsonObject?
)
