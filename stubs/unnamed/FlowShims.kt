// Stand-in: kotlinx.coroutines names the decompiled code uses (the flow terminal operators, Dispatchers); each hands on
// to the real one.
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow.first(). */
object FlowCalls {
    suspend fun firstValue(flow: Flow<*>): Any? = flow.first()
}

/** kotlinx.coroutines.Dispatchers under the name R8 gave it: b is Dispatchers.IO. */
object to {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}
