/*
 * One distance band from from to to with its fee, all strings.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName

data class DistanceSlabsData(

    @field:SerializedName("from")
    var from: String,

    @field:SerializedName("to")
    var to: String,

    @field:SerializedName("fee")
    var fee: String

)
