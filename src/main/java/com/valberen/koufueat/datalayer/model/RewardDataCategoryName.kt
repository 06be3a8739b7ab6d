package com.valberen.koufueat.datalayer.model

import android.temp.v5.c
import java.io.Serializable

class RewardDataCategoryName : Serializable {
    @c("title")
    var title: String?=null
    /**
     * Starts true; unlike its neighbours it is non-null and has no annotation.
     */
    var isExpanded=true
    @c("id")
    var id: Int?=null
    @c("reward_data")
    var  reward_data: List<RewardData>?=null
}
