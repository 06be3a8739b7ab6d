/*
 * Pairs an integer code with a NotificationData list; compares by identity.
 */
package com.valberen.koufueat.datalayer.model

class NotificationResponse(val code:Int,
                           val data: List<NotificationData>)
