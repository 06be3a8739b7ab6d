/*
 * Non-null title and url pair, the item type of CmsResponse data.
 */
package com.valberen.koufueat.datalayer.model

data class CmsData (
    val title: String,
    val url:String
        )
