/*
 * Holds one item's id, name, price, quantity, total and options as strings; instruction accepts
 * any value.
 */
package com.valberen.koufueat.datalayer.model

data class Item(
    val dining_choice: String,
    val instruction: Any,
    val item_id: String,
    val item_name: String,
    val item_price: String,
    val option: List<OptionName>,
    val qty: String,
    val row_total: String
)
