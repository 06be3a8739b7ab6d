/*
 * Pairs a code with a nullable message, raw Gson JsonArray data and optional delivery details.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.JsonArray

data class PaymentMethodData(
    val code: Int,
    val message: String?,
    val data: JsonArray?,
    val delivery_data: DeliveryData?
)
