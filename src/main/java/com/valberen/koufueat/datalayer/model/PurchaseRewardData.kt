/*
 * One purchased reward entry, where points stays a String and terms_condition alone may be null.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class PurchaseRewardData(val additional_info: AdditionalInfo,
                              val customer_id: String,
                              val item_id: String,
                              val points: String,
                              val terms_condition: String?):Serializable
