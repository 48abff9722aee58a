package unnamed;

/**
 * Holds six IndexCallback slots. The only constructor leaves all six null, so every instance
 * equals EMPTY.
 */
public final class KeyboardActions {
    public static final KeyboardActions EMPTY = new KeyboardActions();
    public final IndexCallback primary;
    public final IndexCallback secondary;
    public final IndexCallback tertiary;
    public final IndexCallback quaternary;
    public final IndexCallback quinary;
    public final IndexCallback senary;

    public KeyboardActions() {
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
        this.quinary = null;
        this.senary = null;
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
        // Compares slots by reference, not equals(), so two sets holding equal but distinct
        // callbacks are unequal.
        return this.primary == keyboardActions.primary && this.secondary == keyboardActions.secondary && this.tertiary == keyboardActions.tertiary && this.quaternary == keyboardActions.quaternary && this.quinary == keyboardActions.quinary && this.senary == keyboardActions.senary;
    }

    @Override
    public final int hashCode() {
        IndexCallback primary = this.primary;
        // A null slot hashes as 0. Identical references share a hash, so sets that are equal
        // always hash alike.
        int result = (primary != null ? primary.hashCode() : 0) * 31;
        IndexCallback secondary = this.secondary;
        result = (result + (secondary != null ? secondary.hashCode() : 0)) * 31;
        IndexCallback tertiary = this.tertiary;
        result = (result + (tertiary != null ? tertiary.hashCode() : 0)) * 31;
        IndexCallback quaternary = this.quaternary;
        result = (result + (quaternary != null ? quaternary.hashCode() : 0)) * 31;
        IndexCallback quinary = this.quinary;
        result = (result + (quinary != null ? quinary.hashCode() : 0)) * 31;
        IndexCallback senary = this.senary;
        return result + (senary != null ? senary.hashCode() : 0);
    }
}
