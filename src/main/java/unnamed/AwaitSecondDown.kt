package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Always reads at least once and returns the first down reaching the threshold, e.g. 100 gives
 * 140 or later.
 */
internal suspend fun AwaitPointerEventScope.awaitSecondDown(previous: PointerDown): PointerDown {
    // Only a down at least 40 past the given one ends the wait
    val threshold = 40L + previous.uptimeMillis
    var current: PointerDown
    do {
        current = PointerDownReader.read(this)
    } while (current.uptimeMillis < threshold)
    return current
}
