package com.valberen.koufueat.datalayer.model

import android.temp.v5.c

/**
 * from, to and fee stay strings; callers must convert them before any numeric comparison.
 */
data class DistanceSlabsData(

    @field:c("from")
    var from: String,

    @field:c("to")
    var to: String,

    @field:c("fee")
    var fee: String

)
