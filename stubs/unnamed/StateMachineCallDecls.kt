// Stand-in for names the decompiled state machines use: a Compose Boolean state read, and Media3 ExoPlayerImpl's
// position and duration.
package unnamed

import androidx.media3.exoplayer.ExoPlayerImpl

/** A Boolean state's value. */
object StateFlags {
    @JvmStatic fun isSet(state: gN): Boolean = state.value as Boolean
}

/** ExoPlayerImpl: B = getCurrentPosition, G = getDuration. */
typealias rs = ExoPlayerImpl

fun rs.B(): Long = currentPosition

fun rs.G(): Long = duration
