package unnamed

import java.io.Serializable

/**
 * A left-nested chain: r is the rest of the chain and s is the newest element. The innermost r is
 * a single element, not a Cf.
 */
class Cf(
    element: Aj,
    left: Cj,
) : Cj,
    Serializable {
    @JvmField
    val r: Cj = left

    @JvmField
    val s: Aj = element

    /**
     * Folds the left side first, so elements are visited from innermost to outermost.
     */
    override fun G(
        initial: Any?,
        operation: dw,
    ): Any? =
        operation.k(
            r.G(initial, operation),
            s,
        )

    override fun L(
        context: Cj,
    ): Cj =
        if (context === Nq.r) {
            this
        } else {
            context.G(this, Bf(1)) as Cj
        }

    private fun contains(
        element: Aj,
    ): Boolean =
        f(
            element.getKey(),
        ) ==
            element

    private fun containsAll(
        context: Cf,
    ): Boolean {
        var cur = context
        while (true) {
            if (!contains(
                    cur.s,
                )
            ) {
                return false
            }
            val next = cur.r
            if (next !is Cf) {
                return contains(
                    next as Aj,
                )
            }
            cur = next
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost r and the outermost s both count. For example, Cf(a,
        // Cf(b, c)) has size 3.
        var size = 2
        while (true) {
            cur =
                cur.r as? Cf
                    ?: return size
            size++
        }
    }

    /**
     * The order of elements is ignored. Both chains need the same size, and every element of one
     * must be found in the other.
     */
    override fun equals(
        other: Any?,
    ): Boolean =
        this === other ||
            (
                other is Cf &&
                    other.size() == size() &&
                    other.containsAll(this)
            )

    override fun f(key: Bj): Aj? {
        var cur = this

        while (true) {
            cur.s.f(key)?.let { return it }
            val next = cur.r

            if (next is Cf) {
                cur = next
            } else {
                return next.f(key)
            }
        }
    }

    /**
     * A sum of element hashes, so chains with the same elements in any order hash alike.
     */
    override fun hashCode(): Int = r.hashCode() + s.hashCode()

    override fun toString(): String = Ft.B(StringBuilder("["), G("", Bf(0)) as String, ']')

    /**
     * If s holds the key, the rest is returned. If nothing was removed, this is returned. If only
     * s is left, s is returned alone.
     */
    override fun y(key: Bj): Cj {
        s.f(key)?.let { return r }
        val newLeft =
            r.y(
                key,
            )
        return when {
            newLeft === r -> this

            newLeft === Nq.r -> s

            else ->
                Cf(
                    s,
                    newLeft,
                )
        }
    }
}
