/*
 * Base for state objects that carry a set of bit flags in one atomic integer, which can be read
 * and set safely from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlagHolder implements StateObject {
    public final AtomicFlags flags = new AtomicFlags(0);

    @Override
    public StateRecord mergeRecords(StateRecord first, StateRecord second, StateRecord third) {
        return null;
    }

    public final boolean hasFlag(int flag) {
        // True if any bit of flag is set; for example, flags 0b0101 tested with 0b0100 gives true.
        return (flag & this.flags.get()) != 0;
    }

    public final void addFlag(int flag) {
        AtomicInteger atomicFlags;
        int current;
        do {
            atomicFlags = this.flags;
            current = atomicFlags.get();
            // Returns as soon as any requested bit is already set. For example, with flags 0b01,
            // addFlag(0b11) returns without setting 0b10.
            if ((current & flag) != 0) {
                return;
            }
        } while (!atomicFlags.compareAndSet(current, current | flag));
    }
}
