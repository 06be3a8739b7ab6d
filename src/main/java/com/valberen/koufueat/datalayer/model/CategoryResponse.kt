/*
 * Pairs a response code with a list of HomeCategoryData entries.
 */
package com.valberen.koufueat.datalayer.model

class CategoryResponse(
    val code : Int,
    val data:List<HomeCategoryData>
)
