/*
 * Groups a non-null product list under a nullable id and title; Java serialization also needs each
 * ProductData to be serializable.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ProductCategoryData(
    val id: String?,
    val title: String?,
    val products: List<ProductData>,
) : Serializable
