/*
 * A linked node with a reference count that is taken from a shared static pool when one is
 * available.
 */
package unnamed;

public final class PooledNode {
    public static final MediaResourcePool POOL = new MediaResourcePool(20);
    public int refCount;
    public Link next;
    public Link prev;

    public static PooledNode obtain() {
        Object pooled = POOL.pop();
        // A node from the pool is reused as it is. A new one is created only when pop returns
        // null.
        return pooled == null ? new PooledNode() : (PooledNode) pooled;
    }
}
