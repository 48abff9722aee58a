package unnamed;

public final class LazyListIntervalContent extends Dispatch {

    public final MutableIntervalList intervals = new MutableIntervalList(8, (byte)0);

    /**
     * Field initializers run before this body, so the callback already sees an allocated list.
     */
    public LazyListIntervalContent(IndexCallback content) {
        content.invoke(this);
    }

    @Override
    public final MutableIntervalList getIntervals() {
        return this.intervals;
    }

    public final void items(int count, IndexCallback key, IndexCallback contentType, ActionBody itemContent) {
        this.intervals.addInterval(count, new LazyListInterval(key, contentType, itemContent));
    }
}
