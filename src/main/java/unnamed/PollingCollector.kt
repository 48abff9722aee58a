package unnamed

internal class PollingCollector(private val source: CollectorSource, continuation: Vi?) :
    SuspendLambdaBase(2, continuation),
    dw {
    private var scale: Float = 0.0f
    private var stage: Int = 0
    private var scope: Any? = null

    override fun create(continuation: Vi, obj: Any?): Vi {
        val collector = PollingCollector(this.source, continuation)
        collector.scope = obj
        return collector
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? =
        (create(obj2 as Vi, obj as Lj) as PollingCollector).invokeSuspend(
            Unit
        )

    /**
     * Stage 0 reads the scale from the context once. Stage 1 restores it from the field, so it
     * survives suspension.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        var f: Float
        var coroutineScope: Lj
        when (this.stage) {
            0 -> {
                val startScope = this.scope as Lj
                f = ContextScale.of(startScope.n())
                coroutineScope = startScope
            }
            1 -> {
                f = this.scale
                coroutineScope = this.scope as Lj
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Waits for one frame after another while the scope stays active.
        while (CommonUtils.isScopeActive(coroutineScope)) {
            val frameTick = FrameTick(this.source, f)
            // Scope, scale and stage are saved before awaitFrame, so a resume continues the loop
            // with the same values.
            this.scope = coroutineScope
            this.scale = f
            this.stage = 1
            if (
                InteropUtils.frameClock(context).awaitFrame(frameTick, this) ==
                    Mj.COROUTINE_SUSPENDED
            ) {
                return Mj.COROUTINE_SUSPENDED
            }
        }
        // Reached only once the scope is no longer active.
        return Unit
    }
}
