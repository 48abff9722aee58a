/*
 * Waits for the recomposer's state flow to produce a value matching RecomposerStatePredicate, then
 * detaches the recomposer from the root view. The same cleanup runs on three paths: a failure
 * while starting the wait, a failed resume, and normal completion. The tag is cleared only while
 * the view's context is still this recomposer, so a context installed since then is left alone.
 */
package unnamed

import android.view.View
import com.calnotro.tv.R
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs FlowFirst.first on recomposer.state. On completion or failure, it clears the view's
 * composition context tag, like a finally block.
 */
class WindowRecomposerCleanup(
    @JvmField val recomposer: WindowRecomposer,
    @JvmField val rootView: View,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), dw {
    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = WindowRecomposerCleanup(recomposer, rootView, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as WindowRecomposerCleanup).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        val context = recomposer
        val view = rootView
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                try {
                    // Label 1 is set inside the try, so a failure thrown by first itself also runs
                    // the cleanup before rethrowing.
                    label = 1
                    val outcome = FlowFirst.first(context.state, RecomposerStatePredicate(2, null), this)
                    // A result that is not a suspension is replaced by Unit, so only a real
                    // suspension returns early. The matched value is never used.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    if (ViewCompositionContext.get(view) === context) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
            }

            1 -> {
                try {
                    // On resume, a failure delivered from first is caught here, so the tag is
                    // cleared before the failure propagates.
                    CoreUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    if (ViewCompositionContext.get(view) === context) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Clears the view's composition context if it still points at this one.
        if (ViewCompositionContext.get(view) === context) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
        return unit
    }
}
