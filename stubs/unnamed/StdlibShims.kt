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

/** kotlin.jvm.internal.Intrinsics, and the delegated-property setter the code calls on a state. */
object InternalUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun checkNotNull(value: Any?) { if (value == null) throw NullPointerException() }
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
    @JvmStatic fun checkNotNull(value: Any?, name: String) { if (value == null) throw NullPointerException("$name must not be null") }
    @JvmStatic fun checkParameter(value: Any?, name: String) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
    @JvmStatic fun checkExpressionValue(value: Any?, expression: String) { if (value == null) throw NullPointerException("$expression must not be null") }
    @JvmStatic fun setFlag(state: MutableStateRef<Boolean>, value: Boolean) { state.value = value }
}

/** kotlin.Unit under the names the decompiled code reads it by. */
object UnitValue {
    @JvmField val INSTANCE = kotlin.Unit
}

object VoidResult {
    @JvmField val INSTANCE = kotlin.Unit
}

/** kotlin.Result's failure box, as ResultKt.createFailure makes it. */
class ResultFailure(@JvmField val exception: Throwable)

/** ResultKt.createFailure, and the app lookup the decompiled code reaches through the same facade. */
object CoreUtils {
    @JvmStatic fun failure(exception: Throwable): Any = ResultFailure(exception)
    @JvmStatic fun getApp(): com.calnotro.tv.PulseApp = com.calnotro.tv.PulseApp.instance
}

/** StringsKt.isBlank. */
object StringChecks {
    @JvmStatic fun isBlank(value: CharSequence): Boolean = value.isBlank()
}

/** kotlin.collections.EmptyList, as the decompiled code names it. */
object Pq {
    @JvmField val r: List<Nothing> = emptyList()
}

/** kotlinx's withContext(context, block) called with its continuation. */
object CloseUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runOn(context: kotlin.coroutines.CoroutineContext, block: Any, completion: kotlin.coroutines.Continuation<*>): Any? {
        val withContext: suspend (kotlin.coroutines.CoroutineContext, suspend kotlinx.coroutines.CoroutineScope.() -> Any?) -> Any? =
            { c, b -> kotlinx.coroutines.withContext(c, b) }
        return (withContext as (Any?, Any?, Any?) -> Any?).invoke(context, block, completion)
    }
}

/** kotlin.collections.EmptyList under its Java-visible name. */
class NoItemsList private constructor() {
    companion object {
        @JvmField val INSTANCE: List<Any?> = emptyList()
    }
}
