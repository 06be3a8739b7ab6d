/*
 * Immutable holder for a titled piece of extra information with an image.
 */
package com.valberen.koufueat.datalayer.model

data class AdditionalInfo(
    val description: String,
    val image: String,
    val title: String
)
