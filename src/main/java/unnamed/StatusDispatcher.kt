package unnamed

internal class StatusDispatcher(
    private val handler: ValueStream,
    private val observer: ValueSink,
    private val result: Any?
) {
    /**
     * Ordinal 0 starts the handler; 2 offers the result, or resets on NO_VALUE; others are
     * ignored.
     */
    suspend fun dispatch(status: StreamCommand) {
        when (status.ordinal) {
            0 -> handler.handle(observer)
            2 -> if (result === Sentinels.NO_VALUE) observer.reset() else observer.offer(result)
            else -> {}
        }
    }
}
