package unnamed

import androidx.media3.exoplayer.ExoPlayer

class PlaybackPositionPoller(
    @JvmField val player: ExoPlayer,
    @JvmField val enabledFlag: gN,
    @JvmField val seekableState: gN,
    @JvmField val positionState: gN,
    @JvmField val durationState: gN,
    completion: Vi?,
) : T90(2, completion), dw {
    @JvmField
    var label: Int = 0

    override fun i(completion: Vi?, value: Any?): Vi =
        PlaybackPositionPoller(player, enabledFlag, seekableState, positionState, durationState, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (i(completion as Vi, scope as Lj) as PlaybackPositionPoller).p(vg0.a)

    override fun p(result: Any?): Any? {
        val suspended = Mj.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                zP.r(result)
                // When disabled or not seekable, the coroutine ends here and the poll loop never
                // starts.
                if (!(enabledFlag.value as Boolean) || !StateFlags.isSet(seekableState)) {
                    return vg0.a
                }
            }

            1 -> zP.r(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Polls the player every 500 ms until the coroutine is cancelled.
        do {
            val impl = player as rs
            positionState.value = FP.f(impl.B(), 0L)
            val duration = impl.G()
            // Skips the player's "unset" duration marker.
            if (duration != -9223372036854775807L && duration > 0L) {
                // Otherwise durationState keeps its last good value.
                durationState.value = duration
            }
            // Set before the delay, so resuming enters branch 1 and then continues the loop.
            label = 1
        } while (FB.y(500L, this) !== suspended)
        return suspended
    }
}
