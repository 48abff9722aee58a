// Stand-in: Compose's frame clock pieces that ChoreographerFrameClock uses: MonotonicFrameClock (bM) and its
// key, AndroidUiDispatcher's frame batching (I4), the Latch of PausableMonotonicFrameClock, the frame callback
// (J4) and the cancellation handlers (Z2), Function1 under the name Zv.
package unnamed

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

/** Function1, whose invoke the obfuscated code calls a: either name reaches the one an implementer writes. */
interface Zv : (Any?) -> Any? {
    fun a(value: Any?): Any? = invoke(value)

    override fun invoke(value: Any?): Any? = a(value)
}

/** MonotonicFrameClock: z is withFrameNanos. */
interface bM : CoroutineContext.Element {
    suspend fun z(onFrame: Zv): Any?
}

/** The keys: g0 MonotonicFrameClock's, M the ContinuationInterceptor's. */
object K1 {
    @JvmField
    val g0: CoroutineContext.Key<bM> = object : CoroutineContext.Key<bM> {}

    @JvmField
    val M: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}

/**
 * AndroidUiDispatcher's frame batching: t the choreographer, v the lock, x the callbacks for the next frame,
 * A whether B, the callback that runs them, is posted.
 */
open class I4(@JvmField val t: Choreographer) {
    @JvmField
    val v = Any()

    @JvmField
    val x = ArrayList<Choreographer.FrameCallback>()

    @JvmField
    var A = false

    @JvmField
    val B = Choreographer.FrameCallback { frameTimeNanos ->
        val callbacks = synchronized(v) {
            A = false
            ArrayList(x).also { x.clear() }
        }
        for (callback in callbacks) callback.doFrame(frameTimeNanos)
    }
}

/** Latch: b the lock, c the waiting continuations, k() whether it is open. */
class Latch(kind: Int, private val open: Boolean) {
    @JvmField
    val b = Any()

    @JvmField
    val c = ArrayList<Any?>()

    fun k(): Boolean = synchronized(b) { open }
}

/** The frame callback of withFrameNanos: resumes the caller with onFrame's result for the frame time. */
class J4(private val continuation: CancellableContinuation<Any?>, private val clock: Any, private val onFrame: Zv) :
    Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame.a(frameTimeNanos) })
    }
}

/**
 * The cancellation handlers: kind 5 takes the callback off the dispatcher's list, kind 6 off the clock's
 * choreographer, kind 24 the continuation off the latch's waiters.
 */
class Z2(private val target: Any, private val kind: Int, private val item: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            5 -> (target as I4).let { synchronized(it.v) { it.x.remove(item) } }
            6 -> ((target as ChoreographerFrameClock).source as Choreographer).removeFrameCallback(item as Choreographer.FrameCallback)
            else -> (target as Latch).let { synchronized(it.b) { it.c.remove(item) } }
        }
    }
}
