/*
 * Holds one store record whose flags arrive as strings, plus body properties for client-side
 * totals, open/close text and product lists. It implements Serializable so instances can go
 * through Java serialization.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class StoreData
            (val dining_choice: String?,
             val banner_image: String?,
             val call_back_message: String?,
             val description: String?,
             val display_halal_logo: String?,
             val display_healthy_choice_logo: String?,
             val healthy_choice_logo: String?,
             val from_time: String?,
             val is_new: String?,
             val is_open: String?,
             val is_promotion: String?,
             val location: String?,
             val next_day_date: String?,
             var preparation_time: String,
             var is_display_stall_banner: String,
             var use_stall_image_as_banner: String,
             val next_day_from_time: String?,
             val next_day_to_time: String?,
             var stall_discount: Float?,
             var status: String?,
             var store_id: String,
             val store_image: String?,
             var tax_percentage: Int?,
             var title: String?,
             var outlet_name: String?,
             var outlet_id: String?,
             var type: String?,

             val to_time: String?) : Serializable {


    // Builds a blank record: most values become empty strings, use_stall_image_as_banner becomes
    // "0", stall_discount 0.0f, tax_percentage 0, and healthy_choice_logo, store_image and type
    // become null.
    constructor() : this("", "", "", "", "", "", null, "", "", "", "", "",
        "", "", "",
        "0", "", "", 0.0f, "", "", null, 0, "", "", "", null, "")

    // Body properties from here down are outside the primary constructor, so the data class's
    // equals, hashCode, copy and toString ignore them.
    var is_online: Boolean = false
    var stall_total: String = ""
    var stallTotalWithoutPromoPrice: String = ""
    var discountableItemTotal: String = "0"
    var openCloseMessage: String?  = ""
    var openTimings: String = ""

    var productCategoryData: List<ProductCategoryData> = ArrayList()

    // Mutable, unlike productCategoryData, so products can be changed in place.
    var productData: MutableList<ProductData> = ArrayList()

}
