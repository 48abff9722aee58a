/*
 * Requests focus on a handle after a short pause and raises a refreshing flag around the request.
 * The coroutine stops at once when the suppressed flag is set or no channel is held. Otherwise it
 * sets refreshing, waits, requests focus, waits again and clears refreshing. The label (0, 1, 2)
 * picks where a resume continues, so each delay resumes past its own step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedFocusRequest(
    @JvmField val suppressedState: MutableStateRef<Any?>,
    @JvmField val channelState: MutableStateRef<Any?>,
    @JvmField val refreshingState: MutableStateRef<Any?>,
    @JvmField val focusRequester: FocusHandle,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val request = DelayedFocusRequest(suppressedState, channelState, refreshingState, focusRequester, completion)
        // The scope handed in is kept in the scope field, and it is cleared before the second
        // wait.
        request.scope = value
        return request
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as DelayedFocusRequest).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val refreshing = refreshingState
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                // Either condition ends the coroutine without touching refreshingState, so the
                // flag keeps whatever value it had before.
                if (StateFlags.isSet(suppressedState) || channelState.value == null) {
                    return Unit
                }
                refreshing.value = true
                label = 1
                // A 40 ms pause after raising the flag, before the focus is requested.
                if (SuspendCalls.delay(40L, this) === suspended) {
                    return suspended
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            2 -> {
                CoreUtils.throwOnFailure(result)
                refreshing.value = false
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Failures of the focus request are ignored.
        try {
            focusRequester.requestFocus()
        } catch (e: Throwable) {
            CoreUtils.failure(e)
        }
        scope = null
        // Label 2 makes the resume after this wait skip the focus request and go straight to
        // clearing the flag.
        label = 2
        // Keeps refreshing true for 500 ms after the focus request. On resume, branch 2 clears it.
        if (SuspendCalls.delay(500L, this) === suspended) {
            return suspended
        }
        refreshing.value = false
        return Unit
    }
}
