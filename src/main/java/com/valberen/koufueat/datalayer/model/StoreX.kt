/*
 * Holds one store's share of an order as an immutable, Serializable record: its line items, its
 * money amounts as strings, its status and its preparation time.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

/**
 * Java serialization also writes each element of item and the coupon value, so these must be
 * Serializable at runtime.
 */
data class StoreX(
        val coupon: Any,
        val discount_amount: String,
        val discount_percent: Int,
        val gst: String,
        val gst_percentage: String,
        val gst_registration_no: String,
        val item: List<ItemDetails>,
        val order_id: String,
        val preparation_time: Int,
        val status: String,
        val items: Int,
        val store_id: String,
        val store_name: String,
        val total: String
):Serializable
