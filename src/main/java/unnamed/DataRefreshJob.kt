package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DataRefreshJob(
    private val input: GestureSource,
    private val onPress: PressCallback,
    private val primaryCallback: IndexCallback,
    private val secondaryCallback: IndexCallback,
    private val tertiaryCallback: IndexCallback,
) {
    /**
     * Builds a new PressGestureBlock on each call, bound to the caller's coroutineScope and a
     * PressScope over input.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        Fk.m(
            input, PressGestureBlock(
                coroutineScope,
                onPress,
                primaryCallback,
                secondaryCallback,
                tertiaryCallback,
                PressScope(input),
                null
            )
        )
    }
}
