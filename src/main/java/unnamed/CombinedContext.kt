package unnamed

import java.io.Serializable

/**
 * A left-nested chain: left is the rest of the chain and element is the newest element. The
 * innermost left is a single element, not a CombinedContext.
 */
class CombinedContext(
    element: Aj,
    left: Cj,
) : Cj,
    Serializable {
    @JvmField
    val left: Cj = left

    @JvmField
    val element: Aj = element

    /**
     * Folds the left side first, so elements are visited from innermost to outermost.
     */
    override fun fold(
        initial: Any?,
        operation: dw,
    ): Any? =
        operation.k(
            left.fold(initial, operation),
            element,
        )

    override fun plus(
        context: Cj,
    ): Cj =
        if (context === EmptyChain) {
            this
        } else {
            context.fold(this, Bf(1)) as Cj
        }

    private fun contains(
        element: Aj,
    ): Boolean =
        get(
            element.getKey(),
        ) ==
            element

    private fun containsAll(
        context: CombinedContext,
    ): Boolean {
        var cur = context
        while (true) {
            if (!contains(
                    cur.element,
                )
            ) {
                return false
            }
            val next = cur.left
            if (next !is CombinedContext) {
                return contains(
                    next as Aj,
                )
            }
            cur = next
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost left and the outermost element both count. For example,
        // CombinedContext(a, CombinedContext(b, c)) has size 3.
        var size = 2
        while (true) {
            cur =
                cur.left as? CombinedContext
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
                other is CombinedContext &&
                    other.size() == size() &&
                    other.containsAll(this)
            )

    override fun get(key: Bj): Aj? {
        var cur = this

        while (true) {
            cur.element.get(key)?.let { return it }
            val next = cur.left

            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * A sum of element hashes, so chains with the same elements in any order hash alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = Ft.B(StringBuilder("["), fold("", Bf(0)) as String, ']')

    /**
     * If element holds the key, the rest is returned. If nothing was removed, this is returned. If
     * only element is left, element is returned alone.
     */
    override fun minusKey(key: Bj): Cj {
        element.get(key)?.let { return left }
        val newLeft =
            left.minusKey(
                key,
            )
        return when {
            newLeft === left -> this

            newLeft === EmptyChain -> element

            else ->
                CombinedContext(
                    element,
                    newLeft,
                )
        }
    }
}
