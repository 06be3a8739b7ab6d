/*
 * Current order summary holding ids, order type, status strings, token number and store details,
 * all non-null.
 */
package com.valberen.koufueat.datalayer.model

data class CurrentOrderData(
    val order_id: Int,
    val order_type: Int,
    val order_status: String,
    val status: String,
    val token_number: String,
    val store_name: String,
    val store_image: String
)
