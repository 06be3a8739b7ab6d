/*
 * Option group like OptionData, but is_required, max and min are Int and no selection state is
 * kept.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class OptionData1(val image: String,
                      val is_required: Int,
                      val label: String,val max: Int,val min: Int,
                      val optionId: Int,
                      val value: List<Value>) : Serializable
