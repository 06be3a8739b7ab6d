/*
 * Carries the fields of a login or sign-up request, each nullable and unset until assigned. Gson
 * names map the fields to JSON, and Parcelable support lets the object pass through a Parcel. The
 * parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The no-argument primary constructor leaves every field null, and callers set only what a given
 * request needs. Under Gson's default settings, null fields are left out of the JSON.
 */
class LoginRequestData() : Parcelable {

    @SerializedName("email")
    var email: String? = null;

    @SerializedName("firstname")
    var firstname: String? = null;

    @SerializedName("facebook_id")
    var facebook_id: String? = null;

    @SerializedName("profile_image_url")
    var profile_image_url: String? = null;

    @SerializedName("country_code")
    var country_code: String? = null;

    @SerializedName("password")
    var password: String? = null;

    @SerializedName("group_id")
    var group_id: String? = null;

    @SerializedName("device_token")
    var device_token: String? = null;

    @SerializedName("fcm_token")
    var fcm_token: String? = null;

    @SerializedName("device_type")
    var device_type: String? = null;

    @SerializedName("app_version")
    var app_version: String? = null

    @SerializedName("newsSubscription")
    var newsSubscription: String? = null

    @SerializedName("client_id")
    var client_id: String? = null

    @SerializedName("client_secret")
    var client_secret: String? = null


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or skipping a field in either method shifts every later value into the
     * wrong property.
     */
    constructor(parcel: Parcel) : this() {
        email = parcel.readString()
        firstname = parcel.readString()
        facebook_id = parcel.readString()
        profile_image_url = parcel.readString()
        country_code = parcel.readString()
        password = parcel.readString()
        group_id = parcel.readString()
        device_token = parcel.readString()
        fcm_token = parcel.readString()
        device_type = parcel.readString()
        app_version = parcel.readString()
        newsSubscription = parcel.readString()
        client_id = parcel.readString()
        client_secret = parcel.readString()
    }

    /**
     * writeString accepts null, so unset fields round-trip back as null through the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstname)
        parcel.writeString(facebook_id)
        parcel.writeString(profile_image_url)
        parcel.writeString(country_code)
        parcel.writeString(password)
        parcel.writeString(group_id)
        parcel.writeString(device_token)
        parcel.writeString(fcm_token)
        parcel.writeString(device_type)
        parcel.writeString(app_version)
        parcel.writeString(newsSubscription)
        parcel.writeString(client_id)
        parcel.writeString(client_secret)
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static field named CREATOR to rebuild instances from a Parcel, and naming
     * the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<LoginRequestData> {
        override fun createFromParcel(parcel: Parcel): LoginRequestData {
            return LoginRequestData(parcel)
        }

        override fun newArray(size: Int): Array<LoginRequestData?> {
            return arrayOfNulls(size)
        }
    }

}
