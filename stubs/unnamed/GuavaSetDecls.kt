// Stand-in: Guava's UnmodifiableIterator and Iterators.singletonIterator, as SingleElementSet names them
// (ImmutableSet is ImmutableBase.java, a Java class so that its subclasses override size()).
package unnamed

/** UnmodifiableIterator. */
abstract class ReadOnlyIterator : Iterator<Any?>

/** Iterators.singletonIterator: [value] once. */
class SingletonIterator(private val value: Any?) : ReadOnlyIterator() {
    private var done = false

    override fun hasNext(): Boolean = !done

    override fun next(): Any? {
        if (done) throw NoSuchElementException()
        done = true
        return value
    }
}
