// Stand-in: Compose animation-core's SeekableTransitionState (G20) and Transition (ce0) as D20 uses them, and the
// Recomposer pieces of the window recomposer's cleanup job (KX, fl0, FX, Lk0); declarations only.
package unnamed

import android.view.View
import com.calnotro.tv.R
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * SeekableTransitionState: z ends all animations, l is the last frame time, C sets the fraction, c and b are the
 * current and target state, p sets the current state, x waits for the composition after a target change.
 */
abstract class G20 {
    abstract var l: Long
    abstract val c: MutableStateRef<Any?>
    abstract val b: MutableStateRef<Any?>

    abstract fun z()
    abstract fun C(fraction: Float)
    abstract fun p(state: Any?)
    abstract fun awaitComposition(completion: Vi): Any?

    companion object {
        @JvmStatic
        fun x(state: G20, completion: Vi): Any? = state.awaitComposition(completion)
    }
}

/** Transition: q updates the target, o sets the play time, j resets the animation fraction, i ends the transition. */
abstract class ce0 {
    abstract fun q(target: Any?)
    abstract fun o(playTimeNanos: Long)
    abstract fun j(fraction: Float)
    abstract fun i()
}

/** SeekableTransitionState.seekTo's coroutineScope block: a new target replaces the old one, then the fraction is set. */
class B20(
    private val initial: Any?,
    private val target: Any?,
    private val state: G20,
    private val transition: ce0,
    private val fraction: Float,
    completion: Vi?,
) : SuspendTask() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope): Any? {
        if (target != state.b.value) {
            transition.q(target)
            state.b.value = target
        }
        state.C(fraction)
        return Unit
    }
}

/** Recomposer.State. */
enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** Recomposer: r is its state flow. */
abstract class KX {
    abstract val r: Flow<Any?>
}

/** The recomposer-state predicate; kind 2 matches a recomposer that has shut down. */
class FX(private val kind: Int, completion: Vi?) {
    fun matches(state: Any?): Boolean = state == RecomposerState.ShutDown
}

/** Flow.first(predicate), called with its continuation. */
object fl0 {
    @JvmStatic
    fun w(flow: Flow<Any?>, predicate: FX, completion: Vi): Any? =
        (suspend { flow.first { predicate.matches(it) } }).startCoroutineUninterceptedOrReturn(completion)
}

/** View.compositionContext: the composition context tagged on a view. */
object Lk0 {
    @JvmStatic
    fun b(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}
