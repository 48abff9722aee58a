/*
 * Copies an ExoPlayer's position, duration and playing flag into three shared state refs every 500
 * ms, looping until the coroutine is cancelled at its delay.
 */
package unnamed

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Polls the player's position, duration and playing state every 500 ms.
 */
class PlaybackPoller(
    private val player: ExoPlayer,
    private val positionState: MutableStateRef<Any?>,
    private val durationState: MutableStateRef<Any?>,
    private val playingState: MutableStateRef<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        while (true) {
            // Negative positions are clamped to 0.
            positionState.value = player.currentPosition.coerceAtLeast(0L)
            val duration = player.duration
            // An unknown duration (C.TIME_UNSET) is stored as 0 rather than the sentinel.
            durationState.value = if (duration != C.TIME_UNSET) duration else 0L
            playingState.value = player.isPlaying
            delay(500L)
        }
    }
}
