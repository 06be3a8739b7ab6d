/*
 * Data class bundling a numeric code, a message and an OtpData payload.
 */
package com.valberen.koufueat.datalayer.model

data class ForgotPasswordResponse(
    val code: Int,
    val `data`: OtpData,
    val message: String
)
