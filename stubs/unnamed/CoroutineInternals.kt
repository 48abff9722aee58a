// Stand-in: kotlin.coroutines.jvm.internal's SuspendLambda and ContinuationImpl (internal in the stdlib, so Kotlin
// code cannot extend them) under the names the decompiled coroutine bodies use, with the intrinsics they call
// (COROUTINE_SUSPENDED, throwOnFailure, Unit, Function2), and the kotlinx.coroutines pieces named only by them.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * BaseContinuationImpl: each resume runs the body with the result (a failure arrives boxed as a Result), and
 * unless the body suspends again its outcome resumes the completion.
 */
abstract class ContinuationBase(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(if (result.isSuccess) result.getOrNull() else result)
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** SuspendLambda: a suspend lambda of [arity] parameters. */
abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<Any?>?) : ContinuationBase(completion)

/** Function2, whose invoke the obfuscated code also calls k: either name reaches the one an implementer writes. */
interface dw : (Any?, Any?) -> Any? {
    fun k(first: Any?, second: Any?): Any? = invoke(first, second)

    override fun invoke(first: Any?, second: Any?): Any? = k(first, second)
}

/** Function2 (a suspend lambda's invoke). */
interface BiCallback : SuspendFunction2

/** KotlinNothingValueException: a call typed Nothing returned. */
class KotlinNothingValueException : RuntimeException()

/** suspend () -> Unit, called with its continuation. */
interface SuspendFunction0 {
    fun invoke(completion: Continuation<Any?>): Any?
}

/** kotlinx.coroutines.flow.FlowCollector. */
interface O3 : dw

/** kotlinx.coroutines.flow.SharedFlow: collecting never completes. */
interface SharedFlow {
    fun collect(collector: O3, completion: Continuation<Any?>): Any?
}

interface Yz

/** A flow collected into a Yz; a is its collect with the default-arguments mask. */
abstract class qX {
    abstract fun collect(collector: Yz, completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun a(source: qX, collector: Yz, mask: Int, completion: Continuation<Any?>): Any? = source.collect(collector, completion)
    }
}

/** An unidentified suspend function called with its continuation. */
interface SuspendBody {
    fun execute(argument: Any?, completion: Continuation<Any?>): Any?
}
