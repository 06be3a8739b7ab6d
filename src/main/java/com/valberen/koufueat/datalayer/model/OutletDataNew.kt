/*
 * Describes one outlet: what it is available for, cancellation, delivery timings, map coordinates,
 * status, and an open flag with from and to times for each weekday.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Every property is non-null and snake_case, with no SerializedName, so any name-based mapping
 * relies on these exact names. Image is typed Any, so it accepts any value type.
 */
data class OutletDataNew(
    val available_for: List<String>,
    val can_cancel_order: String,
    val delivery_timings: DeliveryTimings,

    val fri_from_time: String,
    val fri_to_time: String,
    val image: Any,
    val is_favorite: Int,
    val is_open_fri: String,
    val is_open_mon: String,
    val is_open_sat: String,
    val is_open_sun: String,
    val is_open_thu: String,
    val is_open_tue: String,
    val is_open_wed: String,
    val location: String,
    val map_latitude: String,
    val map_longitude: String,
    val mon_from_time: String,
    val mon_to_time: String,
    val outlet_id: String,
    val outlet_status: String,
    val sat_from_time: String,
    val sat_to_time: String,
    val sun_from_time: String,
    val sun_to_time: String,
    val thu_from_time: String,
    val thu_to_time: String,
    val title: String,
    val tue_from_time: String,
    val tue_to_time: String,
    val wed_from_time: String,
    val wed_to_time: String,
)
