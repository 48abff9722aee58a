/*
 * BaseEntry subtype, built with 1 and 0, that adds a mutable durationMs.
 */
package unnamed;

public class TimedEntry extends BaseEntry {
    public long durationMs;

    public TimedEntry() {
        super(1, 0);
    }
}
