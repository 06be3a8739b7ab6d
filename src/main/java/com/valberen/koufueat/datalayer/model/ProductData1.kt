/*
 * Holds a product and its options with non-null fields, with productId and isdisplay_instruction
 * typed as Int.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ProductData1(
    val description: String,
    val image: String,
    val instruction: Any,
    val isdisplay_instruction: Int,
    val option: List<OptionData1>,
    val preparation_time: String,
    val price: String,
    val productId: Int,
    val product_options: String,
    val product_title: String,
    val quantity: Int
):Serializable
