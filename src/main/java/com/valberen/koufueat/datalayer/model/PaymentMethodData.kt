package com.valberen.koufueat.datalayer.model

import android.temp.u5.g

/**
 * Only code is non-null; callers must handle null message, data and delivery_data.
 */
data class PaymentMethodData(
    val code: Int,
    val message: String?,
    val data: g?,
    val delivery_data: DeliveryData?
)
