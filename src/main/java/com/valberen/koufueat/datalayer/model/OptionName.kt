/*
 * Wraps a single name string in a Serializable data class.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class OptionName( val name: String) : Serializable
