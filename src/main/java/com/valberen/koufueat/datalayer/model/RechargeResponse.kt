package com.valberen.koufueat.datalayer.model

import android.temp.u5.m

/**
 * Only message may be null. data and payment_data are declared non-null.
 */
class RechargeResponse( val data: AmountData,
                       val status: String,
                       val payment_data: m,
                       val message:String?
                       )
