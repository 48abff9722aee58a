// Stand-in for Media3's ExoPlayer, its Builder and its implementation; no decoding. prepare() opens the media
// item's URI through the data source factory (so with its user agent and headers) on a background thread. A 2xx
// answer makes the player ready, with the duration from the X-Content-Duration header when the server sends
// one, unknown otherwise (as for a live stream); any other answer leaves it idle. While it is ready and
// playWhenReady is set, the position runs with SystemClock.uptimeMillis up to the duration, where it ends.
package androidx.media3.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.IOException
import unnamed.PlayerCore

interface ExoPlayer : Player {
    class Builder(context: Context, private val mediaSourceFactory: DefaultMediaSourceFactory) {
        fun build(): ExoPlayer = ExoPlayerImpl(mediaSourceFactory.dataSourceFactory)
    }
}

class ExoPlayerImpl(private val dataSourceFactory: DefaultHttpDataSource.Factory) : PlayerCore(null), ExoPlayer {
    private val handler = Handler(Looper.getMainLooper())
    private var mediaItem: MediaItem? = null
    private var state = Player.STATE_IDLE
    private var knownDuration = C.TIME_UNSET
    /** The position at the uptime [since]; while playing, the position runs on from there. */
    private var position = 0L
    private var since = 0L
    /** Counts the loads, so that the answer of a load that was replaced or released is dropped. */
    private var loads = 0

    override var playWhenReady = false
        set(value) {
            position = currentPosition
            since = SystemClock.uptimeMillis()
            field = value
        }

    override fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
        loads++
        state = Player.STATE_IDLE
        knownDuration = C.TIME_UNSET
        position = 0L
    }

    override fun prepare() {
        val uri = mediaItem?.uri ?: return
        if (state != Player.STATE_IDLE) return
        state = Player.STATE_BUFFERING
        val load = ++loads
        Thread {
            val duration = try {
                val connection = dataSourceFactory.open(uri)
                try {
                    if (connection.responseCode / 100 != 2) null
                    else connection.getHeaderField("X-Content-Duration")?.toDoubleOrNull()?.let { (it * 1000).toLong() } ?: C.TIME_UNSET
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                null
            }
            handler.post { if (load == loads) loaded(duration) }
        }.start()
    }

    /** The load's answer: [duration] (or TIME_UNSET) when the media opened, null when it failed. */
    private fun loaded(duration: Long?) {
        if (duration == null) {
            state = Player.STATE_IDLE
            return
        }
        knownDuration = duration
        since = SystemClock.uptimeMillis()
        state = Player.STATE_READY
        seekTo(position)
    }

    override fun play() { playWhenReady = true }

    override fun pause() { playWhenReady = false }

    override fun seekTo(positionMs: Long) {
        val end = if (knownDuration == C.TIME_UNSET) Long.MAX_VALUE else knownDuration
        position = positionMs.coerceIn(0L, end)
        since = SystemClock.uptimeMillis()
    }

    override val currentPosition: Long
        get() {
            val running = if (state == Player.STATE_READY && playWhenReady) position + SystemClock.uptimeMillis() - since else position
            return if (knownDuration == C.TIME_UNSET) running else minOf(running, knownDuration)
        }

    override val duration: Long get() = knownDuration

    override val playbackState: Int
        get() = if (state == Player.STATE_READY && knownDuration != C.TIME_UNSET && currentPosition >= knownDuration) Player.STATE_ENDED else state

    override val isPlaying: Boolean get() = playWhenReady && playbackState == Player.STATE_READY

    override fun release() {
        position = currentPosition
        loads++
        state = Player.STATE_IDLE
    }

    override fun currentPosition(): Long = currentPosition

    override fun duration(): Long = duration
}
