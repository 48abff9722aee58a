package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged

private class LaunchSharing(
    private val started: SharingStarted,
    private val upstream: ValueStream,
    private val shared: ValueSink,
    private val initialValue: Any?
) {
    suspend fun run() {
        when {
            // Runs the upstream at once, with no waiting on subscribers.
            started === SharingStarted.Eagerly -> upstream.handle(shared)
            started !== SharingStarted.Lazily -> {
                // Other policies turn the shared flow's subscriber state into commands for the
                // dispatcher.
                val commands = started.command((shared as SinkBase).subscriberState()).distinctUntilChanged()
                val step = StatusDispatcher(upstream, shared, initialValue)
                // Feeds each distinct command to the dispatcher
                LatestTransformStream(
                    LatestEmitStep({ command -> step.dispatch(command) }, null),
                    commands,
                    EmptyCoroutineContext,
                    -2,
                    BufferOverflow.SUSPEND,
                )
                    .fuse(EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
                    .handle(DiscardingCollector)
            }
            else -> {
                // Lazily suspends until the subscriber state matches, then runs the upstream
                // exactly once.
                awaitFirstMatching((shared as SinkBase).subscriberState(), SubscriberPredicate(2, null))
                upstream.handle(shared)
            }
        }
    }
}
