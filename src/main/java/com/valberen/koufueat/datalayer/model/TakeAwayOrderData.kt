/*
 * Models a takeaway order with its outlet, pricing, discounts, payment, token and status fields,
 * and its line items held in item.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

/**
 * outlet_name is the only var, and the generated equals and hashCode use it, so changing it breaks
 * lookups in hashed sets or maps.
 */
data class TakeAwayOrderData(
        val outlet_id: String,
        val outlet_location: String,
        var outlet_name: String,
        val store: List<TakeAwayOrderData>,
        val comment: String,
        val coupon: String,
        val discount_amount: String,
        val stall_discount:String,
        val promotion_discount:String,
        val discount_percent: Int,
        val gst: String,
        val gst_percentage: String,
        val gst_registration_no: String,
        val is_favorite: String,
        val item: List<ItemX>,
        val items: Int,
        val location: String,
        val order_date: String,
        val order_id: String,
        val order_no: String,
        val payment_method: String,
        val payment_mode: String,
        val payment_status: String,
        val preparation_time: Int,
        val rating: String,
        val receipt_no: String,
        val status: String,
        val store_id: String,
        val store_name: String,
        val token_number: String,
        val subtotal: String,
        val total: String
):Serializable{

}
