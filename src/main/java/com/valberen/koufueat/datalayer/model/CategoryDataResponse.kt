/*
 * Wraps a response code with its list of CategoryData rows.
 */
package com.valberen.koufueat.datalayer.model

class CategoryDataResponse(
    val code: Int,
    val data: List<CategoryData>
) {
}
