package unnamed

private class FlingDispatcher(private val owner: ScrollingLogic) {

    /**
     * Returns the total consumed. Example: velocity 100, pre-fling 20, left 30, post-scroll 10
     * gives 80.
     */
    suspend fun fling(velocity: PackedVelocity): PackedVelocity {
        val available = velocity - owner.dispatcher.dispatchPreFling(velocity)
        val left = owner.doFlingAnimation(available)
        val postConsumed = owner.dispatcher.dispatchPostFling(available - left, left)
        return velocity - (left - postConsumed)
    }
}
