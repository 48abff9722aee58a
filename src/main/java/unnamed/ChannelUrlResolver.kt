package unnamed

import com.calnotro.tv.data.model.LiveChannel

class ChannelUrlResolver(
    @JvmField val channel: LiveChannel,
    completion: Vi?,
) : T90(2, completion), dw {
    @JvmField
    var label: Int = 0

    override fun i(completion: Vi?, value: Any?): Vi = ChannelUrlResolver(channel, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (i(completion as Vi, scope as Lj) as ChannelUrlResolver).p(vg0.a)

    override fun p(result: Any?): Any? {
        val suspended = Mj.COROUTINE_SUSPENDED
        // Starts as the delivered result, so a resume at label 1 returns the repository's value.
        var outcome = result
        when (label) {
            0 -> {
                zP.r(result)
                // Needs ActiveSession.dataSource to be set. If it is null, this throws
                // NullPointerException.
                val repository = ActiveSession.dataSource!!
                label = 1
                outcome = (TvDataSource::fetchChannelPlayback as (TvDataSource, LiveChannel, Vi) -> Any?)(repository, channel, this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> zP.r(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Returns the repository's value directly, or the value delivered on resume.
        return outcome
    }
}
