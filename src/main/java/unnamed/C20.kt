package unnamed

class C20(
    @JvmField val w: Any?,
    @JvmField val x: Any?,
    @JvmField val y: G20,
    @JvmField val z: ce0,
    @JvmField val A: Float,
    completion: Vi?,
) : T90(1, completion), Zv {
    @JvmField
    var v: Int = 0

    override fun a(value: Any?): Any? {
        val completion = value as Vi
        // Each call gets a new instance with its own label at 0, so this object's state is never
        // reused.
        return C20(w, x, y, z, A, completion).p(vg0.a)
    }

    /**
     * Sets the label before calling YJ.C, so a resumed call lands in branch 1 and does not start
     * the block again.
     */
    override fun p(result: Any?): Any? {
        val suspended = Mj.COROUTINE_SUSPENDED
        when (v) {
            0 -> {
                zP.r(result)
                val block = B20(w, x, y, z, A, null)
                v = 1
                if (YJ.C(block, this) === suspended) {
                    return suspended
                }
            }

            1 -> zP.r(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return vg0.a
    }
}
