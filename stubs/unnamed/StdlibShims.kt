// Stand-in: Kotlin standard library internals that the decompiled code names directly
// (kotlin.collections.EmptySet/EmptyList/EmptyMap, kotlin.jvm.internal.Intrinsics); each one hands on to the stdlib.
package unnamed

object EmptySet : Set<Any?> by emptySet()

object EmptyList : List<Any?> by emptyList()

object EmptyMap : Map<Any?, Any?> by emptyMap()

/** kotlin.jvm.internal.Intrinsics. */
object Objects2 {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun throwUninitializedPropertyAccessException(name: String) {
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }
}

/** R8's outlined step of a data class's hashCode: (hash + value.hashCode()) * multiplier. */
object HashUtil {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}

/** kotlin.collections.toSet. */
object CollectionCalls {
    fun <T> seal(items: Iterable<T>): Set<T> = items.toSet()
}
