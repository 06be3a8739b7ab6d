/*
 * Pairs an integer response code with the list of what's-new items.
 */
package com.valberen.koufueat.datalayer.model

data class WhatsNewResponse(
        val code: Int,
        val data: List<WhatsNewData>
)
