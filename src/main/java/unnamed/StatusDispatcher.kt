package unnamed

import kotlinx.coroutines.flow.SharingCommand

internal class StatusDispatcher(
    private val upstream: ValueStream,
    private val shared: ValueSink,
    private val initialValue: Any?
) {
    /**
     * START starts collecting the upstream; STOP_AND_RESET_REPLAY_CACHE offers the initial value, or resets on
     * NO_VALUE; others are ignored.
     */
    suspend fun dispatch(command: SharingCommand) {
        when (command) {
            SharingCommand.START -> upstream.handle(shared)
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if (initialValue === Sentinels.NO_VALUE) shared.reset() else shared.offer(initialValue)
            else -> {}
        }
    }
}
