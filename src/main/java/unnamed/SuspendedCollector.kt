/*
 * Collects a shared flow into a sink for as long as the coroutine lives. k starts a fresh instance
 * and always reports suspended, whatever that start returned. Any resume past the collect throws
 * instead of returning a value.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SuspendedCollector(
    @JvmField val flow: SharedFlow,
    sink: O3,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), dw {
    @JvmField
    var label: Int = 0

    @JvmField
    val sink: dw = sink

    /**
     * The sink is cast back to O3 for the new instance, so sink must still be an O3 even though
     * its declared type is dw.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = SuspendedCollector(flow, sink as O3, completion)

    override fun k(scope: Any?, completion: Any?): Any? {
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as SuspendedCollector).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(result)
            // Collecting never completes normally.
            throw KotlinNothingValueException()
        }
        CoreUtils.throwOnFailure(result)
        // Set before collecting starts. flow.collect's return value is ignored, and p always reports
        // suspended.
        label = 1
        flow.collect(sink as O3, this)
        return suspended
    }
}
