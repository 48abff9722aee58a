/*
 * Holds isScrollingState true only while block runs, resetting it in finally even if block throws
 * or is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

suspend fun busyStateRunner(state: DefaultScrollableState, block: suspend (ScrollScope) -> Unit, value: ScrollScope) {
    state.isScrollingState.setValue(true)
    try {
        block(value)
    } finally {
        state.isScrollingState.setValue(false)
    }
}
