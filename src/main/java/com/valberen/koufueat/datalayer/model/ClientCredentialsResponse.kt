/*
 * Token reply whose no-argument constructor fills empty token strings, code 0 and a null
 * expires_in.
 */
package com.valberen.koufueat.datalayer.model

data class ClientCredentialsResponse(
    val token_type : String,
    val code :Int,
    val expires_in : String?,
    val access_token : String){
    constructor(): this("",0,null,"")
}
