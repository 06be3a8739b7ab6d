/*
 * Wraps the login user data together with a numeric response code.
 */
package com.valberen.koufueat.datalayer.model

class LoginResponse(val data: LoginData, val code: Int)
