/*
 * Adapts a no-argument suspend action into a scope-taking suspend block. k makes a fresh instance
 * for the given continuation and runs it, ignoring the scope. The instance calls action once and
 * finishes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SuspendRunner(
    @JvmField val action: SuspendFunction0,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), dw {
    @JvmField
    var label: Int = 0

    /**
     * The scope value is not kept; only the action is carried over to the new instance.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = SuspendRunner(action, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as SuspendRunner).invokeSuspend(Unit)

    /**
     * Runs action once and discards its result. The label is set first so a resume lands in
     * branch 1.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                label = 1
                // If action finishes without suspending, its result is dropped and Unit is
                // returned at once.
                if (action.invoke(this) === suspended) {
                    return suspended
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
