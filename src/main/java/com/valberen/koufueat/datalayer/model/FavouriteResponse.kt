package com.valberen.koufueat.datalayer.model

/**
 * Reply to updateFavoriteOutlet.
 */
data class FavouriteResponse(
    val code: Int,
    val message: String?
)
