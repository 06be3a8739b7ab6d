/*
 * Open, Parcelable response envelope whose data, message and code fields are mapped by Gson.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

open class BaseResponse() : Parcelable {
    @SerializedName("data")
    var data: JsonObject? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("code")
    var code: Int? = null

    /**
     * Reads message, then code, in the order writeToParcel writes them; data is never parcelled,
     * so it stays null here.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        // The safe cast keeps a null code null.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeValue(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
