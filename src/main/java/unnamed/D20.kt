package unnamed

class D20(
    @JvmField val w: G20,
    @JvmField val x: Any?,
    @JvmField val y: ce0,
    completion: Vi?,
) : T90(1, completion), Zv {
    @JvmField
    var v: Int = 0

    override fun a(value: Any?): Any? {
        val completion = value as Vi
        return D20(w, x, y, completion).p(vg0.a)
    }

    override fun p(result: Any?): Any? {
        val suspended = Mj.COROUTINE_SUSPENDED
        val transition = y
        when (v) {
            0 -> {
                zP.r(result)
                val state = w
                state.z()
                state.l = Long.MIN_VALUE
                state.C(0.0f)
                val current = state.c.value
                val target = x
                val isCurrent = target == current
                val targetState = state.b
                // -4 means the target is already current, -5 means it is already the target state,
                // and -3 means anything else. This is worked out before targetState is overwritten
                // below.
                val code =
                    if (isCurrent) {
                        -4.0f
                    } else if (target == targetState.value) {
                        -5.0f
                    } else {
                        -3.0f
                    }
                transition.q(target)
                transition.o(0L)
                targetState.value = target
                state.C(0.0f)
                state.p(target)
                transition.j(code)
                // Only the -3 case waits on G20.x. The other cases finish at once.
                if (code == -3.0f) {
                    v = 1
                    if (G20.x(state, this) === suspended) {
                        return suspended
                    }
                }
            }

            1 -> zP.r(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs on both the direct path and the resumed path.
        transition.i()
        return vg0.a
    }
}
