/*
 * Data class holding a home category's id, image and title, all as non-null strings.
 */
package com.valberen.koufueat.datalayer.model

data class HomeCategoryData
    (
    val id: String,
    val image: String,
    val title: String
)
