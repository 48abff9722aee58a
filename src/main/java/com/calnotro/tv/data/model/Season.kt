/*
 * Holds one season of a series, linked to its series by seriesId.
 */
package com.calnotro.tv.data.model

data class Season(
    val id: String,
    val seriesId: String,
    val number: Int,
    val name: String,
)
