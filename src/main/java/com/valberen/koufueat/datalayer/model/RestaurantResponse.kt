/*
 * Pairs an integer code with a list of RestaurantData records.
 */
package com.valberen.koufueat.datalayer.model

class RestaurantResponse(
    val code: Int,
    val data: List<RestaurantData>
)
