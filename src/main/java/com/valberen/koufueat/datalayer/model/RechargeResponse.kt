/*
 * Recharge result holding AmountData, raw Gson JsonObject payment data and a nullable message.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.JsonObject

class RechargeResponse( val data: AmountData,
                       val status: String,
                       val payment_data: JsonObject,
                       val message:String?
                       )
