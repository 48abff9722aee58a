/*
 * Runs a one-step coroutine that asks the active session's data source for a channel's playback
 * data and returns whatever fetchChannelPlayback produces. The label field records the step, so a
 * resume after suspension skips the fetch and returns the delivered result.
 */
package unnamed

import com.calnotro.tv.data.model.LiveChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ChannelUrlResolver(
    @JvmField val channel: LiveChannel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), dw {
    @JvmField
    var label: Int = 0

    /**
     * Each start gets a fresh instance on the same channel; the scope value passed in is not kept.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = ChannelUrlResolver(channel, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as ChannelUrlResolver).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                // Needs ActiveSession.dataSource to be set. If it is null, this throws
                // NullPointerException.
                val repository = ActiveSession.dataSource!!
                // Set before the fetch so a resume enters branch 1, which checks the delivered
                // result for failure and then returns it as the outcome.
                label = 1
                outcome = (TvDataSource::fetchChannelPlayback as (TvDataSource, LiveChannel, Continuation<Any?>) -> Any?)(repository, channel, this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
