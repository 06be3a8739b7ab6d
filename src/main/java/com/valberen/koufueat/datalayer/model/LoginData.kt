/*
 * Groups token fields, user profile fields and delivery address fields into one immutable value
 * object.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Only referrer_code and otp_id are nullable. facebook_id is typed Any, so callers must check its
 * runtime type before using it.
 */
data class LoginData(
    val token_type: String,
    val expires_in: String,
    val access_token: String,
    val refresh_token: String,
    val address_country_code: String,
    val address_mobile: String,
    val delivery_address: String,
    val email: String,
    val facebook_id: Any,
    val firstname: String,
    val id: String,
    val is_mobile_verified: String,
    val lat: String,
    val lng: String,
    val mobile: String,
    val country_code: String,
    val notification_flag: String,
    val oauth_token: String,
    val oauth_token_secret: String,
    val pincode: String,
    val registered_with: String,
    val remarks: String,
    val street_name: String,
    val referrer_code: String?,
    val unit_number: String,
    val address_id : String,
    val address_name : String,
    val user_type : Int,
    val profile_image : String,
    val otp_id : String?
)
