/*
 * Per-weekday delivery schedule: for each day, an is_open flag plus from and to times, all held as
 * plain strings.
 */
package com.valberen.koufueat.datalayer.model

/**
 * Every field is a non-null String, so flags and times stay unparsed text here.
 */
data class DeliveryTimingsX(
	val fri_from_time: String,
	val fri_to_time: String,
	val is_open_fri: String,
	val is_open_mon: String,
	val is_open_sat: String,
	val is_open_sun: String,
	val is_open_thu: String,
	val is_open_tue: String,
	val is_open_wed: String,
	val mon_from_time: String,
	val mon_to_time: String,
	val sat_from_time: String,
	val sat_to_time: String,
	val sun_from_time: String,
	val sun_to_time: String,
	val thu_from_time: String,
	val thu_to_time: String,
	val tue_from_time: String,
	val tue_to_time: String,
	val wed_from_time: String,
	val wed_to_time: String
)
