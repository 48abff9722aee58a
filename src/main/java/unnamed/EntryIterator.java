/*
 * Walks a flat array in which keys and values alternate. The kind picks what next returns: 0 gives
 * key-value entries, 1 gives keys, and any other value gives values.
 */
package unnamed;

public final class EntryIterator extends KeyValueArrayIterator {
    public final int kind;

    public EntryIterator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object next() {
        // Every kind moves index forward by 2, so index must start on a key slot. For example, at
        // index 4, kind 0 returns the entry items[4] and items[5], and index becomes 6.
        int position = this.index;
        switch (this.kind) {
            case 0:
                this.index = position + 2;
                return new KeyValueEntry(this.items[position], this.items[position + 1]);
            case 1:
                this.index = position + 2;
                return this.items[position];
            default:
                this.index = position + 2;
                return this.items[position + 1];
        }
    }
}
