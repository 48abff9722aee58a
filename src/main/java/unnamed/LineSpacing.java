/*
 * Holds a fixed line total and enabled flag, plus a current value that callers may change.
 */
package unnamed;

public final class LineSpacing {
    public final int totalLines;
    public final boolean enabled;
    /**
     * The only mutable field. It starts at the value passed to the constructor.
     */
    public int current;

    public LineSpacing(int totalLines, int current, boolean enabled) {
        this.totalLines = totalLines;
        this.enabled = enabled;
        this.current = current;
    }
}
