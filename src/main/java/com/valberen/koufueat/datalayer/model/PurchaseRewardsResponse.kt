/*
 * Wraps a list of reward entries with a String status.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class PurchaseRewardsResponse(val data: List<PurchaseRewardData>,
                                   val status: String):Serializable
