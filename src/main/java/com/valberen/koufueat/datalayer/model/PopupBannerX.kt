/*
 * Describes one banner entry through its id, banner, thumbnail and url strings.
 */
package com.valberen.koufueat.datalayer.model

data class PopupBannerX(
    val banner: String,
    val id: String,
    val thumbnail: String,
    val url: String
)
