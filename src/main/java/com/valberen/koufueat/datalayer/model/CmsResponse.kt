/*
 * Response with a code and a list of CmsData that Android can pass between components as a
 * Parcelable. writeToParcel writes code and then myValue, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CmsResponse() : Parcelable {
    @SerializedName("code")
    var code: Int? = 0
    var myValue: String? = ""

    constructor(parcel: Parcel) : this() {
        // readValue returns an Object, so a null or non-Int value leaves code null.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        myValue = parcel.readString()
    }

    @SerializedName("data")
    var data: List<CmsData>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(myValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CmsResponse> {
        override fun createFromParcel(parcel: Parcel): CmsResponse {
            return CmsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CmsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
