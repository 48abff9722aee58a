/*
 * Interface for stepping through ranges: first and last position, next to advance, and a shared
 * EMPTY cursor.
 */
package unnamed;

public interface RangeCursor {
    long getFirstPosition();

    long getLastPosition();

    boolean next();

    EmptyRangeCursor EMPTY = new EmptyRangeCursor(28);
}
