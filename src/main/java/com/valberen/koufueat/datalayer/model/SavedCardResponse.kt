/*
 * Pairs a numeric code with saved-card data that holds a url.
 */
package com.valberen.koufueat.datalayer.model

class SavedCardResponse(
    val code: Int,
    val data: SavedCardData,
)
