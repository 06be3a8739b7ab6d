/*
 * Holds order detail entries and status options with a code and message; Java serialization of it
 * also needs those list elements to be serializable.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

class PendingDeliveryOrderDetailResponse(
    val code: Int,
    val data: List<DeliveryOrderDetailsData>,
    val order_status_options: List<OrderStatusOption>,
    val message: String
) : Serializable
