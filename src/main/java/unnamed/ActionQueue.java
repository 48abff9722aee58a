package unnamed;

public final class ActionQueue extends Dispatch {

    public final SlotRecord queue = new SlotRecord(8, (byte)0);

    /**
     * Field initializers run before this body, so the callback already sees an allocated queue.
     */
    public ActionQueue(IndexCallback callback) {
        callback.invoke(this);
    }

    @Override
    public final SlotRecord getQueue() {
        return this.queue;
    }

    public final void enqueue(int index, IndexCallback callback1, IndexCallback callback2, ActionBody fn) {
        QueuedAction node = new QueuedAction(callback1, callback2, fn);
        this.queue.put(index, node);
    }
}
