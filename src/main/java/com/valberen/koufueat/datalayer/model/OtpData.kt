/*
 * Holds otp_id and resend_after, both kept as strings.
 */
package com.valberen.koufueat.datalayer.model

data class OtpData(val otp_id: String,
                   val resend_after: String)
