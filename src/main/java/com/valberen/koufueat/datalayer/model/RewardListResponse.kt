/*
 * Carries reward groups by category, with a status and an optional message.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

class RewardListResponse(
    val data: List<RewardDataCategoryName>,
    val status: String,
    val message: String?,
) : Serializable
