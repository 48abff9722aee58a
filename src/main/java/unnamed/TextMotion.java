/*
 * Describes text motion as a mode plus an animated flag. Two shared constants are provided, and
 * equality compares both fields.
 */
package unnamed;

public final class TextMotion {
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);
    public final int mode;
    public final boolean animated;

    public TextMotion(int mode, boolean animated) {
        this.mode = mode;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) other;
        // The non-short-circuit & compares both fields every time. Both must match.
        return (this.mode == textMotion.mode) & (this.animated == textMotion.animated);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean's hash codes for true and false. For example, STATIC hashes to
        // 2*31 + 1237 = 1299.
        return ((this.animated ? 1231 : 1237) + (this.mode * 31));
    }

    @Override
    public final String toString() {
        // Any combination other than the two constants prints "Invalid", for example mode 1 with
        // animated false.
        return equals(STATIC) ? "TextMotion.Static" : equals(ANIMATED) ? "TextMotion.Animated" : "Invalid";
    }
}
