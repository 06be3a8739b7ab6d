/*
 * Immutable record of order, store, timing, tax, discount and payment fields; every field except
 * coupon, discount_percent and item is a String, so numeric-looking values such as total or gst
 * need parsing before arithmetic.
 */
package com.valberen.koufueat.datalayer.model

data class DataX(
    val coupon: Any,
    val discount_amount: String,
    val discount_percent: Int,
    val fulfillment_delay: String,
    val gst: String,
    val gst_percentage: String,
    val gst_registration_no: String,
    val highest_preparation_time: String,
    val is_favorite: String,
    val item: List<Item>,
    val order_date: String,
    val order_id: String,
    val order_no: String,
    val outlet_name: String,
    val payment_method: String,
    val payment_mode: String,
    val pickup_time: String,
    val preparation_time: String,
    val receipt_no: String,
    val status: String,
    val store_id: String,
    val store_name: String,
    val token_number: String,
    val total: String
)
