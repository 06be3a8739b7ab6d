/*
 * Response wrapper with a code and a mutable list of attribute entries.
 */
package com.valberen.koufueat.datalayer.model

class AttributeResponse(
    val code: Int,

    val data: MutableList<AttributeData>
)
