/*
 * Pairs a result code and optional message with a list of ScanPayData entries.
 */
package com.valberen.koufueat.datalayer.model

class ScanPayResponse(
    val code: Int,
    val data: List<ScanPayData>,
    val message: String?
)
