// Stand-in for the calls the decompiled state machines make under obfuscated names: kotlinx.coroutines' delay,
// the stdlib's coerceAtLeast, a Compose Boolean state read, and Media3 ExoPlayerImpl's position and duration.
package unnamed

import androidx.media3.exoplayer.ExoPlayerImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** delay(timeMillis, continuation), as a state machine calls it. */
object FB {
    @JvmStatic fun y(timeMillis: Long, completion: Vi): Any? =
        (suspend { delay(timeMillis) }).startCoroutineUninterceptedOrReturn(completion)
}

object FP {
    @JvmStatic fun f(value: Long, min: Long): Long = value.coerceAtLeast(min)
}

/** A Boolean state's value. */
object StateFlags {
    @JvmStatic fun isSet(state: gN): Boolean = state.value as Boolean
}

/** ExoPlayerImpl: B = getCurrentPosition, G = getDuration. */
typealias rs = ExoPlayerImpl

fun rs.B(): Long = currentPosition

fun rs.G(): Long = duration
