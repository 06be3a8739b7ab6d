/*
 * Holds one delivery fee slab; Gson reads min, max and fee as strings.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName

data class DeliverySlabsData(
    @SerializedName("min")    var min: String,
    @SerializedName("max")    var max: String,
    @SerializedName("fee")    var fee: String
)
