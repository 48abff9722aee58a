// Stand-in: Compose's frame clock pieces that ChoreographerFrameClock uses: MonotonicFrameClock and its key,
// AndroidUiDispatcher's frame batching, the Latch of PausableMonotonicFrameClock, the frame callback
// (WithFrameNanosCallback) and the cancellation handlers (FrameCancellationHandler).
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

/** MonotonicFrameClock. */
interface MonotonicFrameClock : CoroutineContext.Element {
    suspend fun withFrameNanos(onFrame: (Any?) -> Any?): Any?

    companion object Key : CoroutineContext.Key<MonotonicFrameClock>
}

/**
 * AndroidUiDispatcher's frame batching: choreographer, lock, the callbacks for the next frame, and whether
 * dispatchCallback, the callback that runs them, is posted.
 */
open class AndroidUiDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField
    val lock = Any()

    @JvmField
    val toRunOnFrame = ArrayList<Choreographer.FrameCallback>()

    @JvmField
    var scheduledFrameDispatch = false

    @JvmField
    val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val callbacks = synchronized(lock) {
            scheduledFrameDispatch = false
            ArrayList(toRunOnFrame).also { toRunOnFrame.clear() }
        }
        for (callback in callbacks) callback.doFrame(frameTimeNanos)
    }
}

/** Latch: lock, the waiting continuations, isOpen() whether it is open. */
class Latch(kind: Int, private val open: Boolean) {
    @JvmField
    val lock = Any()

    @JvmField
    val awaiters = ArrayList<Any?>()

    fun isOpen(): Boolean = synchronized(lock) { open }
}

/** The frame callback of withFrameNanos: resumes the caller with onFrame's result for the frame time. */
class WithFrameNanosCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val clock: Any,
    private val onFrame: (Any?) -> Any?,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

/**
 * The cancellation handlers: kind 5 takes the callback off the dispatcher's list, kind 6 off the clock's
 * choreographer, kind 24 the continuation off the latch's waiters.
 */
class FrameCancellationHandler(private val target: Any, private val kind: Int, private val item: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            5 -> (target as AndroidUiDispatcher).let { synchronized(it.lock) { it.toRunOnFrame.remove(item) } }
            6 -> ((target as ChoreographerFrameClock).source as Choreographer).removeFrameCallback(item as Choreographer.FrameCallback)
            else -> (target as Latch).let { synchronized(it.lock) { it.awaiters.remove(item) } }
        }
    }
}
