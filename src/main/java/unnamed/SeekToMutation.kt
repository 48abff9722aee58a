/*
 * Wraps a seek on a seekable transition as a one-shot suspend block. invoke builds a fresh
 * instance bound to the given continuation and runs it, which hands initial, target, state,
 * transition and fraction to SeekToScopeBlock inside SuspendCalls.coroutineScope.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

class SeekToMutation(
    @JvmField val initial: Any?,
    @JvmField val target: Any?,
    @JvmField val state: SeekableTransitionState,
    @JvmField val transition: Transition,
    @JvmField val fraction: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>
        // A new instance per call starts with label 0, so each invocation runs the block from the
        // beginning.
        return SeekToMutation(initial, target, state, transition, fraction, completion).invokeSuspend(Unit)
    }

    /**
     * Sets the label before calling SuspendCalls.coroutineScope, so a resumed call lands in branch 1 and does not start
     * the block again.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                val block = SeekToScopeBlock(initial, target, state, transition, fraction, null)
                label = 1
                if (SuspendCalls.coroutineScope(block, this) === suspended) {
                    return suspended
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when coroutineScope finishes without suspending or after a successful resume.
        // The block's result is dropped.
        return Unit
    }
}
