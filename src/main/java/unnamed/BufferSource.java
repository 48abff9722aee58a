/*
 * Contract for a closeable source that reads into an okio Buffer and exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public interface BufferSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
