package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendRunner(
    @JvmField val action: SuspendFunction0,
    completion: Vi?,
) : T90(2, completion), dw {
    @JvmField
    var label: Int = 0

    override fun i(completion: Vi?, value: Any?): Vi = SuspendRunner(action, completion)

    override fun k(scope: Any?, completion: Any?): Any? =
        (i(completion as Vi, scope as Lj) as SuspendRunner).p(Unit)

    /**
     * Runs action once and discards its result. The label is set first so a resume lands in
     * branch 1.
     */
    override fun p(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                label = 1
                if (action.invoke(this) === suspended) {
                    return suspended
                }
            }

            1 -> CoreUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
