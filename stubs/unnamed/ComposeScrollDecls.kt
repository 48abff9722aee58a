// Stand-in: Compose foundation's animated scroll to an item (LazyLayoutAnimateScrollScope and the lazy list
// state it drives, the ScrollScope it scrolls by, the AnimationScope of each frame, ItemFoundInScroll).
package unnamed

import java.util.concurrent.CancellationException

/** A laid-out item: its index and its offset from the start of the viewport. */
class VisibleItem(@JvmField val index: Int, @JvmField val offset: Int)

class LazyListLayoutInfo(@JvmField val visibleItems: List<VisibleItem>)

/** LazyListState: its layout info and scrollToItem (snapToItem). */
interface LazyListState {
    fun layoutInfo(): LazyListLayoutInfo

    fun scrollToItem(index: Int, scrollOffset: Int)
}

/** LazyLayoutAnimateScrollScope over a list state. */
abstract class LazyLayoutAnimateScrollScope(@JvmField val listState: LazyListState) {
    abstract fun itemCount(): Int

    abstract fun calculateDistanceTo(index: Int): Float
}

/** ScrollScope: scrollBy returns the part of the delta consumed. */
interface Scroller {
    fun scrollBy(delta: Float): Float
}

/** AnimationScope of one frame: the animated value and cancelAnimation. */
abstract class AnimationScope(@JvmField val valueState: MutableStateRef<*>) {
    abstract fun cancelAnimation()
}

/** AnimationState. */
interface AnimationState

/** ItemFoundInScroll: the item came into view at [itemOffset] pixels; [previousAnimation] is the animation to continue. */
class ItemFoundInScroll(@JvmField val itemOffset: Int, @JvmField val previousAnimation: AnimationState?) : CancellationException()

object ItemVisibility {
    /** True while the item at [index] is laid out. */
    @JvmStatic
    fun isItemVisible(source: LazyLayoutAnimateScrollScope, index: Int): Boolean =
        source.listState.layoutInfo().visibleItems.any { it.index == index }
}

object Overshoot {
    /** The first visible item has passed the target (index, then scroll offset) in the direction of travel. */
    @JvmStatic
    fun isOvershot(forward: Boolean, source: LazyLayoutAnimateScrollScope, index: Int, scrollOffset: Int): Boolean {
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
