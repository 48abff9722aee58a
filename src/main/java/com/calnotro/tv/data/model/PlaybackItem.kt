package com.calnotro.tv.data.model

/**
 * One playable URL plus the HTTP headers/UA to present with it.
 */
data class PlaybackItem(
    val title: String,
    val url: String,
    val userAgent: String? = null,
    val headers: Map<String, String> = emptyMap(),
)
