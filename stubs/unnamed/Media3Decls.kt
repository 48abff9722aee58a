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

/** text.CuesWithTiming: cues shown from startTimeUs for durationUs (TIME_UNSET when either is unset). */
class TimedCues(@JvmField val cues: List<Any?>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long) {
    @JvmField
    val endTimeUs: Long = if (startTimeUs == TIME_UNSET || durationUs == TIME_UNSET) TIME_UNSET else startTimeUs + durationUs

    private companion object {
        const val TIME_UNSET = -9223372036854775807L
    }
}

/** The getters MergingCuesResolver orders cues by: 16 the start, 17 the duration. */
class SelectorFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(cue: Any?): Any? = if (kind == 16) (cue as TimedCues).startTimeUs else (cue as TimedCues).durationUs
}

/** text.CuesResolver. */
interface CueStore {
    fun getCuesAtTime(timeUs: Long): FrozenList
    fun getRolloverTime(timeUs: Long): Long
    fun getNextCueChange(timeUs: Long): Long
    fun clear()
    fun discardOlderThan(timeUs: Long)
    fun addCue(cue: TimedCues, timeUs: Long): Boolean
}

/** audio.AudioCapabilitiesReceiver: the context, the audio attributes and the routed device. */
abstract class AudioOutputOwner(@JvmField val context: android.content.Context) {
    @JvmField
    var preferred: Any? = null

    @JvmField
    var selected: android.media.AudioDeviceInfo? = null

    abstract fun onRouteChanged(route: android.media.AudioDeviceInfo?)
}

/** AudioCapabilities.getCapabilitiesInternal, reduced to the route: the routed device, else the first output. */
object AudioRouteResolver {
    @JvmStatic
    fun resolve(context: android.content.Context, preferred: Any?, selected: android.media.AudioDeviceInfo?): android.media.AudioDeviceInfo? =
        selected ?: context.getSystemService(android.media.AudioManager::class.java)!!
            .getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS).firstOrNull()
}

/** Util.contains. */
object DeviceUtil {
    @JvmStatic
    fun containsDevice(items: Array<out Any?>, item: Any?): Boolean = items.contains(item)
}

/** util.Consumer. */
interface EventConsumer {
    fun accept(listener: Any?)
}

/** MediaSourceEventListener.EventDispatcher: the window index and the media period id. */
class EventDispatcher(@JvmField val slot: Int, @JvmField val value: PeriodKey?)

/** MediaSource.MediaPeriodId. */
interface PeriodKey

/** LoadEventInfo. */
interface LoadDetails

/** MediaLoadData. */
interface MediaDetails

/** MediaSourceEventListener. */
interface LoadListener {
    fun onLoadError(windowIndex: Int, periodId: PeriodKey?, loadInfo: LoadDetails, mediaInfo: MediaDetails, error: java.io.IOException, cancelled: Boolean)
}
