/*
 * Contract for a sink that queues indexed frames by timestamp.
 */
package unnamed;

public interface BufferSink {
    void flush();

    int dequeueIndex();

    void queueFrame(long pts, int index);

    void setListener(FrameListener listener);
}
