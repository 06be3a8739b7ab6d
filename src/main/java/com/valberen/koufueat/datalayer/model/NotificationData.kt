/*
 * Holds one notification record as a data class, so equality, hashing and copy cover all twelve
 * fields. Every field is non-null, and only store_id and stall_discount are Int; amounts and dates
 * stay String.
 */
package com.valberen.koufueat.datalayer.model

data class NotificationData(val date: String,
                                 val message: String,
                                 val title: String,
                                 val request_id: String,
                                 val type: String,
                                 val captured_amount: String,
                                 val store_id: Int,
                                 val stall_discount: Int,
                                 val store_name: String,
                                 val outlet_name: String,
                                 val status:String,
                                 val created_date:String
)
