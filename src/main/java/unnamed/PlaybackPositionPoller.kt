/*
 * Keeps position and duration state in step with an ExoPlayer by polling it while playback is
 * enabled and seekable. After the start check, a loop reads the current position and duration,
 * publishes them and waits 500 ms. Each resume re-enters the loop through label 1. The only normal
 * finish is the start check failing.
 */
package unnamed

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayerImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class PlaybackPositionPoller(
    @JvmField val player: ExoPlayer,
    @JvmField val enabledFlag: MutableStateRef<Any?>,
    @JvmField val seekableState: MutableStateRef<Any?>,
    @JvmField val positionState: MutableStateRef<Any?>,
    @JvmField val durationState: MutableStateRef<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        PlaybackPositionPoller(player, enabledFlag, seekableState, positionState, durationState, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as PlaybackPositionPoller).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                // enabledFlag must hold a Boolean. Both checks run only at start, so turning
                // either off later does not stop a running poll.
                if (!(enabledFlag.value as Boolean) || !StateFlags.isSet(seekableState)) {
                    return Unit
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Polls the player every 500 ms until the coroutine is cancelled.
        do {
            val impl = player as ExoPlayerImpl
            // A negative position is stored as 0.
            positionState.value = impl.currentPosition.coerceAtLeast(0L)
            val duration = impl.duration
            // Skips the player's "unset" duration marker.
            if (duration != C.TIME_UNSET && duration > 0L) {
                durationState.value = duration
            }
            label = 1
        } while (SuspendCalls.delay(500L, this) !== suspended)
        // Reached only when the delay suspends; the loop continues on the next resume.
        return suspended
    }
}
