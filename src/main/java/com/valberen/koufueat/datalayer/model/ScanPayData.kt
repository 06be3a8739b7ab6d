/*
 * Holds one entry of a list response decoded by Gson, with every property nullable so that keys
 * missing from the JSON simply stay null. Implementing Serializable lets an instance be written
 * whole with Java serialization.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScanPayData : Serializable {
    @SerializedName("status")
    var status : String? = null

    @SerializedName("type")
    var type : String? = null

    /**
     * Gson fills date from either the "date" or the "created_date" key; if both appear, the one
     * read last wins.
     */
    @SerializedName(value = "date", alternate = ["created_date"])
    var date : String? = null

    @SerializedName("order_id")
    var order_id : String? = null

    @SerializedName("order_no")
    var order_no : String? = null

    @SerializedName("outlet_name")
    var outlet_name : String? = null

    /**
     * With no SerializedName, Gson's default naming matches this only to a JSON key spelled
     * exactly isClicked.
     */
    var isClicked : String? = null

    @SerializedName("token_number")
    var token_number : String? = null

    @SerializedName("request_id")
    var request_id : String? = null

    @SerializedName("order_type")
    var order_type : String? = null


    @SerializedName("store_name")
    var store_name : String? = null

    @SerializedName("store_id")
    var store_id : String? = null

    @SerializedName("captured_amount")
    var captured_amount : String? = null

    /**
     * Typed Int, unlike most neighbours, so a value that is not a whole number makes Gson fail the
     * whole parse.
     */
    @SerializedName("stall_discount")
    var stall_discount : Int? = null


    @SerializedName("notify_id")
    var notify_id : String? = null

    @SerializedName("message")
    var message : String? = null

    @SerializedName("title")
    var title : String? = null

    @SerializedName("is_read")
    var is_read : String? = null

    @SerializedName("notification_type")
    var notification_type : Int? = null


}
