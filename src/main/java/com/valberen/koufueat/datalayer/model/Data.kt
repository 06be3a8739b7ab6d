/*
 * Immutable value pairing an integer status with a message; equality compares both.
 */
package com.valberen.koufueat.datalayer.model

data class Data(
    val status: Int,
    val message: String
)
