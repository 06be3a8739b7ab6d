/*
 * Holds the delivery pricing details read from a JSON response, with each key mapped onto a
 * mutable property through its @SerializedName annotation; fees arrive as strings, discounts as
 * floats, and the slab and distance tiers as lists of their own model types.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName

/**
 * Only base_delivery_charges, slabsList and distanceList are non-null and have no default, so
 * building one in code requires all three.
 */
data class DeliveryData(
    @SerializedName("coupon_or_stall_discount") var coupon_or_stall_discount: Float = 0.0F,
    @SerializedName("couponDiscount") var couponDiscount: Boolean = false,
    @SerializedName("delivery_fee") var delivery_fee: String? = null,
    @SerializedName("small_basket_fee") var small_basket_fee: String? = null,
    @SerializedName("base_delivery_charges") var base_delivery_charges: String,
    @SerializedName("slabs") var slabsList: ArrayList<DeliverySlabsData>,
    @SerializedName("distance") var distanceList: ArrayList<DistanceSlabsData>,
    @SerializedName("display_hold_payment_popup") var display_hold_payment_popup: String? = null,
    @SerializedName("estimated_delivery_time") var estimated_delivery_time: String? = null,
    @SerializedName("delivery_accept_time") var delivery_accept_time: String? = null,
    @SerializedName("wet_weather_message") var wet_weather_message: String? = null,
    @SerializedName("delivery_distance") var delivery_distance: String? = null,
    @SerializedName("small_basket_fee_popup_message") var small_basket_fee_popup_message: String? = null,
    @SerializedName("small_basket_fee_discount") var small_basket_fee_discount: Float? = 0F,
    @SerializedName("delivery_charges_discount") var delivery_charges_discount: Float? = 0F,
    @SerializedName("promotion_type") var promotion_type: String? = null,
    @SerializedName("delivery_charges") var delivery_charges: String? = null

)
