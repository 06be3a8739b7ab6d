/*
 * Moves an estimate label and a status label through a Parcel; the write order and the read order
 * must match.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable

data class OrderStatusOption(val est_label:String,val status_label:String): Parcelable {
    /**
     * Reads est_label and then status_label; toString turns a null read into the text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(est_label)
        parcel.writeString(status_label)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderStatusOption> {
        override fun createFromParcel(parcel: Parcel): OrderStatusOption {
            return OrderStatusOption(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatusOption?> {
            return arrayOfNulls(size)
        }
    }
}
