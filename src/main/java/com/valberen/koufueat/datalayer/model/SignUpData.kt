/*
 * Holds sign-up fields as nullable strings that Gson maps to JSON keys and that Parcelable lets
 * Android pass between components. A Parcel is read back by position, so writeToParcel and the
 * Parcel constructor must handle the seven fields in the same order.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SignUpData() : Parcelable {

    @SerializedName("username")
    var username: String? = null

    @SerializedName("country_code")
    var country_code: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("group_id")
    var group_id: String? = null

    @SerializedName("device_token")
    var device_token: String? = null

    @SerializedName("device_type")
    var device_type: String? = null

    @SerializedName("newsSubscription")
    var newsSubscription: String? = null

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; reordering either side
     * would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        username = parcel.readString()
        country_code = parcel.readString()
        password = parcel.readString()
        group_id = parcel.readString()
        device_token = parcel.readString()
        device_type = parcel.readString()
        newsSubscription = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(country_code)
        parcel.writeString(password)
        parcel.writeString(group_id)
        parcel.writeString(device_token)
        parcel.writeString(device_type)
        parcel.writeString(newsSubscription)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for Android to find it when unparceling; newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<SignUpData> {
        override fun createFromParcel(parcel: Parcel): SignUpData {
            return SignUpData(parcel)
        }

        override fun newArray(size: Int): Array<SignUpData?> {
            return arrayOfNulls(size)
        }
    }


}
