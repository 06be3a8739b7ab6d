/*
 * A store's discount and its promotion type, with each JSON key pinned through Gson's
 * SerializedName.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName

/**
 * Only promotion_type lacks a default, so every construction must pass it.
 */
data class DiscountData(
    @field:SerializedName("store_id")
    var store_id: String? = null,
    @field:SerializedName("coupon_or_stall_discount")
    var coupon_or_stall_discount: Float = 0f,
    @field:SerializedName("store_title")
    var store_title: String? = null,
    @field:SerializedName("couponDiscount")
    var couponDiscount: Boolean=false,
    @field:SerializedName("promotion_type")
    var promotion_type: String
 )
