/*
 * Holds the single url string returned in a saved-card reply.
 */
package com.valberen.koufueat.datalayer.model

data class SavedCardData(
    val url: String,
)
