/*
 * Holds a nullable outlet id and favourite flag, with @SerializedName fixing the Gson field names;
 * it implements Parcelable by hand so it can be passed between Android components.
 */
package com.valberen.koufueat.datalayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FavouriteRequestData() : Parcelable {

    @SerializedName("outlet_id")
    var outlet_id: String? = null

    @SerializedName("is_favorite")
    var is_favorite: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; changing the order on only one
     * side would swap the two strings.
     */
    constructor(parcel: Parcel) : this() {
        outlet_id = parcel.readString()
        is_favorite = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outlet_id)
        parcel.writeString(is_favorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteRequestData> {
        override fun createFromParcel(parcel: Parcel): FavouriteRequestData {
            return FavouriteRequestData(parcel)
        }

        override fun newArray(size: Int): Array<FavouriteRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
