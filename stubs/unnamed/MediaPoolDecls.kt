// Stand-in: the library types MediaResourcePool's merged roles name: Media3's MediaCodecListCompat, the
// Matroska sniffer's ExtractorInput and ParsableByteArray; Coil 2's WeakMemoryCache with its key, value and
// entry; Compose's keyframe entity, LinearEasing, MutableIntObjectMap and AnimationState; Guava's multimap
// builder pieces (createMap, ArrayListSupplier, CustomListMultimap).
package unnamed

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import java.lang.ref.WeakReference

/** MediaCodecListCompat. isEnabled = secureDecodersExplicit. */
interface CodecListSource {
    fun isEnabled(): Boolean

    fun supportsFeature(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun requiresFeature(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun getCodecCount(): Int

    fun getCodecInfo(index: Int): MediaCodecInfo?
}

/** Coil's WeakMemoryCache: get, set, trimMemory, clearMemory. */
interface WeakImageCache {
    fun get(key: ImageKey): CachedImage?

    fun put(key: ImageKey, bitmap: Bitmap, extras: Map<*, *>?, size: Int)

    fun trimMemory(level: Int)

    fun clearMemory()
}

/** MemoryCache.Key. */
data class ImageKey(val key: String, val extras: Map<String, String> = emptyMap())

/** MemoryCache.Value. */
class CachedImage(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>?)

/** A weakly held bitmap with its extras and size. */
class WeakImageEntry(
    @JvmField val identityHash: Int,
    @JvmField val bitmap: WeakReference<Bitmap>,
    @JvmField val extras: Map<*, *>?,
    @JvmField val size: Int,
)

/** ParsableByteArray. */
class ScratchBuffer(length: Int) {
    @JvmField
    val data = ByteArray(length)
}

/** ExtractorInput; readFully here peeks (the input does not advance). */
interface PeekableInput {
    fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

/** MutableIntObjectMap. */
class IntEntryMap {
    private val entries = HashMap<Int, Any?>()

    operator fun set(key: Int, value: Any?) {
        entries[key] = value
    }

    operator fun get(key: Int): Any? = entries[key]
}

/** KeyframeEntity: a value, its easing and its arc mode. */
class FrameEntry(@JvmField val value: Float?, @JvmField val easing: (Float) -> Float) {
    @JvmField
    var mode: Int = 0
}

object FrameDefaults {
    /** LinearEasing. */
    @JvmField
    val curve: (Float) -> Float = { it }
}

/** AnimationState, as AnimationResult prints it. */
interface AnimationEndState

interface Element

/** The multimap builder's map factory (createMap). */
interface EntrySource {
    fun snapshot(): MutableMap<Any?, MutableCollection<Any?>>
}

/** ArrayListSupplier: value lists of the expected size. */
class Limit(@JvmField val expectedValuesPerKey: Int) {
    fun get(): MutableList<Any?> = ArrayList(expectedValuesPerKey)
}

/** CustomListMultimap over the given map; its lists come from [limit]. */
class LimitedMap(@JvmField val map: MutableMap<Any?, MutableCollection<Any?>>) {
    @JvmField
    var limit: Limit? = null
}
