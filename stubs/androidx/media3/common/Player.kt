// Stand-in for Media3's Player (androidx.media3.common): the playback states and the calls the app makes.
package androidx.media3.common

interface Player {
    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun pause()
    var playWhenReady: Boolean
    fun seekTo(positionMs: Long)
    val currentPosition: Long
    /** The duration in ms, or [C.TIME_UNSET] while it is unknown. */
    val duration: Long
    val isPlaying: Boolean
    val playbackState: Int
    fun release()

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}

/** Media3's C: the "unset" time. */
object C {
    const val TIME_UNSET = -9223372036854775807L
}

/** Stand-in for Media3's MediaItem: the URI to play. */
class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic fun fromUri(uri: String): MediaItem = MediaItem(uri)
    }
}
