/*
 * For each gesture from input, runs a PressGestureBlock built from the four callbacks, the
 * caller's coroutine scope and a new PressScope over the same input.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DetectTapGesturesBlock(
    private val input: GestureSource,
    private val onPress: PressCallback,
    private val onDoubleTap: IndexCallback,
    private val onLongPress: IndexCallback,
    private val onTap: IndexCallback,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        input.awaitEachGesture(
            PressGestureBlock(
                coroutineScope,
                onPress,
                onDoubleTap,
                onLongPress,
                onTap,
                PressScope(input),
                null
            )
        )
    }
}
