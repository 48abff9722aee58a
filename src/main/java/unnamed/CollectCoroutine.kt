/*
 * Runs qX.a(source, collector, 1, this) as a two-state resumable body. The first entry makes the
 * call and returns COROUTINE_SUSPENDED if it suspends, and the resumption comes back with label 1
 * to return the result. k creates a fresh instance through create, reusing the captured source and
 * collector, and starts it.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that collects source into collector once, resumable after suspension.
 */
class CollectCoroutine(
    @JvmField val source: qX,
    @JvmField val collector: Yz,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), dw {
    /**
     * The resume point: 0 before the first run and 1 once the call has been made.
     */
    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return CollectCoroutine(source, collector, completion)
    }

    override fun k(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        return (create(completion as Continuation<Any?>, coroutineScope) as CollectCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Label 0 starts collection and label 1 resumes with its result; any other label throws.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(outcome)
        } else {
            CoreUtils.throwOnFailure(outcome)
            // Set before the call, so a resumption after suspension lands in the branch for label
            // 1.
            label = 1
            outcome = qX.a(source, collector, 1, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
