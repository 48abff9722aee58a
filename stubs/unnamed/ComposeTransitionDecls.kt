// Stand-in: Compose animation-core's SeekableTransitionState and Transition as SnapToMutation uses them, and the
// Recomposer pieces of the window recomposer's cleanup job; declarations only.
package unnamed

import android.view.View
import com.calnotro.tv.R
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * SeekableTransitionState: awaitComposition waits for the composition after a target change.
 */
abstract class SeekableTransitionState {
    abstract var lastFrameTimeNanos: Long
    abstract val currentState: MutableStateRef<Any?>
    abstract val targetState: MutableStateRef<Any?>

    abstract fun endAllAnimations()
    abstract fun setFraction(fraction: Float)
    abstract fun setCurrentState(state: Any?)
    abstract fun awaitComposition(completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun awaitComposition(state: SeekableTransitionState, completion: Continuation<Any?>): Any? = state.awaitComposition(completion)
    }
}

/** Transition. */
abstract class Transition {
    abstract fun updateTarget(target: Any?)
    abstract fun setPlayTimeNanos(playTimeNanos: Long)
    abstract fun resetAnimationFraction(fraction: Float)
    abstract fun onTransitionEnd()
}

/** SeekableTransitionState.seekTo's coroutineScope block: a new target replaces the old one, then the fraction is set. */
class SeekToScopeBlock(
    private val initial: Any?,
    private val target: Any?,
    private val state: SeekableTransitionState,
    private val transition: Transition,
    private val fraction: Float,
    completion: Continuation<Any?>?,
) : SuspendTask() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope): Any? {
        if (target != state.targetState.value) {
            transition.updateTarget(target)
            state.targetState.value = target
        }
        state.setFraction(fraction)
        return Unit
    }
}

/** Recomposer.State. */
enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** Recomposer. */
abstract class WindowRecomposer {
    abstract val state: Flow<Any?>
}

/** The recomposer-state predicate; kind 2 matches a recomposer that has shut down. */
class RecomposerStatePredicate(private val kind: Int, completion: Continuation<Any?>?) {
    fun matches(state: Any?): Boolean = state == RecomposerState.ShutDown
}

/** Flow.first(predicate), called with its continuation. */
object FlowFirst {
    @JvmStatic
    fun first(flow: Flow<Any?>, predicate: RecomposerStatePredicate, completion: Continuation<Any?>): Any? =
        (suspend { flow.first { predicate.matches(it) } }).startCoroutineUninterceptedOrReturn(completion)
}

/** View.compositionContext: the composition context tagged on a view. */
object ViewCompositionContext {
    @JvmStatic
    fun get(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}
