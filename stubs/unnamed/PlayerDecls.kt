// Stand-in: the names the player code gives library pieces: ExoPlayerImpl's getters as PlayerCore, and
// kotlinx's launch with its default mask as TaskLauncher.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** ExoPlayerImpl: getCurrentPosition, getDuration and release. */
interface PlayerCore {
    fun currentPosition(): Long
    fun duration(): Long
    fun release()
}

object TaskLauncher {
    /** launch$default(scope, context, start, block, mask): bit 0 leaves the context out, bit 1 the start. */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)
}
