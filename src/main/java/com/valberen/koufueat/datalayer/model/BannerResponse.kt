/*
 * Wraps a status code and a list of BannerData items.
 */
package com.valberen.koufueat.datalayer.model

class BannerResponse (
    val code: Int,
    val data: List<BannerData>
) {
}
