/*
 * Data class bundling product categories with integer stall_discount and tax_percentage values.
 */
package com.valberen.koufueat.datalayer.model

data class FoodItemResponse
    (
    val code: Int,
    val data: List<ProductCategoryData>,
    val stall_discount: Int,
    val tax_percentage: Int
)
