/*
 * Pairs a result code and message with an OtpData payload.
 */
package com.valberen.koufueat.datalayer.model

data class SignUpResponse(
    val code: Int,
    val data: OtpData,
    val message: String
)
