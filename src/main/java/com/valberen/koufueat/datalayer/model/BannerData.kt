/*
 * Value record for one banner's text fields and id.
 */
package com.valberen.koufueat.datalayer.model

data class BannerData(
    val banner: String,
    val description: String,
    val id: String,
    val title: String
) {
}
