/*
 * Runs as a two-state suspend lambda. invoke builds a fresh copy for the given scope and calls
 * invokeSuspend. At label 0 it starts OffsetAnimator.animateTo; at label 1 it only rethrows a
 * failed outcome.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the offset in animatable to the packed position using offsetSpec, and finishes once the
 * animation returns.
 */
class AnimateOffsetCoroutine  (val animatable: OffsetAnimator, val position: Long, completion: Continuation<Any?>) : SuspendLambda(2, completion), BiCallback {
    /**
     * 0 before the animation starts and 1 once animateTo has been called; a resume with any other
     * value throws.
     */
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return AnimateOffsetCoroutine(animatable, position, completion)
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScope
        return (create(second as Continuation<Any?>, scope) as AnimateOffsetCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(outcome)
        } else {
            CoreUtils.throwOnFailure(outcome)
            // position holds a packed offset, wrapped here so animateTo gets it as its target
            // value.
            val targetOffset = PackedOffset(position)
            val spec = MotionSpecs.offsetSpec
            this.label = 1
            // A direct return from animateTo completes the lambda at once; otherwise it finishes
            // when the continuation is resumed with label 1.
            if (OffsetAnimator.animateTo(animatable, targetOffset, spec, null, this, 12) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
