/*
 * Wraps a delivery-history reply: status code, order list, optional message, status options.
 */
package com.valberen.koufueat.datalayer.model

class DeliveryHistoryResponse(
    val code: Int,
    val data: List<DeliveryOrderDetailsData>,
    val message: String?,
    val order_status_options: List<OrderStatusOption>
)
