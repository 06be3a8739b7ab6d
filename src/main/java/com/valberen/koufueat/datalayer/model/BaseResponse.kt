package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import android.temp.u5.m
import android.temp.v5.c

open class BaseResponse() : Parcelable {
    @c("data")
    var data: m? = null

    @c("message")
    var message: String? = null

    @c("code")
    var code: Int? = null

    /**
     * Reads in the same order writeToParcel writes: message, then code. data is left null.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        // as? turns a code written as null back into null instead of throwing.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * data is never written, so it is lost when the object is parcelled.
     */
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
