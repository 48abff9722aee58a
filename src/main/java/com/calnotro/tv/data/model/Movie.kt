package com.calnotro.tv.data.model

/** A movie (VOD item) or a series, distinguished by [isSeries]. */
data class Movie(
    val id: String,
    val name: String,
    val poster: String?,
    val categoryId: String,
    val rating: String? = null,
    val year: String? = null,
    val plot: String? = null,
    val containerExt: String? = null,
    val cmd: String? = null,
    val added: String? = null,
    val isSeries: Boolean = false,
)
