/*
 * Serializable record for one detailed banner, holding its images, text, grouping, timing and
 * display flags, with times and flags kept as strings.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class BannersData(
    val banner: String,
    val detail_screen_image: String,
    val description: String,
    val id: String,
    val shot_description: String,
    val featured_image: String,
    val title: String,
    val created_date: String,
    var group_code: String,
    var content: String,
    var formatted_time: String,
    var redirect_to_latest_happening: Int?,
    var url: String,
    var start_datetime : String,
    var end_datetime : String,
    var can_display_overlay : String,
    var display_popup : String
) : Serializable
