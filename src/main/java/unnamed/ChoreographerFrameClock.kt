package unnamed

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Variant 0 waits on a Choreographer frame. Variant 1 first waits on its own Latch, then delegates to
 * the wrapped clock.
 */
class ChoreographerFrameClock : MonotonicFrameClock {
    private val variant: Int
    internal val source: Any
    private val dispatcherOrLatch: Any?

    constructor(choreographer: Choreographer, dispatcher: AndroidUiDispatcher?) {
        variant = 0
        source = choreographer
        dispatcherOrLatch = dispatcher
    }

    constructor(frameClock: MonotonicFrameClock) {
        variant = 1
        source = frameClock
        // Each wrapping instance gets its own latch.
        dispatcherOrLatch = Latch(6, false)
    }

    override val key: CoroutineContext.Key<*>
        get() = MonotonicFrameClock.Key

    private suspend fun awaitFrame(onFrame: (Any?) -> Any?): Any? {
        // An explicit dispatcher wins over the one found in the coroutine context.
        val dispatcher: AndroidUiDispatcher? = if (dispatcherOrLatch != null) {
            dispatcherOrLatch as AndroidUiDispatcher
        } else {
            coroutineContext.get(ContinuationInterceptor) as? AndroidUiDispatcher
        }
        return suspendCancellableCoroutine<Any?> { continuation ->
            val callback = WithFrameNanosCallback(continuation, this, onFrame)
            // Batch with the dispatcher's own frame callback when it drives the same choreographer
            if (dispatcher != null && dispatcher.choreographer == source as Choreographer) {
                // callback joins dispatcher.toRunOnFrame under dispatcher.lock.
                // dispatcher.dispatchCallback is posted only while dispatcher.scheduledFrameDispatch is
                // false, so callers sharing one frame post it once.
                synchronized(dispatcher.lock) {
                    dispatcher.toRunOnFrame.add(callback)
                    if (!dispatcher.scheduledFrameDispatch) {
                        dispatcher.scheduledFrameDispatch = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                    }
                }
                // The cancellation handler targets the same object that callback was queued on.
                continuation.invokeOnCancellation(FrameCancellationHandler(dispatcher, 5, callback))
            } else {
                (source as Choreographer).postFrameCallback(callback)
                continuation.invokeOnCancellation(FrameCancellationHandler(this, 6, callback))
            }
        }
    }

    override suspend fun withFrameNanos(onFrame: (Any?) -> Any?): Any? {
        when (variant) {
            0 -> return awaitFrame(onFrame)
            else -> {
                val latch = dispatcherOrLatch as Latch
                // Wait until the latch is open before delegating
                if (!latch.isOpen()) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.lock) {
                            (latch.awaiters as MutableList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation(FrameCancellationHandler(latch, 24, continuation))
                    }
                }
                // Reached only after the wait resumes; a cancelled wait throws before delegating.
                return (source as MonotonicFrameClock).withFrameNanos(onFrame)
            }
        }
    }
}
