/*
 * Implements java.io.Serializable so it can travel through Java serialization; price alone is var
 * and can change after construction.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class Value(
    val is_default: String,
    var price: String,
    val value: String,
    val value_id: Int
) : Serializable
