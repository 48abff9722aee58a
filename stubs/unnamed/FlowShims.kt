// Stand-in: kotlinx.coroutines.flow's terminal operators under the names the decompiled code uses; each hands on
// to the real one.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow.first(). */
object FlowCalls {
    suspend fun firstValue(flow: Flow<*>): Any? = flow.first()
}
