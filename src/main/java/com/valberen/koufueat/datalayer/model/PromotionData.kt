/*
 * Plain promotion holder; not a data class, so equality is by reference.
 */
package com.valberen.koufueat.datalayer.model

class PromotionData(val name:String, val promotionImage:Int,val description:String
                    ){

}
