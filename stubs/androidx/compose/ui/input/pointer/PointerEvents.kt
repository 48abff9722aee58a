// Stand-in: Compose ui's pointer input (androidx.compose.ui.input.pointer): the changes of one pointer event
// and the scope a gesture detector awaits them in.
package androidx.compose.ui.input.pointer

/** One pointer's state in an event. */
class PointerInputChange(val id: Long, val uptimeMillis: Long, val pressed: Boolean) {
    var isConsumed: Boolean = false
}

class PointerEvent(val changes: List<PointerInputChange>)

interface AwaitPointerEventScope {
    suspend fun awaitPointerEvent(): PointerEvent
}
