/*
 * Wraps a single account number string that can be reassigned after construction.
 */
package com.valberen.koufueat.datalayer.model

class PaymentData (var accountNo: String)
