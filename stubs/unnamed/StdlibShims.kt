// Stand-in: Kotlin standard library internals that the decompiled code names directly
// (kotlin.collections.EmptySet/EmptyList/EmptyMap, kotlin.jvm.internal.Intrinsics); each one hands on to the stdlib.
package unnamed

object EmptySet : Set<Any?> by emptySet()

object EmptyList : List<Any?> by emptyList()

object EmptyMap : Map<Any?, Any?> by emptyMap()

/** kotlin's checkNotNull(value), which Java cannot call (it is inline only). */
object Preconditions {
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw IllegalStateException("Required value was null.")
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
    @JvmStatic fun checkNotNull(value: Any?) { if (value == null) throw NullPointerException() }
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
    @JvmStatic fun checkNotNull(value: Any?, name: String) { if (value == null) throw NullPointerException("$name must not be null") }
    @JvmStatic fun checkParameter(value: Any?, name: String) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
    @JvmStatic fun checkExpressionValue(value: Any?, expression: String) { if (value == null) throw NullPointerException("$expression must not be null") }
    @JvmStatic fun setFlag(state: MutableStateRef<Boolean>, value: Boolean) { state.value = value }
    /** Compose's Matrix.invertTo: inverts a 4x4 matrix into [dest]; false (dest untouched) when singular. */
    @JvmStatic fun invert(matrix: FloatArray, dest: FloatArray): Boolean {
        val a = Array(4) { r -> DoubleArray(8) { c -> if (c < 4) matrix[c * 4 + r].toDouble() else if (c - 4 == r) 1.0 else 0.0 } }
        for (col in 0 until 4) {
            val pivot = (col until 4).maxByOrNull { kotlin.math.abs(a[it][col]) }!!
            if (kotlin.math.abs(a[pivot][col]) < 1e-12) return false
            a[col] = a[pivot].also { a[pivot] = a[col] }
            val p = a[col][col]
            for (c in 0 until 8) a[col][c] /= p
            for (r in 0 until 4) if (r != col) { val f = a[r][col]; for (c in 0 until 8) a[r][c] -= f * a[col][c] }
        }
        for (r in 0 until 4) for (c in 0 until 4) dest[c * 4 + r] = a[r][c + 4].toFloat()
        return true
    }
}

/** kotlin.Result's failure box, as ResultKt.createFailure makes it. */
class ResultFailure(@JvmField val exception: Throwable)

/** ResultKt.createFailure, and the app lookup the decompiled code reaches through the same facade. */
object CoreUtils {
    @JvmStatic fun failure(exception: Throwable): Any = ResultFailure(exception)
    @JvmStatic fun getApp(): com.calnotro.tv.PulseApp = com.calnotro.tv.PulseApp.instance
    /** ResultKt.throwOnFailure: rethrows a failure a continuation was resumed with or [failure] made. */
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result<*>) result.getOrThrow()
        if (result is ResultFailure) throw result.exception
    }
}

/** StringsKt.isBlank. */
object StringChecks {
    @JvmStatic fun isBlank(value: CharSequence): Boolean = value.isBlank()
}

