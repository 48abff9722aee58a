// Stand-in: Kotlin standard library internals that the decompiled code names directly
// (kotlin.collections.EmptySet/EmptyList/EmptyMap, kotlin.jvm.internal.Intrinsics); each one hands on to the stdlib.
package unnamed

object EmptySet : Set<Any?> by emptySet()

object EmptyList : List<Any?> by emptyList()

object EmptyMap : Map<Any?, Any?> by emptyMap()
