/*
 * Holds one outlet's record as plain fields: an open flag and from/to times for each weekday, plus
 * coordinates, ranges and title, mostly as strings.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Equality, hashCode and copy cover every constructor property, including the four var fields,
 * which can be reassigned after construction; is_open and value_in_km may be null.
 */
data class RestaurantData(
    var available_for: List<String>,
    val can_cancel_order: String,
    val fri_from_time: String,
    val fri_to_time: String,
    val image: String,
    val is_favorite: Int,
    val is_open_fri: String,
    val is_open_mon: String,
    val is_open_sat: String,
    val is_open_sun: String,
    val takeaway_outlet_range: String,
    val is_open_thu: String,
    val is_open_tue: String,
    val is_open_wed: String,
    val location: String,
    val map_latitude: String,
    val map_longitude: String,
    val mon_from_time: String,
    val mon_to_time: String,
    val outlet_id: String,
    val outlet_range: String,
    val outlet_status: Any,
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
    var is_open: Boolean?,
    var value_in_km: Double?,
    var delivery_timings: DeliveryTimingsData
)
