/*
 * Models a response payload carrying delivery screen messages in two variants, promotion and popup
 * settings, dining choice options and a nested data object, with two mutable fields that callers
 * can reassign after construction.
 */
package com.valberen.koufueat.datalayer.model

data class SplashResponse(
    val can_display_remark_field: String,
    val code: Int,
    val data: Data?,
    val delivery_screen_message: String,
    val delivery_screen_message_CH: String,
    val can_display_promotion_block: Boolean?,
    val can_display_notification_popup: String?,
    val promotion_text_link: String?,
    val promotion_text_block: String?,
    val promotion_text_block_ch: String?,
    val registered_with: String?,
    val dining_choice_options: List<DiningChoiceOption>?,
    val is_active_delivery: String,
    var useThisValueAgain: String,
    var checkOptionMap: HashMap<String, String>,
) {
    /**
     * The no-argument constructor fills non-null strings with empty text, sets code to 0, data and
     * the option list to null, the promotion flag to false, useThisValueAgain to "2" and the map
     * to one "x" entry.
     */
    constructor() : this("",
        0,
        null,
        "",
        "",
        false,
        "",
        "",
        "",
        "",
        "",
        null,
        "",
        "2",
        hashMapOf("x" to "x"))
}
