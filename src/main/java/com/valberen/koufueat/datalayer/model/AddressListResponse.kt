/*
 * Response wrapper pairing a numeric code with a list of addresses.
 */
package com.valberen.koufueat.datalayer.model

data class AddressListResponse(
    val code: Int,

    val data: List<AddressData>
)
