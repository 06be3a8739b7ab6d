/*
 * Describes one what's-new item through its banner, id, title and url strings.
 */
package com.valberen.koufueat.datalayer.model

data class WhatsNewData(
        val banner: String,
        val id: String,
        val title: String,
        val url: String
)
