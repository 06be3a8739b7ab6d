/*
 * Pairs a result code with one ScanPayType3Data; both are Serializable.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class ScanPayType3Response(
    val code: Int,
    val data: ScanPayType3Data
) : Serializable
