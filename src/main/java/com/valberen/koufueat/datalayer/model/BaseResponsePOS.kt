/*
 * Response envelope with a string status and untyped data that callers must cast.
 */
package com.valberen.koufueat.datalayer.model

class BaseResponsePOS (
    val status: String,
    val message:String,
    val data: Any
) {
}
