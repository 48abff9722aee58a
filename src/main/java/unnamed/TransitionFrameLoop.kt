/*
 * Runs a coroutine that awaits one frame after another from the context's frame clock for as long
 * as its scope stays active. Each frame gets a FrameTick built from transition and a duration
 * scale. The scale is read once from the coroutine context on first entry. It is kept in
 * durationScale along with scope, so a call resumed in stage 1 continues the loop with the same
 * values.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class TransitionFrameLoop(private val transition: CollectorSource, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {
    private var durationScale: Float = 0.0f
    private var stage: Int = 0
    /**
     * Holds the CoroutineScope given to create; invokeSuspend reads it on entry and stores it
     * again before each suspension.
     */
    private var scope: Any? = null

    override fun create(continuation: Continuation<Any?>, obj: Any?): Continuation<Any?> {
        val frameLoop = TransitionFrameLoop(this.transition, continuation)
        frameLoop.scope = obj
        return frameLoop
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? =
        (create(obj2 as Continuation<Any?>, obj as CoroutineScope) as TransitionFrameLoop).invokeSuspend(
            Unit
        )

    override fun invokeSuspend(obj: Any?): Any? {
        var scale: Float
        var coroutineScope: CoroutineScope
        when (this.stage) {
            0 -> {
                val startScope = this.scope as CoroutineScope
                scale = ContextScale.of(startScope.coroutineContext)
                coroutineScope = startScope
            }
            1 -> {
                scale = this.durationScale
                coroutineScope = this.scope as CoroutineScope
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Waits for one frame after another while the scope stays active.
        while (CommonUtils.isScopeActive(coroutineScope)) {
            // A new FrameTick is built for every frame, always with the same scale.
            val frameTick = FrameTick(this.transition, scale)
            this.scope = coroutineScope
            this.durationScale = scale
            // Saved before awaiting, so that a resume rebuilds scale and scope in the stage 1
            // branch.
            this.stage = 1
            if (
                InteropUtils.frameClock(context).awaitFrame(frameTick, this) ==
                    COROUTINE_SUSPENDED
            ) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached once the scope is found inactive between frames.
        return Unit
    }
}
