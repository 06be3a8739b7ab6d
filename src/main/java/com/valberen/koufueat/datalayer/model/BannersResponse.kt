/*
 * Wraps a status code and a list of detailed BannersData items.
 */
package com.valberen.koufueat.datalayer.model

class BannersResponse(
    val code: Int,
    val data: List<BannersData>
) {
}
