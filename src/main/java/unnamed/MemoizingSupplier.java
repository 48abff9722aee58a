/*
 * Caches the first value its delegate returns, using double-checked locking. The volatile flag is
 * read without the lock, and only callers that find it false take the lock and check again.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final transient Object lock;
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier supplier) {
        this.lock = new Object();
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // The flag is set after value is written, so a thread that reads true through
                    // the volatile field also sees the value. If the delegate throws, the flag
                    // stays false and the next get calls the delegate again.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Shows the cached value once it is set, and the delegate before that, e.g.
        // "Suppliers.memoize(<supplier that returned 5>)".
        Object obj = this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate;
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.memoize(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
