/*
 * Immutable holder pairing a numeric code with a list of CurrentOrderData and two PaymentData
 * values, customer and survey_popup.
 */
package com.valberen.koufueat.datalayer.model


data class CurrentOrderResponse(
    val code: Int,
    val customer: PaymentData,
    val data: List<CurrentOrderData>,
    val survey_popup: PaymentData
)
