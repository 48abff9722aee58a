// Stand-in: Media3 exoplayer internals the library fragments name (SeekMap and ForwardingSeekMap, the
// decoder output buffer and its owner, the bandwidth meter's event listener); declarations only.
package unnamed

/** extractor.SeekMap. */
interface NodeSpec {
    fun getDuration(): Long
}

/** extractor.ForwardingSeekMap: hands every call to the wrapped seek map. */
open class BaseNode(@JvmField val spec: NodeSpec) : NodeSpec {
    override fun getDuration(): Long = spec.getDuration()
}

/** ProgressiveMediaPeriod: the period's duration in microseconds. */
open class TimelineOwner {
    @JvmField
    var duration: Long = 0
}

/** decoder.DecoderOutputBuffer: clear() drops the buffer flags, release() gives it back to its owner. */
abstract class BaseBuffer {
    @JvmField
    var flags: Int = 0

    open fun clear() {
        flags = 0
    }

    abstract fun release()
}

/** decoder.SimpleDecoder: takes output buffers back. */
interface BufferPool {
    fun releaseOutputBuffer(buffer: BaseBuffer)
}

/** upstream.BandwidthMeter.EventListener. */
interface EventLogger

/** The listener BufferSink takes (unidentified). */
interface FrameListener
