/*
 * Describes one outlet as a flat record: service types, order and range settings, location and
 * status, plus an open flag and from and to times for each of seven weekdays.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Only value_in_km is mutable, defaulting to null so a distance can be set later; it still counts
 * toward equals and hashCode.
 */
data class OutletNewData(
    val available_for: List<String>,
    val can_cancel_order: String,
    val delivery_timings: DeliveryTimingsX,
    val outlet_range: String,
    val takeaway_outlet_range: String,
    val fri_from_time: String,
    val fri_to_time: String,
    val image: String,
    val is_favorite: Int,
    val is_open_fri: String,
    val is_open_mon: String,
    val is_open_sat: String,
    val is_open_sun: String,
    val is_open_thu: String,
    val is_open_tue: String,
    val is_open_wed: String,
    val location: String,
    val map_latitude: String?,
    val map_longitude: String?,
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
    var value_in_km: Double? = null
)
