/*
 * Groups an integer code, a list of order data, a list of untyped merchant_txn_ref values and a
 * nullable message.
 */
package com.valberen.koufueat.datalayer.model

class TakeAwayOrderDetailResponse(
    val code: Int,
    val data: List<TakeAwayOrderData>,
    val merchant_txn_ref: List<Any>,
    val message: String?
)
