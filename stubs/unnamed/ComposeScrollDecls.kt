// Stand-in: Compose foundation's animated scroll to an item (LazyLayoutAnimateScrollScope and the lazy list
// state it drives, the ScrollScope it scrolls by, the AnimationScope of each frame, ItemFoundInScroll) and the
// Ref boxes its frame block captures.
package unnamed

import java.util.concurrent.CancellationException

/** Ref.FloatRef. */
class MutableFloat {
    @JvmField
    var value: Float = 0f
}

/** Ref.BooleanRef. */
class MutableFlag {
    @JvmField
    var value: Boolean = false
}

/** Ref.ObjectRef. */
class MutableHolder {
    @JvmField
    var value: Any? = null
}

/** A laid-out item: its index and its offset from the start of the viewport. */
class VisibleItem(@JvmField val index: Int, @JvmField val offset: Int)

class SwipeLayoutInfo(@JvmField val visibleItems: List<VisibleItem>)

/** LazyListState: its layout info and scrollToItem (snapToItem). */
interface SwipeListState {
    fun layoutInfo(): SwipeLayoutInfo

    fun scrollToItem(index: Int, scrollOffset: Int)
}

/** LazyLayoutAnimateScrollScope over a list state: the item count and calculateDistanceTo(index). */
abstract class SwipeSource(@JvmField val listState: SwipeListState) {
    abstract fun itemCount(): Int

    abstract fun positionAt(index: Int): Float
}

/** ScrollScope: snapOffset is scrollBy, returning the part of the delta consumed. */
interface Scroller {
    fun snapOffset(delta: Float): Float
}

/** AnimationScope of one frame: the animated value and cancelAnimation. */
abstract class DragScope(@JvmField val offsetState: MutableStateRef<*>) {
    abstract fun cancel()
}

/** AnimationState. */
interface AnimationData

/** ItemFoundInScroll: the item came into view at [position] pixels; [state] is the animation to continue. */
class SwipeFailure(@JvmField val position: Int, @JvmField val state: AnimationData?) : CancellationException()

object SwipeBounds {
    /** isItemVisible under the fragment's name: true while the item at [index] is laid out. */
    @JvmStatic
    fun isOutOfRange(source: SwipeSource, index: Int): Boolean =
        source.listState.layoutInfo().visibleItems.any { it.index == index }
}

object SwipeLogic {
    /** isOvershot: the first visible item has passed the target (index, then scroll offset) in the direction of travel. */
    @JvmStatic
    fun shouldSettle(forward: Boolean, source: SwipeSource, index: Int, scrollOffset: Int): Boolean {
        val first = source.listState.layoutInfo().visibleItems.firstOrNull() ?: return false
        val firstOffset = -first.offset
        return if (forward) first.index > index || (first.index == index && firstOffset > scrollOffset)
        else first.index < index || (first.index == index && firstOffset < scrollOffset)
    }
}

object ListUtil {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
