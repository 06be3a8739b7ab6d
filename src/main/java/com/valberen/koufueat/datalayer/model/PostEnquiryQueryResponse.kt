/*
 * Holds a numeric code, a message and a uuid string as read-only values.
 */
package com.valberen.koufueat.datalayer.model

class PostEnquiryQueryResponse (
    val code: Int,
    val message: String,
    val uuid: String
    )
