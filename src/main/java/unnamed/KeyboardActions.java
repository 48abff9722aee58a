/*
 * Immutable holder of six optional keyboard action callbacks. The only constructor sets all of
 * them to null, so every instance equals EMPTY and hashes to 0.
 */
package unnamed;

public final class KeyboardActions {
    /**
     * Shared instance with no callbacks.
     */
    public static final KeyboardActions EMPTY = new KeyboardActions();
    public final IndexCallback onDone;
    public final IndexCallback onGo;
    public final IndexCallback onNext;
    public final IndexCallback onPrevious;
    public final IndexCallback onSearch;
    public final IndexCallback onSend;

    /**
     * Leaves every action unset; no constructor accepts callbacks.
     */
    public KeyboardActions() {
        this.onDone = null;
        this.onGo = null;
        this.onNext = null;
        this.onPrevious = null;
        this.onSearch = null;
        this.onSend = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardActions)) {
            return false;
        }
        KeyboardActions keyboardActions = (KeyboardActions) obj;
        // Callbacks are compared by reference, not by equals, so two distinct callback objects
        // with matching behavior make two instances unequal.
        return this.onDone == keyboardActions.onDone && this.onGo == keyboardActions.onGo && this.onNext == keyboardActions.onNext && this.onPrevious == keyboardActions.onPrevious && this.onSearch == keyboardActions.onSearch && this.onSend == keyboardActions.onSend;
    }

    @Override
    public final int hashCode() {
        IndexCallback onDone = this.onDone;
        // Each step adds a callback's hash, or 0 for null, then multiplies by 31; with all six
        // null the result stays 0.
        int result = (onDone != null ? onDone.hashCode() : 0) * 31;
        IndexCallback onGo = this.onGo;
        result = (result + (onGo != null ? onGo.hashCode() : 0)) * 31;
        IndexCallback onNext = this.onNext;
        result = (result + (onNext != null ? onNext.hashCode() : 0)) * 31;
        IndexCallback onPrevious = this.onPrevious;
        result = (result + (onPrevious != null ? onPrevious.hashCode() : 0)) * 31;
        IndexCallback onSearch = this.onSearch;
        result = (result + (onSearch != null ? onSearch.hashCode() : 0)) * 31;
        IndexCallback onSend = this.onSend;
        return result + (onSend != null ? onSend.hashCode() : 0);
    }
}
