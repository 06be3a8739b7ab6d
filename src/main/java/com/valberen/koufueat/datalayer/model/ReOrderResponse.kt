package com.valberen.koufueat.datalayer.model

import android.temp.u5.g

/**
 * Only code is always present. Check data, outofstack and message for null before use.
 */
class ReOrderResponse(val code:Int,val data: StoreData?,   val outofstack: g?,
    val message:String?
                      )
