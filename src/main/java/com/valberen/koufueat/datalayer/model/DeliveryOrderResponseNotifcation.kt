/*
 * Bundles a status code, delivery order details and order status options.
 */
package com.valberen.koufueat.datalayer.model

data class DeliveryOrderResponseNotifcation(
    val code: Int,
    val `data`: DeliveryOrderDetailsData,
    val order_status_options: List<OrderStatusOption>
)
