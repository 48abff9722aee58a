// Stand-in: names only small decompiled coroutine bodies use: kotlinx.coroutines' sharing (the
// upstream flow and the shared flow it fills, NO_VALUE), and unidentified owners, events and loader blocks.
package unnamed

import kotlin.coroutines.Continuation

/** The upstream flow of shareIn/stateIn; handle is its collect into the shared flow. */
interface ValueStream {
    suspend fun handle(sink: ValueSink)
}

/** MutableSharedFlow as sharing fills it: reset = resetReplayCache, offer = tryEmit. */
interface ValueSink {
    fun reset()

    fun offer(value: Any?): Boolean
}

object Sentinels {
    /** The "no initial value" symbol. */
    @JvmField
    val NO_VALUE = Any()
    @JvmField val EMPTY: Sentinel = ComposerSentinels.EMPTY
}

interface Event

interface Owner {
    val onEvent: ((Event) -> Unit)?
}

interface Source {
    suspend fun collect(collector: RepositoryCollector)
}

interface Repository

/** Collects a source into a repository; the second argument is its completion. */
class RepositoryCollector(@JvmField val repository: Repository, completion: Continuation<Any?>?)

interface HandlerBlock {
    suspend fun handle(source: Source)
}

/** A suspend block over a source and its handler; the third argument is its completion. */
class LoaderBlock(@JvmField val source: Source, @JvmField val handler: HandlerBlock, completion: Continuation<Any?>?)

/** Runs the block: its handler over its source. */
suspend fun suspendAndRun(block: LoaderBlock) = block.handler.handle(block.source)
