// Stand-in: Compose foundation names the small gesture, scroll and interaction bodies use (DefaultScrollableState,
// MutableInteractionSource, Interaction, detectTapGestures' pieces); declarations.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** DefaultScrollableState. */
abstract class DefaultScrollableState {
    @JvmField
    val isScrollingState = FlagState()
}

/** A boolean MutableState written through setValue. */
class FlagState {
    @Volatile
    var current = false
        private set

    fun setValue(value: Boolean) {
        current = value
    }
}

/** Interaction. */
interface Interaction

/** PointerInputScope. */
interface GestureSource {
    suspend fun awaitEachGesture(block: PressGestureBlock)
}

/** onPress: PressGestureScope.(Offset) -> Unit. */
interface PressCallback

/** PressGestureScopeImpl over the pointer input scope. */
class PressScope(@JvmField val input: GestureSource)

/** The per-gesture block of detectTapGestures, with its launch scope, callbacks and press scope. */
class PressGestureBlock(
    @JvmField val scope: CoroutineScope,
    @JvmField val onPress: PressCallback,
    @JvmField val onDoubleTap: IndexCallback,
    @JvmField val onLongPress: IndexCallback,
    @JvmField val onTap: IndexCallback,
    @JvmField val pressScope: PressScope,
    completion: Continuation<Any?>?,
)
