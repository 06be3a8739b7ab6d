/*
 * Models a product as a Serializable data class that Gson can fill from JSON, with mutable
 * quantity, option, price and selection-map fields that callers change in place. deepCopy clones
 * any Serializable object by writing it to an in-memory byte stream and reading it back, so nested
 * lists and maps are not shared with the source.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.annotations.SerializedName
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ProductData(
    var swipeID: String,
    val description: String?,
    val healthy_choice_logo: String?,
    val calories: String?,
    val image: String?,
    val is_featured: String?,
    val isdisplay_instruction: String?,
    var instruction: String?,
    val loyalty_points: Any?,
    var option: List<OptionData>,
    @SerializedName(
        value = "preparation_time", alternate = ["highest_preparation_time"]
    )
    var preparation_time: String,
    var price: String?,
    var special_price: String?,
    var final_price: String?,
    var discountable: String?,
    var row_total : String?,
    var sp_row_total : String?,
    val productId: String,
    val product_title: String?,
    var quantity: Int = 1,
    var optionMap: HashMap<String, String> = HashMap(),
    var checkOptionMap: HashMap<Int, List<String>> = HashMap()

) : Serializable{

    /**
     * Builds a blank product: mostly empty strings, an empty option list, "0" preparation time and
     * row totals, null image and prices, and quantity 1.
     */
    constructor() : this("","","","",null,"","","","", arrayListOf(),"0",null,null ,null,"","0","0","", "",1,HashMap(),HashMap())

    var  quantityy : Int = 10

    /**
     * Copies the argument it is given, not this instance, and returns null when that argument is
     * null.
     */
    fun <T : Serializable> deepCopy(obj: T?): T? {
        if (obj == null) {
            return null
        }
        val byteArrayOutputStream = ByteArrayOutputStream()

        val out = ObjectOutputStream(byteArrayOutputStream)
        out.writeObject(obj)
        out.close()


        val `in` = ObjectInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()))

        val o = `in`.readObject()
        return o as T
    }


}
