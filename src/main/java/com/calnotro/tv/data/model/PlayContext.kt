package com.calnotro.tv.data.model

/**
 * The item the player is asked to play, with what it needs to resolve it.
 */
data class PlayContext(
    val kind: StreamKind,
    val itemId: String,
    val name: String,
    val logo: String? = null,
    val payloadJson: String = "",
    val isLive: Boolean = false,
    /** Resume position in ms (0 = start). */
    val startPositionMs: Long = 0L,
    val subtitle: String? = null,
    val isAdult: Boolean = false,
)
