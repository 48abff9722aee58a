package unnamed;

public final class PooledNode {
    public static final MediaResourcePool POOL = new MediaResourcePool(20);
    public int refCount;
    public Link next;
    public Link prev;

    public static PooledNode obtain() {
        // The pool holds at most 20 nodes. A reused node keeps its old fields, because nothing is
        // reset here.
        Object obj = POOL.pop();
        return obj == null ? new PooledNode() : (PooledNode) obj;
    }
}
