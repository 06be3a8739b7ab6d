/*
 * Same fields as Item but with a String instruction, and Serializable so instances can pass
 * through Java serialization.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ItemDetails(
    val dining_choice: String,
    val instruction: String,
    val item_id: String,
    val item_name: String,
    val item_price: String,
    val option: List<OptionName>,
    val qty: String,
    val row_total: String
):Serializable
