package unnamed

class DX(
    @JvmField var b: ih?,
) {
    @JvmField
    var a: Int = 0

    @JvmField
    var c: U1? = null

    @JvmField
    var d: dw? = null

    @JvmField
    var e: Int = 0

    @JvmField
    var f: TM? = null

    @JvmField
    var g: ZM<Any?, Any?>? = null

    /**
     * True only when b is set, c is set and c.a() returns true.
     */
    fun b(): Boolean {
        val owner = b
        var valid = false
        if (owner != null) {
            val anchor = c
            if (anchor != null && anchor.a()) {
                valid = true
            }
        }
        return valid
    }

    /**
     * Returns 1 when b is null or b.q returns 0.
     */
    fun c(value: Any?): Int {
        val owner = b
        if (owner != null) {
            val outcome = owner.q(this, value)
            if (outcome != 0) {
                return outcome
            }
        }
        return 1
    }

    /**
     * Calls b.x() before clearing b, f and g.
     */
    fun d() {
        b?.x()
        b = null
        f = null
        g = null
    }

    fun e(dirty: Boolean) {
        // Sets or clears only bit 0x20 (32). Other bits stay as they are.
        a = if (dirty) a or 0x20 else a and 0x20.inv()
    }

    fun f(block: dw?) {
        d = block
    }

    companion object {
        @JvmStatic
        fun a(
            state: Fn,
            values: ZM<Any?, Any?>,
        ): Boolean = !(
            (state.t ?: RO.J).e(
                state.l().f,
                values.e(state),
            )
        )
    }
}
