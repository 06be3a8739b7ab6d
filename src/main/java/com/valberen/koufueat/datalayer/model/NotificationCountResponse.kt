/*
 * Holds a response code and a notification count, both integers.
 */
package com.valberen.koufueat.datalayer.model

data class NotificationCountResponse(
    val code: Int,
    val notification_count: Int
)
