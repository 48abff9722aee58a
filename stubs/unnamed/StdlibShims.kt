// Stand-in: Kotlin standard library internals that the decompiled code names directly
// (kotlin.collections.EmptySet/EmptyList/EmptyMap, kotlin.jvm.internal.Intrinsics); each one hands on to the stdlib.
package unnamed

object EmptySet : Set<Any?> by emptySet()

object EmptyList : List<Any?> by emptyList()

object EmptyMap : Map<Any?, Any?> by emptyMap()

/** kotlin.jvm.internal.Intrinsics.areEqual. */
object Objects2 {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

/** The data-class hashCode step R8 outlined: add the field's hash, then multiply. */
object HashUtil {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
