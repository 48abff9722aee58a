/*
 * Walks the values of a SparseIntArray by position, from 0 up to size() - 1, as an IntIterator.
 */
package unnamed;

public final class IndexedIterator extends kotlin.collections.IntIterator {
    public int index = 0;
    public final android.util.SparseIntArray source;

    public IndexedIterator(android.util.SparseIntArray indexedSource) {
        this.source = indexedSource;
    }

    @Override
    public final int nextInt() {
        // index is advanced before the read, so valueAt receives the position just passed.
        this.index++;
        return this.source.valueAt(this.index - 1);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }
}
