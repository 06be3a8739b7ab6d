package com.valberen.koufueat.datalayer.model

/**
 * One option of an attribute (for example an issue type). The contact form adds a placeholder
 * with id "-1" at index 0.
 */
data class AttributeData(
    val id: String,
    val name: String
)
