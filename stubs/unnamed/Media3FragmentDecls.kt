// Stand-in: Media3 names the fragments use: DecoderInputBuffer (BaseEntry), DecoderOutputBuffer (BaseTimeline)
// and Subtitle (Timeline) of legacy subtitle decoding, MediaChunkIterator.EMPTY (EmptyRangeCursor), and the
// samples and comparators of SlidingPercentile; RecyclerView's ItemHolderInfo (Link); an unidentified base
// contract.
package unnamed

/** DecoderInputBuffer(bufferReplacementMode, paddingSize). */
open class BaseEntry(@JvmField val bufferReplacementMode: Int, @JvmField val paddingSize: Int) {
    @JvmField
    var timeUs: Long = 0
}

/** DecoderOutputBuffer: clear drops its time and flags. */
abstract class BaseTimeline {
    @JvmField
    var timeUs: Long = 0

    @JvmField
    var flags: Int = 0

    open fun clear() {
        timeUs = 0
        flags = 0
    }
}

/** Subtitle: its event times and the cues at a time. */
interface Timeline {
    fun getIndexAtTime(timeUs: Long): Int

    fun getCuesAtTime(timeUs: Long): List<*>

    fun getTimeUs(index: Int): Long

    fun getCount(): Int
}

/** MediaChunkIterator.EMPTY: no chunks. */
class EmptyRangeCursor(@JvmField val kind: Int) : RangeCursor {
    override fun getFirstPosition(): Long = throw NoSuchElementException()

    override fun getLastPosition(): Long = throw NoSuchElementException()

    override fun next(): Boolean = false
}

/** SlidingPercentile.Sample. */
class Sample {
    @JvmField
    var index: Int = 0

    @JvmField
    var weight: Int = 0

    @JvmField
    var value: Float = 0f
}

/** Kind 14 orders samples by index (age), kind 15 by value. */
class SampleComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val a = first as Sample
        val b = second as Sample
        return if (kind == 14) a.index.compareTo(b.index) else a.value.compareTo(b.value)
    }
}

/** RecyclerView.ItemAnimator.ItemHolderInfo. */
open class Link {
    @JvmField
    var left: Int = 0

    @JvmField
    var top: Int = 0

    @JvmField
    var right: Int = 0

    @JvmField
    var bottom: Int = 0
}

interface BaseContract

// ---- the audio renderer's event dispatch (AudioRendererEventListener.EventDispatcher) ----
/** The dispatcher: its handler and listener. */
class EventRelay(@JvmField val handler: android.os.Handler?, @JvmField val listener: Any?)

/** The audio track configuration an event carries. */
interface EventPayload

/** ExoPlayerImpl.ComponentListener: its player. */
class RendererListener(@JvmField val player: PlayerCore)

/** ExoPlayerImpl: its analytics collector (none in the player stand-in), getCurrentPosition, getDuration and release. */
abstract class PlayerCore(@JvmField val analyticsCollector: AnalyticsDispatcher?) {
    abstract fun currentPosition(): Long
    abstract fun duration(): Long
    abstract fun release()
}

/** DefaultAnalyticsCollector: the current event time, and an event sent to its listeners under a flag. */
interface AnalyticsDispatcher {
    fun currentEventTime(): EventTimeInfo

    fun sendEvent(eventTime: EventTimeInfo, eventFlag: Int, event: EventLambda)
}

/** AnalyticsListener.EventTime. */
class EventTimeInfo(@JvmField val realtimeMs: Long)

/** ListenerSet.Event: the event kind with its time and payload. */
class EventLambda(@JvmField val eventTime: EventTimeInfo, @JvmField val payload: Any?, @JvmField val kind: Int)

/** Util.SDK_INT. */
object PlatformInfo {
    @JvmField
    val SDK_LEVEL = android.os.Build.VERSION.SDK_INT
}
