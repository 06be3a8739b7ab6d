/*
 * One dining choice: a name, its name_CH form, and a value.
 */
package com.valberen.koufueat.datalayer.model

data class DiningChoiceOption(
	val name: String,
	val name_CH: String,
	val value: String
)
