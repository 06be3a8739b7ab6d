/*
 * Bundles a code, payment method entries, two card lists and several text settings; as a plain
 * class it gets no generated equals or copy.
 */
package com.valberen.koufueat.datalayer.model

class PaymentAndEnetsResponse(
    val code: Int,
    val data: List<PaymentNewData>,
    val ec_setup_enabled: Boolean,
    val enets_cards: List<EnetsCard>,
    val payment_discount_text: String,
    val promotion_price_is_stackable: String,
    val reward_point_redeem_ratio: String,
    val wirecard_cards: List<CardPaymentData>
)
