/*
 * Describes one order in a delivery-history list, with its customer, outlet, pricing and payment
 * fields and its store entries; it implements Serializable so it can go through Java
 * serialization.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

/**
 * Amounts and coordinates are kept as strings, so callers must parse them before doing arithmetic;
 * coupon is typed Any, and payment_mode is the only nullable field.
 */
class DeliveryOrderDetailsData(
    val captured_amount: String,
    val country_code: String,
    val coupon: Any,
    val customer_address: String,
    val delivery_charges: String,
    val delivery_charges_discount: String,
    val discount_amount: String,
    val discount_percent: Int,
    val estimated_delivery_time: String,
    val lat: String,
    val long: String,
    val mobile: String,
    val order_date: String,
    val order_no: String,
    val order_status: Int,
    val outlet_code: String,
    val outlet_lat: String,
    val outlet_location: String,
    val outlet_long: String,
    val outlet_name: String,
    val payment_method: String,
    val payment_mode: String?,
    val payment_status: String,
    val promotion_type: String,
    val remarks: String,
    val small_basket_fee: String,
    val small_basket_fee_discount: String,
    val store: List<StoreX>,
    val wet_weather_message: String,
    val zeek_order_id: String
) : Serializable
