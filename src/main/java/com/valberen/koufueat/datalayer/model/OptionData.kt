/*
 * Describes a Serializable option group that also carries selection state in selectedOption and
 * two mutable selection lists.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class OptionData(var selectedOption: Int?,
                      val image: Any?,
                      val is_required: String,
                      val label: String,val max: String,val min: String,
                      val optionId: Int,
                      val value: List<Value>,val selectedOptions: MutableList<String>,val selectedOptionsID: MutableList<Int>) : Serializable {
    /**
     * The no-argument form starts selectedOption at -1, all strings empty, and creates fresh empty
     * lists.
     */
    constructor() : this(-1, "", "", "", "", "", 0, listOf(), ArrayList<String>(), ArrayList<Int>())
}
