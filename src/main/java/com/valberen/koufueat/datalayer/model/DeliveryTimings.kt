/*
 * Holds a delivery open flag for each weekday, each kept as a plain string.
 */
package com.valberen.koufueat.datalayer.model

data class DeliveryTimings(
        val is_open_fri: String,
        val is_open_mon: String,
        val is_open_sat: String,
        val is_open_sun: String,
        val is_open_thu: String,
        val is_open_tue: String,
        val is_open_wed: String
)
