/*
 * Holds one reward entry, where points are text and terms_condition may be null; it is
 * java.io.Serializable.
 */
package com.valberen.koufueat.datalayer.model

import java.io.Serializable

data class RewardData(
    val description: String,
    val id: String,
    val image: String,
    val label: String,
    val points: String,
    val status: String,
    val title: String,
    val terms_condition: String?,
) : Serializable
