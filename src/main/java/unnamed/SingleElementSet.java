/*
 * Immutable set with exactly one element. The constructor rejects null through getClass, so every
 * member can use value without checking it.
 */
package unnamed;

public final class SingleElementSet extends ImmutableBase {
    public final transient Object value;

    public SingleElementSet(Object value) {
        value.getClass();
        this.value = value;
    }

    @Override
    public final FrozenList createList() {
        return FrozenList.of(this.value);
    }

    @Override
    public final int copyInto(int index, Object[] array) {
        // Writes the element at index and returns the next free index; for example, 3 returns 4.
        array[index] = this.value;
        return index + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // contains(null) is false, because the non-null value never equals null.
        return this.value.equals(obj);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int hashCode() {
        // The element's own hash, which matches the sum of element hashes that the Set contract
        // requires for a single element.
        return this.value.hashCode();
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.value.toString() + "]";
    }
}
