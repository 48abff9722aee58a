package unnamed

import com.calnotro.tv.data.model.LiveChannel

internal class ChannelListLoader(
    private val repository: TvDataSource,
    private val channel: LiveChannel,
    private val channelsOut: MutableStateRef<Any?>,
    private val loadingOut: MutableStateRef<Any?>,
    continuation: Vi?,
) : SuspendLambdaBase(2, continuation), dw {
    private var stage: Int = 0

    override fun create(value: Vi, owner: Any?): Vi =
        ChannelListLoader(repository, channel, channelsOut, loadingOut, value)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Vi, p1 as Lj) as ChannelListLoader).invokeSuspend(Unit)

    /**
     * Stage 0 starts the fetch on to.b. If it suspends, the coroutine resumes here in stage 1 with
     * the fetched list in o.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // Any failure while loading leaves an empty list behind.
        val loaded: Any? = when (stage) {
            0 -> try {
                // Stage is set before the call, so a resume takes branch 1 instead of starting the
                // fetch again.
                stage = 1
                val result = SeriesReturnPoint.runOn(to.b, ChannelFetchTask(repository, channel, null), this)
                if (result === Mj.COROUTINE_SUSPENDED) {
                    return result
                }
                result as List<*>
            } catch (e: Exception) {
                Pq.r
            }
            1 -> try {
                o as List<*>
            } catch (e: Exception) {
                Pq.r
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        channelsOut.value = loaded
        // Loading is cleared only after the list is published, on success and on failure alike.
        loadingOut.value = java.lang.Boolean.FALSE
        return Unit
    }
}
