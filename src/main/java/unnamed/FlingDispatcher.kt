package unnamed

private class FlingDispatcher(private val owner: TimeOwner) {

    /**
     * Returns the total consumed. Example: input 100, pre-fling 20, left 30, post-scroll 10 gives
     * 80.
     */
    suspend fun calculate(input: PackedVelocity): PackedVelocity {
        val available = input - owner.dispatcher.dispatchPreFling(input)
        val left = owner.measure(available)
        val postConsumed = owner.dispatcher.dispatchPostFling(available - left, left)
        return input - (left - postConsumed)
    }
}
