package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Variant 0 waits on a Choreographer frame. Variant 1 first waits on its own Latch, then delegates to
 * the wrapped clock.
 */
class ChoreographerFrameClock : bM {
    private val variant: Int
    internal val source: Any
    private val cache: Any?

    constructor(choreographer: Choreographer, dispatcher: I4?) {
        variant = 0
        source = choreographer
        cache = dispatcher
    }

    constructor(frameClock: bM) {
        variant = 1
        source = frameClock
        // Each wrapping instance gets its own latch.
        cache = Latch(6, false)
    }

    override val key: CoroutineContext.Key<*>
        get() = K1.g0

    private suspend fun awaitFrame(onFrame: Zv): Any? {
        // An explicit dispatcher wins over the one found in the coroutine context.
        val dispatcher: I4? = if (cache != null) {
            cache as I4
        } else {
            coroutineContext.get(K1.M) as? I4
        }
        return suspendCancellableCoroutine<Any?> { continuation ->
            val j = J4(continuation, this, onFrame)
            // Batch with the dispatcher's own frame callback when it drives the same choreographer
            if (dispatcher != null && dispatcher.t == source as Choreographer) {
                // j joins dispatcher.x under dispatcher.v. dispatcher.B is posted only while
                // dispatcher.A is false, so callers sharing one frame post it once.
                synchronized(dispatcher.v) {
                    dispatcher.x.add(j)
                    if (!dispatcher.A) {
                        dispatcher.A = true
                        dispatcher.t.postFrameCallback(dispatcher.B)
                    }
                }
                // The cancellation handler targets the same object that j was queued on.
                continuation.invokeOnCancellation(Z2(dispatcher, 5, j))
            } else {
                (source as Choreographer).postFrameCallback(j)
                continuation.invokeOnCancellation(Z2(this, 6, j))
            }
        }
    }

    override suspend fun z(onFrame: Zv): Any? {
        when (variant) {
            0 -> return awaitFrame(onFrame)
            else -> {
                val latch = cache as Latch
                // Wait until the latch is open before delegating
                if (!latch.k()) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.b) {
                            (latch.c as MutableList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation(Z2(latch, 24, continuation))
                    }
                }
                // Reached only after the wait resumes; a cancelled wait throws before delegating.
                return (source as bM).z(onFrame)
            }
        }
    }
}
