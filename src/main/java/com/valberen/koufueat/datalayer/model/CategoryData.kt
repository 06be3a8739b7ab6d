/*
 * Immutable category row with id, image and title, all non-null strings.
 */
package com.valberen.koufueat.datalayer.model

data class CategoryData(
    val id: String,
    val image: String,
    val title: String
) {
}
