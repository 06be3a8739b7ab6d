package com.valberen.koufueat.datalayer.model

import android.temp.data.PaymentData

/**
 * Both customer and survey_popup use the PaymentData type; data holds one CurrentOrderData per
 * entry.
 */
data class CurrentOrderResponse(
    val code: Int,
    val customer: PaymentData,
    val data: List<CurrentOrderData>,
    val survey_popup: PaymentData
)
