/*
 * Reorder result whose data and outofstack may be null, so callers check them before use.
 */
package com.valberen.koufueat.datalayer.model

import com.google.gson.JsonArray

class ReOrderResponse(val code:Int,val data: StoreData?,   val outofstack: JsonArray?,
    val message:String?
                      )
