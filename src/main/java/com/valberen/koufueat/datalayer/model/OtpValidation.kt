/*
 * Holds an OTP id and code and carries them between Android components as a Parcelable. The
 * secondary constructor and writeToParcel must handle the two fields in the same order.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OtpValidation() : Parcelable {
    @SerializedName("otp_id")
    var otpId: String? = null

    @SerializedName("otp_code")
    var otpCode: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads the code before the id to mirror writeToParcel. Swapping the order on either side
        // would put each value into the other field.
        otpCode = parcel.readString()
        otpId = parcel.readString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otpCode)
        parcel.writeString(otpId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpValidation> {
        override fun createFromParcel(parcel: Parcel): OtpValidation {
            return OtpValidation(parcel)
        }

        override fun newArray(size: Int): Array<OtpValidation?> {
            return arrayOfNulls(size)
        }
    }

}
