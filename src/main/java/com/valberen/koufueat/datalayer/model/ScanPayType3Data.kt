/*
 * Carries the detail of one scan-pay record: amounts, tax, timing, store and its productData list.
 * With no SerializedName annotations, each property name must equal its JSON key, and being a data
 * class it gets value equality and copy.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ScanPayType3Data(
    val captured_amount: String,
    val created_date: String,
    val fulfillment_delay: Int,
    val grand_total: Double,
    val gst: String,
    val highest_preparation_time: Int,
    val net_amount: Int,
    val outlet_name: String,
    val pickup_time: Int,
    val productData: List<ProductData>,
    val request_id: String,
    val stall_discount: Int,
    val status: String,
    val store_id: String,
    val store_name: String,
    val subtotal: Double,
    val tax_percentage: Int,
    val type: String
) : Serializable
