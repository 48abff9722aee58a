/*
 * Pooled output buffer holding a Bitmap; clear drops the bitmap before the base reset, and release
 * hands the buffer back to its pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageBuffer extends BaseBuffer {
    public Bitmap bitmap;
    public final BufferPool pool;

    public ImageBuffer(BufferPool bufferPool) {
        this.pool = bufferPool;
    }

    @Override
    public final void clear() {
        this.bitmap = null;
        super.clear();
    }

    @Override
    public final void release() {
        this.pool.releaseOutputBuffer(this);
    }
}
