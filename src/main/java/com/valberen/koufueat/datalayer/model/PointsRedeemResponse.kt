/*
 * Carries data and status strings, plus a message that may be null.
 */
package com.valberen.koufueat.datalayer.model

class PointsRedeemResponse (val data: String,
                                     val status: String,
                                     val message: String?)
