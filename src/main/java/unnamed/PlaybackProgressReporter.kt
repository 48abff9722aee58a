/*
 * Every ten seconds, saves the player's position and duration as a resume entry while the
 * coroutine stays active. Nothing is saved when there is no context, when the context is adult,
 * when the item id is empty, or when the duration is unknown.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.calnotro.tv.data.model.PlayContext
import kotlinx.coroutines.delay

/**
 * Periodically saves the current playback position to history.
 */
class PlaybackProgressReporter(
    private val context: PlayContext?,
    private val player: ExoPlayer,
) {
    suspend fun run() {
        val ctx = context ?: return
        if (ctx.isAdult || ctx.itemId.isEmpty()) return
        // The loop has no exit of its own and ends only when the coroutine is cancelled during
        // delay.
        while (true) {
            delay(10_000)
            val positionMs = player.currentPosition
            // A non-positive duration becomes 0, which skips the save for that tick.
            val durationMs = player.duration.takeIf { it > 0 } ?: 0L
            if (durationMs > 0) {
                FavoriteRepository.saveResume(
                    kind = ctx.kind,
                    id = ctx.itemId,
                    title = ctx.name,
                    artwork = ctx.logo,
                    payload = ctx.payloadJson,
                    position = positionMs,
                    duration = durationMs,
                )
            }
        }
    }
}
