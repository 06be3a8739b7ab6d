/*
 * Holds the same two labels as OrderStatusOption, without Parcelable.
 */
package com.valberen.koufueat.datalayer.model

data class OrderStatusOptionX(val est_label:String,val status_label:String)
