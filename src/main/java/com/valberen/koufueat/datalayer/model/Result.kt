/*
 * Holds one address search result, with every field, including coordinates, kept as a string.
 */
package com.valberen.koufueat.datalayer.model

data class Result(
    val ADDRESS: String,
    val BLK_NO: String,
    val BUILDING: String,
    val LATITUDE: String,
    val LONGITUDE: String,
    val POSTAL: String,
    val ROAD_NAME: String,
    val SEARCHVAL: String,
    val X: String,
    val Y: String
)
