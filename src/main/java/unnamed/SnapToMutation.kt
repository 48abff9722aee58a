/*
 * Moves a seekable transition straight to a target state without animating. It stops running
 * animations, resets the fraction and frame time, and points both the transition and the state at
 * the target. It picks a code for resetAnimationFraction from how the target relates to the old
 * states, and only one case waits for composition before onTransitionEnd runs.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

class SnapToMutation(
    @JvmField val state: SeekableTransitionState,
    @JvmField val target: Any?,
    @JvmField val transition: Transition,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>
        return SnapToMutation(state, target, transition, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                state.endAllAnimations()
                state.lastFrameTimeNanos = Long.MIN_VALUE
                state.setFraction(0.0f)
                val current = state.currentState.value
                val isCurrent = target == current
                val targetState = state.targetState
                // The code is computed before targetState is overwritten. A target equal to the
                // current state gives -4, one equal only to the old target gives -5, and any other
                // value gives -3.
                val code =
                    if (isCurrent) {
                        -4.0f
                    } else if (target == targetState.value) {
                        -5.0f
                    } else {
                        -3.0f
                    }
                transition.updateTarget(target)
                transition.setPlayTimeNanos(0L)
                targetState.value = target
                state.setFraction(0.0f)
                state.setCurrentState(target)
                transition.resetAnimationFraction(code)
                // Only the -3 case waits on SeekableTransitionState.awaitComposition. The other cases
                // finish at once.
                if (code == -3.0f) {
                    label = 1
                    if (SeekableTransitionState.awaitComposition(state, this) === suspended) {
                        return suspended
                    }
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs on both paths: directly when no wait was needed, or after the composition wait
        // resumes.
        transition.onTransitionEnd()
        return Unit
    }
}
