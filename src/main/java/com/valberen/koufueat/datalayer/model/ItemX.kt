/*
 * Serializable item record with the same fields as ItemDetails, but item_id is declared last,
 * changing its constructor position.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ItemX(
    val dining_choice: String,
    val instruction: String,
    val item_name: String,
    val item_price: String,
    val option: List<OptionName>,
    val qty: String,
    val row_total: String,
    val item_id: String
):Serializable
