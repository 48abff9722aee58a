// Stand-in for kotlinx.coroutines' sharing internals that LaunchSharing names (subscriptionCount,
// ChannelFlowTransformLatest, NopCollector, first { it > 0 }), over the real kotlinx.coroutines flows.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlin.coroutines.Continuation

/** The shared flow's subscriptionCount. */
interface SinkBase {
    fun subscriberState(): StateFlow<Int>
}

/** mapLatest's block: [transform] runs for each value; the completion is its suspend lambda's. */
class LatestEmitStep(@JvmField val transform: suspend (SharingCommand) -> Unit, completion: Continuation<Any?>?)

/** ChannelFlowTransformLatest: runs the step for each value, cancelling the run of the previous one. */
class LatestTransformStream(
    private val step: LatestEmitStep,
    private val source: Flow<SharingCommand>,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val overflow: BufferOverflow,
) {
    /** The same stream with the context added, and the capacity and overflow policy replaced. */
    fun fuse(context: CoroutineContext, capacity: Int, overflow: BufferOverflow) =
        LatestTransformStream(step, source, this.context + context, capacity, overflow)

    suspend fun handle(collector: FlowCollector<Any?>) =
        source.mapLatest { step.transform(it) }.buffer(capacity, overflow).flowOn(context).collect(collector)
}

/** NopCollector. */
object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** first { it > 0 }'s predicate: some subscriber is there. The arity and completion are its suspend lambda's. */
class SubscriberPredicate(@JvmField val arity: Int, completion: Continuation<Any?>?) {
    fun matches(count: Int) = count > 0
}

suspend fun awaitFirstMatching(counts: Flow<Int>, predicate: SubscriberPredicate): Int = counts.first { predicate.matches(it) }
