/*
 * Pairs a stall id with its title as an immutable value compared field by field.
 */
package com.valberen.koufueat.datalayer.model

data class Stall(
    val id: String,
    val title: String,
)
