/*
 * Wraps one non-null VerifyOtp with an Int code and a non-null message; as a plain class it has no
 * value-based equals.
 */
package com.valberen.koufueat.datalayer.model

class VerifyOtpData(
    val code: Int,
    val data: VerifyOtp,
    val message: String
)
