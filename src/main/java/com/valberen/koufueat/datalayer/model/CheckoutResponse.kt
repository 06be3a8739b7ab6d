package com.valberen.koufueat.datalayer.model

import android.temp.u5.m

/**
 * Every field except code is nullable, so callers must handle each being absent.
 */
data class CheckoutResponse(
    val code: Int,
    val message: String?,
    val can_display_promotion_popup: Int?,
    val promotion_info: m?,
    val orderIds: List<String>?,
    val data: m?
)
