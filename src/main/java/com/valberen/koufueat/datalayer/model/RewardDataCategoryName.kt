/*
 * Groups rewards under a titled category, and Gson fills the annotated fields, which all default
 * to null.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RewardDataCategoryName : Serializable {
    @SerializedName("title")
    var title: String?=null
    /**
     * Starts true, so each group begins expanded until changed.
     */
    var isExpanded=true
    @SerializedName("id")
    var id: Int?=null
    @SerializedName("reward_data")
    var  reward_data: List<RewardData>?=null
}
