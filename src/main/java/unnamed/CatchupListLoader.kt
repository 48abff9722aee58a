/*
 * Fetches a list for one channel through dataSource, stores it in entriesOut and sets loadingOut
 * to false. It runs as a two-argument coroutine body: invoke builds a fresh instance through
 * create and starts invokeSuspend. The stage field tells a resumed call to read the fetched list
 * from its argument instead of fetching again. Neither output is written until a list, possibly
 * empty, is in hand.
 */
package unnamed

import com.calnotro.tv.data.model.LiveChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class CatchupListLoader(
    private val dataSource: TvDataSource,
    private val channel: LiveChannel,
    private val entriesOut: MutableStateRef<Any?>,
    private val loadingOut: MutableStateRef<Any?>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    /**
     * 0 before the fetch starts and 1 once it has been launched; any other value makes
     * invokeSuspend throw.
     */
    private var stage: Int = 0

    /**
     * Copies the captured inputs into a new instance bound to the given continuation; the owner
     * argument is not kept.
     */
    override fun create(value: Continuation<Any?>, owner: Any?): Continuation<Any?> =
        CatchupListLoader(dataSource, channel, entriesOut, loadingOut, value)

    /**
     * Each call runs on a new instance from create, so stage starts at 0 for that run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as CatchupListLoader).invokeSuspend(Unit)

    /**
     * Stage 0 starts the fetch on Dispatchers.IO. If it suspends, the coroutine resumes here in stage 1 with
     * the fetched list in o.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // Any failure while loading leaves an empty list behind.
        val loaded: Any? = when (stage) {
            0 -> try {
                // Set before the call so that a fetch that suspends resumes into the stage 1
                // branch.
                stage = 1
                val result = SeriesReturnPoint.runOn(Dispatchers.IO, CatchupFetchTask(dataSource, channel, null), this)
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
                result as List<*>
            } catch (e: Exception) {
                emptyList<Nothing>()
            }
            1 -> try {
                o as List<*>
            } catch (e: Exception) {
                emptyList<Nothing>()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only with a list in hand; a suspension returns earlier and leaves both outputs
        // untouched.
        entriesOut.value = loaded
        loadingOut.value = java.lang.Boolean.FALSE
        return Unit
    }
}
