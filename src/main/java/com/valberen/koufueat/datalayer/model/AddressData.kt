/*
 * Serializable saved address whose fields all have defaults, so it can be built empty. Coordinates
 * and pincode are kept as strings.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class AddressData(
    var is_default: String = "2",
    var id: String = "",
    var name: String = "-",
    var address: String = "",
    var lat: String = "",
    var long: String = "",
    var pincode: String? = "",
    var street_name: String = "",
    var unit_number: String = ""
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore these two
     * fields.
     */
    var isOutOfRange: Boolean = false
    var value_in_km: Double = 0.0
}
