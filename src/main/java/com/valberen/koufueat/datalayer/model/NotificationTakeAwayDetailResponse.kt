/*
 * Wraps an integer code and one TakeAwayOrderData; compares by identity.
 */
package com.valberen.koufueat.datalayer.model

class NotificationTakeAwayDetailResponse(val code:Int, val data: TakeAwayOrderData)
