/*
 * Order enquiry record that implements java.io.Serializable so it can be passed whole, for example
 * in a Bundle; outlet_name is the only mutable field.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class EnquireData(
    val outlet_id: String,
    var outlet_name: String,
    val store_id: String,
    val store_name: String,
    val order_id:String,
    val order_no: String,
    val receipt_no: String,
    val order_date: String
): Serializable
