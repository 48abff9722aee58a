/*
 * Marks the tail of a node chain. It keeps an active flag that the two mark methods set and clear,
 * and it prints as "<tail>".
 */
package unnamed;

public final class TailMarker extends NodeLink {
    public boolean active;

    @Override
    public final void markActive() {
        this.active = true;
    }

    @Override
    public final void markInactive() {
        this.active = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
