/*
 * Mutable generic holder pairing an integer code with nullable data, response and untyped extra
 * values, all initially empty.
 */
package com.valberen.koufueat.datalayer.model

class ItemLiveData<T, K> {
    var code: Int = 0
    var data: T? = null
    var response: K? = null
    var other: Any? = null
    override fun toString(): String {
        return "ItemLiveData(code=$code, data=$data, response=$response, other=$other)"
    }
}
