/*
 * Pairs an integer code with the OutletListData it carries.
 */
package com.valberen.koufueat.datalayer.model

class OutletAndStallResponse(
    val code: Int,
    val data: OutletListData
)
