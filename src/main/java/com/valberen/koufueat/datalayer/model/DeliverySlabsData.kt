package com.valberen.koufueat.datalayer.model

import android.temp.v5.c

/**
 * min, max and fee are strings, so parse them before comparing ranges or adding fees.
 */
data class DeliverySlabsData(
    @c("min")    var min: String,
    @c("max")    var max: String,
    @c("fee")    var fee: String
)
