package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * One animation frame toward item index. It clamps the value on the target's side, applies the delta
 * only if the scroll scope takes all of it, and then settles or fails.
 */
public final class AnimateScrollToItemStep extends kotlin.jvm.internal.Lambda<Object> implements IndexCallback {
    public final LazyLayoutAnimateScrollScope source;
    public final int index;
    public final float target;
    public final Ref.FloatRef previousValue;
    public final Scroller scroller;
    public final Ref.BooleanRef loop;
    public final boolean forward;
    public final float boundDistance;
    public final SerializableInt loops;
    public final int numOfItemsForTeleport;
    public final int scrollOffset;
    public final Ref.ObjectRef animation;

    public AnimateScrollToItemStep(LazyLayoutAnimateScrollScope source, int index, float target, Ref.FloatRef previousValue, Scroller scroller, Ref.BooleanRef loop, boolean forward, float boundDistance, SerializableInt loops, int scrollOffset, Ref.ObjectRef animation) {
        super(1);
        this.source = source;
        this.index = index;
        this.target = target;
        this.previousValue = previousValue;
        this.scroller = scroller;
        this.loop = loop;
        this.forward = forward;
        this.boundDistance = boundDistance;
        this.loops = loops;
        // numOfItemsForTeleport is always 100, since no constructor argument sets it.
        this.numOfItemsForTeleport = 100;
        this.scrollOffset = scrollOffset;
        this.animation = animation;
    }

    @Override
    public final Object invoke(Object obj) {
        float clamped;
        AnimationScope animationScope = (AnimationScope) obj;
        LazyLayoutAnimateScrollScope source = this.source;
        int index = this.index;
        Scroller scroller = this.scroller;
        Ref.FloatRef previousValue = this.previousValue;
        Ref.BooleanRef loop = this.loop;
        if (!ItemVisibility.isItemVisible(source, index)) {
            float target = this.target;
            // A positive target caps the value at or below it, and otherwise at or above it,
            // so the value never passes the target in the scroll direction.
            if (target > 0.0f) {
                clamped = MathUtil.coerceAtMost(((Number) animationScope.valueState.getValue()).floatValue(), target);
            } else {
                clamped = MathUtil.coerceAtLeast(((Number) animationScope.valueState.getValue()).floatValue(), target);
            }
            // Only the change since the last applied value is passed on, and previousValue
            // accumulates what was applied.
            float delta = clamped - previousValue.element;
            float consumed = scroller.scrollBy(delta);
            boolean itemVisible = ItemVisibility.isItemVisible(source, index);
            int scrollOffset = this.scrollOffset;
            boolean forward = this.forward;
            if (!itemVisible && !Overshoot.isOvershot(forward, source, index, scrollOffset)) {
                // If the scroller consumes a different amount than the delta, the animation is
                // cancelled, the loop cleared and the step ends.
                if (delta == consumed) {
                    previousValue.element += delta;
                    float boundDistance = this.boundDistance;
                    // Cancels once the value passes boundDistance: above it when forward, below
                    // its negative otherwise.
                    if (forward ? ((Number) animationScope.valueState.getValue()).floatValue() > boundDistance : ((Number) animationScope.valueState.getValue()).floatValue() < (-boundDistance)) {
                        animationScope.cancelAnimation();
                    }
                    int numOfItemsForTeleport = this.numOfItemsForTeleport;
                    int loopCount = this.loops.value;
                    if (forward) {
                        // Jumps only when the loop count is at least 2. For example, with the
                        // first visible item at 10 and index 250, the distance of 240 exceeds 100,
                        // so the list scrolls to 150.
                        if (loopCount >= 2) {
                            VisibleItem visibleItem = (VisibleItem) ListUtil.firstOrNull(source.listState.layoutInfo().visibleItems);
                            int distance = index - (visibleItem != null ? visibleItem.index : 0);
                            if (distance > numOfItemsForTeleport) {
                                source.listState.scrollToItem(index - numOfItemsForTeleport, 0);
                            }
                        }
                    } else if (loopCount >= 2 && source.itemCount() - index > numOfItemsForTeleport) {
                        source.listState.scrollToItem(numOfItemsForTeleport + index, 0);
                    }
                } else {
                    animationScope.cancelAnimation();
                    loop.element = false;
                    return Unit.INSTANCE;
                }
            }
        }
        // Overshooting places the item at scrollOffset, clears the loop and ends the animation.
        if (Overshoot.isOvershot(this.forward, source, index, this.scrollOffset)) {
            source.listState.scrollToItem(index, this.scrollOffset);
            loop.element = false;
            animationScope.cancelAnimation();
        } else if (ItemVisibility.isItemVisible(source, index)) {
            int itemOffset = CommonUtils.roundFloat(source.calculateDistanceTo(index));
            throw new ItemFoundInScroll(itemOffset, (AnimationState) this.animation.element);
        }
        return Unit.INSTANCE;
    }
}
