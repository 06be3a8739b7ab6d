package com.valberen.koufueat.datalayer.model

import android.temp.u5.m

/**
 * Unlike CheckoutResponse, data here is non-null and has no promotion fields.
 */
data class CouponData(
    val code: Int,
    val message: String?,
    val data: m
)
