package unnamed

private class ActionRunner(
    private val mode: StartPolicy,
    private val action: ValueStream,
    private val target: ValueSink,
    private val argument: Any?
) {
    suspend fun run() {
        when {
            // Runs the action at once, with no waiting on subscribers.
            mode === StartPolicies.immediate -> action.handle(target)
            mode !== StartPolicies.deferred -> {
                // Other policies turn the target's subscriber state into commands for the
                // dispatcher.
                val commands = distinctValues(mode.commands((target as SinkBase).subscriberState()))
                val step = StatusDispatcher(action, target, argument)
                // Feeds each distinct command to the dispatcher
                LatestTransformStream(
                    LatestEmitStep({ command -> step.dispatch(command) }, null),
                    commands,
                    EmptyContext,
                    -2,
                    OverflowPolicy.SUSPEND,
                )
                    .fuse(EmptyContext, 0, OverflowPolicy.SUSPEND)
                    .handle(DiscardingCollector)
            }
            else -> {
                // Deferred suspends until the subscriber state matches, then runs the action
                // exactly once.
                awaitFirstMatching((target as SinkBase).subscriberState(), SubscriberPredicate(2, null))
                action.handle(target)
            }
        }
    }
}
