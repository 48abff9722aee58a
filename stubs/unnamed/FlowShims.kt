// Stand-in: kotlinx.coroutines names the decompiled code uses (the flow terminal operators); each hands on
// to the real one.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow.first(). */
object FlowCalls {
    suspend fun firstValue(flow: Flow<*>): Any? = flow.first()
}
