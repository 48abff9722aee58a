package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendedCollector(
    @JvmField val flow: SharedFlow,
    sink: O3,
    completion: Vi?,
) : T90(2, completion), dw {
    @JvmField
    var label: Int = 0

    @JvmField
    val sink: dw = sink

    override fun i(completion: Vi?, value: Any?): Vi = SuspendedCollector(flow, sink as O3, completion)

    /**
     * Always reports COROUTINE_SUSPENDED, whatever p returns.
     */
    override fun k(scope: Any?, completion: Any?): Any? {
        (i(completion as Vi, scope as Lj) as SuspendedCollector).p(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun p(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(result)
            // Collecting never completes normally.
            throw KotlinNothingValueException()
        }
        CoreUtils.throwOnFailure(result)
        // Set before collecting starts. flow.collect's return value is ignored, and p always reports
        // suspended.
        label = 1
        flow.collect(sink as O3, this)
        return suspended
    }
}
