/*
 * Carries a redirect_url string and a message as two read-only values.
 */
package com.valberen.koufueat.datalayer.model

data class PaylahExpData(
    val redirect_url: String,
    val message: String,
)
