/*
 * Coupon reply with a code, an optional message and a non-null raw JsonObject payload.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.JsonObject

data class CouponData(
    val code: Int,
    val message: String?,
    val data: JsonObject
)
