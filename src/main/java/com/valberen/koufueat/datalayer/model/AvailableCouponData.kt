/*
 * Serializable coupon offer whose discount type, value, minimum order amount and promo code are
 * all strings. store_ids is an untyped list.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class AvailableCouponData(
    val description: String,
    val discount_type: String,
    val discount_value: String,
    val image: String,
    val minimum_order_amount: String,
    val name: String,
    val promo_code: String,
    val isCouponApply: Boolean,
    val store_ids: List<Any>,
) : Serializable
