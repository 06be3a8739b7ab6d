/*
 * Reply to a password creation call carrying a code, a message and registered_with, filled by Gson
 * and passable as a Parcelable. The class is open, so subclasses inherit this parcel layout.
 * writeToParcel writes message first, then code as a boxed value. The Parcel constructor must read
 * them in exactly that order, or each field receives the other's value.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class CreatePasswordResponse() : Parcelable {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("registered_with")
    var registered_with: String? = null

    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        code = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeValue(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatePasswordResponse> {
        override fun createFromParcel(parcel: Parcel): CreatePasswordResponse {
            return CreatePasswordResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreatePasswordResponse?> {
            return arrayOfNulls(size)
        }
    }


}
