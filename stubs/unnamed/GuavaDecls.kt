// Stand-in: the Guava pieces bundled in Media3 that the fragments name (ImmutableList and its builder,
// Ordering's natural, reversed, onResultOf and compound comparators, Preconditions.checkArgument).
package unnamed

/** ImmutableList: a list fixed at construction. */
open class FrozenList(items: Collection<Any?>) : AbstractList<Any?>() {
    private val items: List<Any?> = ArrayList(items)

    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]

    companion object {
        @JvmStatic
        fun empty(): FrozenList = FrozenList(emptyList())

        @JvmStatic
        fun of(element: Any?): FrozenList = FrozenList(listOf(element))

        @JvmStatic
        fun sortedCopy(comparator: Comparator<Any?>, items: Collection<Any?>): ArrayBackedFrozenList =
            ArrayBackedFrozenList(items.sortedWith(comparator))

        @JvmStatic
        fun builder(): FrozenListBuilder = FrozenListBuilder()
    }
}

/** RegularImmutableList. */
class ArrayBackedFrozenList(items: Collection<Any?>) : FrozenList(items)

/** ImmutableList.Builder. */
class FrozenListBuilder {
    private val items = ArrayList<Any?>()

    fun addAll(more: Iterable<Any?>): FrozenListBuilder {
        items.addAll(more)
        return this
    }

    fun build(): FrozenList = FrozenList(items)
}

/** Ordering.natural(). */
object NaturalComparator : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = (a as Comparable<Any?>).compareTo(b)
}

/** Ordering.natural().reverse(). */
object ReversedNaturalComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = NaturalComparator.compare(b, a)
}

/** Ordering.onResultOf: compares the keys that [selector] takes from both sides. */
class KeyedComparator(private val selector: (Any?) -> Any?, private val order: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = order.compare(selector(a), selector(b))
}

/** Ordering.compound: [second] decides where [first] finds the two equal. */
class CompoundComparator(private val first: Comparator<Any?>, private val second: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = first.compare(a, b).let { if (it != 0) it else second.compare(a, b) }
}

/** Preconditions. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
