package com.valberen.koufueat.datalayer.model

import android.temp.v5.c

/**
 * Every field has a default except promotion_type, which must always be passed.
 */
data class DiscountData(
    @field:c("store_id")
    var store_id: String? = null,
    @field:c("coupon_or_stall_discount")
    var coupon_or_stall_discount: Float = 0f,
    @field:c("store_title")
    var store_title: String? = null,
    @field:c("couponDiscount")
    var couponDiscount: Boolean=false,
    @field:c("promotion_type")
    var promotion_type: String
 )
