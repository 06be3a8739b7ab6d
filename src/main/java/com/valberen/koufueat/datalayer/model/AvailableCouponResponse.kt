/*
 * Serializable response carrying a code, a message and the list of coupons.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

class AvailableCouponResponse(
    val code: Int,
    val data: List<AvailableCouponData>,
    val message: String
) : Serializable
