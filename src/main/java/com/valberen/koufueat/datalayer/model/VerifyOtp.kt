/*
 * Only customer_id is required; resend_after and otp_id may be null, so callers must check them.
 */
package com.valberen.koufueat.datalayer.model

data class VerifyOtp(
    val customer_id: String,
    val resend_after: String?,
    val otp_id: String?
)
