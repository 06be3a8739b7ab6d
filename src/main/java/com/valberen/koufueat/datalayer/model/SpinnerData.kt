/*
 * Holds a mutable id, Int image and name; equality is by reference.
 */
package com.valberen.koufueat.datalayer.model

class SpinnerData (var id: Int,
                   var image:Int,
                   var name:String){


}
