/*
 * Holds a user profile as fifteen non-null String fields. Implementing Serializable lets the whole
 * object go through Java serialization.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

/**
 * Even yes/no style values such as is_mobile_verified and notification_flag are Strings, so
 * callers must compare text, not booleans.
 */
data class ProfileData(val birthdate: String,
                       val country_code: String,
                       val email: String,
                       val facebook_id: String,
                       val firstname: String,
                       val gender: String,
                       val device_token: String,
                       val id: String,
                       val is_mobile_verified: String,
                       val mobile: String,
                       val referrer_code: String,
                       val newsSubscription: String,
                       val notification_flag: String,
                       val profile_image: String,
                       val registered_with: String):Serializable
