/*
 * One-argument callback that records a selection handle into the receiver it is given, reading the
 * current offset from the LayoutProvider and storing a SelectionInfo under
 * SelectionKeys.selectionHandle.
 */
package unnamed;

import kotlin.Unit;

public final class SelectionSemanticsLambda extends kotlin.jvm.internal.Lambda<Object> implements IndexCallback {
    public final LayoutProvider offsetSource;
    public final boolean isStart;
    public final boolean isEnd;

    public SelectionSemanticsLambda(LayoutProvider offsetSource, boolean isStart, boolean isEnd) {
        super(1);
        this.offsetSource = offsetSource;
        this.isStart = isStart;
        this.isEnd = isEnd;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectionReceiver receiver = (SelectionReceiver) obj;
        long offset = offsetSource.currentOffset();
        SelectionKey key = SelectionKeys.selectionHandle;
        // The anchor is SelectionStart when isStart is set and SelectionEnd otherwise. The third
        // argument is 1 when isEnd is set and 3 otherwise, and the fourth is the offset passed
        // through MathUtil.toPosition.
        SelectionInfo info = new SelectionInfo(isStart ? Anchor.SelectionStart : Anchor.SelectionEnd, offset, (isEnd ? 1 : 3), MathUtil.toPosition(offset));
        receiver.put(key, info);
        return Unit.INSTANCE;
    }
}
