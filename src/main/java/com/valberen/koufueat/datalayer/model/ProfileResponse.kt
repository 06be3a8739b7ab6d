package com.valberen.koufueat.datalayer.model

/**
 * Reply to the profile fetch and update calls; data holds the customer's profile.
 */
data class ProfileResponse(
    val code: Int,
    val message: String?,
    val data: ProfileData?
)
