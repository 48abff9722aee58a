package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class PressTracker(
    private val handler: PressHandler,
) {
    // Notifies the handler when the first pointer goes down and again once it is released
    suspend fun AwaitPointerEventScope.invoke() {
        // Sees the press even when another handler already consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        handler.onPress()
        // Ends once the tracked pointer is released or missing from the event.
        while (awaitPointerEvent().changes.any { it.id == down.id && it.pressed }) {
        }
        handler.onRelease()
    }
}
