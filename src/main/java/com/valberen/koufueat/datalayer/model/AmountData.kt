/*
 * Parcelable amount holder with optional scan and top-up icon strings, mapped from JSON by their
 * Gson names. The parcel constructor reads the three strings in the order writeToParcel writes
 * them, and CREATOR rebuilds instances from a Parcel.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmountData() : Parcelable {

    /**
     * Defaults to "0" only when built directly. A null in the JSON or the parcel replaces it.
     */
    @SerializedName("amount")
    var amount: String? = "0"

    @SerializedName("scan_icon")
    var scan_icon: String? = null

    @SerializedName("topup_icon")
    var topup_icon: String? = null

    /**
     * The read order must match writeToParcel exactly (amount, scan_icon, topup_icon). Reordering
     * either side swaps the values silently.
     */
    constructor(parcel: Parcel) : this() {
        amount = parcel.readString()
        scan_icon = parcel.readString()
        topup_icon = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(scan_icon)
        parcel.writeString(topup_icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmountData> {
        override fun createFromParcel(parcel: Parcel): AmountData {
            return AmountData(parcel)
        }

        override fun newArray(size: Int): Array<AmountData?> {
            return arrayOfNulls(size)
        }
    }
}
