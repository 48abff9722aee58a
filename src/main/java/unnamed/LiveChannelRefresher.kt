package unnamed

class LiveChannelRefresher(
    @JvmField val suppressedState: gN,
    @JvmField val channelState: gN,
    @JvmField val refreshingState: gN,
    @JvmField val action: Bu,
    completion: Vi?,
) : T90(2, completion), dw {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun i(completion: Vi?, value: Any?): Vi {
        val refresher = LiveChannelRefresher(suppressedState, channelState, refreshingState, action, completion)
        refresher.scope = value
        return refresher
    }

    override fun k(scope: Any?, completion: Any?): Any? =
        (i(completion as Vi, scope as Lj) as LiveChannelRefresher).p(vg0.a)

    override fun p(result: Any?): Any? {
        val suspended = Mj.COROUTINE_SUSPENDED
        val refreshing = refreshingState
        when (label) {
            0 -> {
                zP.r(result)
                // Skipped when suppressed or no channel is set. The refreshing flag is left as it
                // is.
                if (StateFlags.isSet(suppressedState) || channelState.value == null) {
                    return vg0.a
                }
                refreshing.value = true
                label = 1
                // A 40 ms pause after raising the flag, before the action runs.
                if (FB.y(40L, this) === suspended) {
                    return suspended
                }
            }

            1 -> zP.r(result)

            2 -> {
                zP.r(result)
                refreshing.value = false
                return vg0.a
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Failures of the action are ignored.
        try {
            action.b()
        } catch (e: Throwable) {
            zP.g(e)
        }
        // The stored scope is dropped before the 500 ms wait.
        scope = null
        label = 2
        // Keeps refreshing true for 500 ms after the action. On resume, branch 2 clears it.
        if (FB.y(500L, this) === suspended) {
            return suspended
        }
        refreshing.value = false
        return vg0.a
    }
}
