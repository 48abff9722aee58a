// Stand-in: Compose foundation names the small gesture, scroll and interaction bodies use (DefaultScrollableState,
// ScrollScope, MutableInteractionSource, Interaction, detectTapGestures' pieces); declarations.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** DefaultScrollableState: d is isScrollingState. */
abstract class Mm {
    @JvmField
    val d = FlagState()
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

/** ScrollScope. */
interface H10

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
    completion: Vi?,
)

/** awaitEachGesture: the pointer input scope runs the block for each gesture. */
object Fk {
    suspend fun m(input: GestureSource, block: PressGestureBlock) = input.awaitEachGesture(block)
}
