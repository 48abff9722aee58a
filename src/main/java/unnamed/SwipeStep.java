package unnamed;

import kotlin.Unit;

/**
 * One drag step toward item index. It clamps the offset on the threshold's side, applies the delta
 * only if the scroller takes all of it, and then settles or fails.
 */
public final class SwipeStep extends kotlin.jvm.internal.Lambda<Object> implements IndexCallback {
    public final SwipeSource source;
    public final int index;
    public final float threshold;
    public final MutableFloat state;
    public final Scroller scroller;
    public final MutableFlag swipeState;
    public final boolean vertical;
    public final float sensitivity;
    public final SerializableInt fling;
    public final int maxOffset;
    public final int anchor;
    public final MutableHolder errorInfo;

    public SwipeStep(SwipeSource swipeSource, int index, float threshold, MutableFloat mutableFloat, Scroller scroller, MutableFlag mutableFlag, boolean vertical, float sensitivity, SerializableInt serializableInt, int anchor, MutableHolder mutableHolder) {
        super(1);
        this.source = swipeSource;
        this.index = index;
        this.threshold = threshold;
        this.state = mutableFloat;
        this.scroller = scroller;
        this.swipeState = mutableFlag;
        this.vertical = vertical;
        this.sensitivity = sensitivity;
        this.fling = serializableInt;
        // maxOffset is always 100, since no constructor argument sets it.
        this.maxOffset = 100;
        this.anchor = anchor;
        this.errorInfo = mutableHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        float clamped;
        DragScope dragScope = (DragScope) obj;
        SwipeSource swipeSource = this.source;
        int index = this.index;
        Scroller scroller = this.scroller;
        MutableFloat mutableFloat = this.state;
        MutableFlag mutableFlag = this.swipeState;
        if (!SwipeBounds.isOutOfRange(swipeSource, index)) {
            float threshold = this.threshold;
            // A positive threshold caps the offset at or below it, and otherwise at or above it,
            // so the offset never passes the threshold in the swipe direction.
            if (threshold > 0.0f) {
                clamped = MathUtil.coerceAtMost(((Number) dragScope.offsetState.getValue()).floatValue(), threshold);
            } else {
                clamped = MathUtil.coerceAtLeast(((Number) dragScope.offsetState.getValue()).floatValue(), threshold);
            }
            // Only the change since the last applied value is passed on, and state accumulates
            // what was applied.
            float delta = clamped - mutableFloat.value;
            float snapOffset = scroller.snapOffset(delta);
            boolean isOutOfRange = SwipeBounds.isOutOfRange(swipeSource, index);
            int anchor = this.anchor;
            boolean vertical = this.vertical;
            if (!isOutOfRange && !SwipeLogic.shouldSettle(vertical, swipeSource, index, anchor)) {
                // If the scroller snaps the delta to a different amount, the drag is cancelled,
                // the flag cleared and the step ends.
                if (delta == snapOffset) {
                    mutableFloat.value += delta;
                    float sensitivity = this.sensitivity;
                    // Cancels once the offset passes sensitivity: above it when vertical, below
                    // its negative otherwise.
                    if (vertical ? ((Number) dragScope.offsetState.getValue()).floatValue() > sensitivity : ((Number) dragScope.offsetState.getValue()).floatValue() < (-sensitivity)) {
                        dragScope.cancel();
                    }
                    int maxOffset = this.maxOffset;
                    SerializableInt serializableInt = this.fling;
                    int flingValue = serializableInt.value;
                    if (vertical) {
                        // Jumps only when the fling value is at least 2. For example, with the
                        // first visible item at 10 and index 250, the distance of 240 exceeds 100,
                        // so the list scrolls to 150.
                        if (flingValue >= 2) {
                            VisibleItem visibleItem = (VisibleItem) ListUtil.firstOrNull(swipeSource.listState.layoutInfo().visibleItems);
                            int distance = index - (visibleItem != null ? visibleItem.index : 0);
                            if (distance > maxOffset) {
                                swipeSource.listState.scrollToItem(index - maxOffset, 0);
                            }
                        }
                    } else if (flingValue >= 2 && swipeSource.itemCount() - index > maxOffset) {
                        swipeSource.listState.scrollToItem(maxOffset + index, 0);
                    }
                } else {
                    dragScope.cancel();
                    mutableFlag.value = false;
                    return Unit.INSTANCE;
                }
            }
        }
        // Settling places the target at anchor, clears the flag and ends the drag.
        if (SwipeLogic.shouldSettle(this.vertical, swipeSource, index, this.anchor)) {
            swipeSource.listState.scrollToItem(index, this.anchor);
            mutableFlag.value = false;
            dragScope.cancel();
        } else if (SwipeBounds.isOutOfRange(swipeSource, index)) {
            int position = CommonUtils.roundFloat(swipeSource.positionAt(index));
            throw new SwipeFailure(position, (AnimationData) this.errorInfo.value);
        }
        return Unit.INSTANCE;
    }
}
