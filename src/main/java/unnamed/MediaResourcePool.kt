/*
 * Packs several unrelated roles into one class, chosen by the constructor and recorded in kind: a
 * fixed-capacity object pool, a lazily loaded codec list, a weak-reference bitmap cache, a
 * variable-length number reader, a multimap builder and a frame map. Each role reads the shared
 * cache and size fields in its own way. Most methods cast cache to the type their role stores, so
 * calling one on an instance built for another role fails with a cast exception. The synchronized
 * bitmap-cache methods share one counter that triggers sweeps of collected bitmaps.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import java.lang.ref.WeakReference

class MediaResourcePool : CodecListSource, WeakImageCache {
    /** Selects which of the merged roles this instance plays. */
    val kind: Int
    var cache: Any? = null
    /**
     * Per role: pool occupancy, codec list kind, calls since the last sweep, bytes read, limit, or
     * end reason.
     */
    var size: Int = 0

    constructor(maxSize: Int) {
        kind = 6
        require(maxSize > 0) { "The max pool size must be > 0" }
        cache = arrayOfNulls<Any>(maxSize)
    }

    /**
     * The marker byte only selects this overload; kinds other than 7 and 8 get an IntEntryMap with
     * size 300.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            7 -> cache = LinkedHashMap<ImageKey, ArrayList<WeakImageEntry>>()
            8 -> cache = ScratchBuffer(8)
            else -> {
                size = 300
                cache = IntEntryMap()
            }
        }
    }

    constructor(size: Int, kind: Int, cache: Any?) {
        this.kind = kind
        this.cache = cache
        this.size = size
    }

    constructor(format: Int, elements: Array<Element>) {
        kind = 1
        size = format
        cache = elements
    }

    constructor(source: EntrySource) {
        this.kind = 5
        this.size = 2
        this.cache = source
    }

    /**
     * cache stays null here, so the codec array is fetched on the first count or lookup.
     */
    constructor(drmInitData: Boolean, drmSessionId: Boolean) {
        kind = 4
        // Passed to MediaCodecList.
        size = if (!drmInitData && !drmSessionId) MediaCodecList.REGULAR_CODECS else MediaCodecList.ALL_CODECS
    }

    // ── CodecListSource ───────────────────────────────────────────────────────

    /** Always true for this source. */
    override fun isEnabled(): Boolean {
        return true
    }

    /** Returns true if [feature] is supported by [capabilities]. */
    override fun supportsFeature(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    /** Returns true if [feature] is required by [capabilities]. */
    override fun requiresFeature(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /** Returns the number of codecs, listing them on first use. */
    override fun getCodecCount(): Int {
        // The list is read once and reused, so later calls index the same array.
        if (cache == null) {
            cache = MediaCodecList(size).codecInfos
        }
        return (cache as Array<MediaCodecInfo>).size
    }

    /** Returns the codec at [index], listing them on first use. */
    override fun getCodecInfo(index: Int): MediaCodecInfo? {
        if (cache == null) {
            cache = MediaCodecList(size).codecInfos
        }
        return (cache as Array<MediaCodecInfo>)[index]
    }

    // ── WeakImageCache ────────────────────────────────────────────────────────
    @Synchronized
    override fun get(key: ImageKey): CachedImage? {
        val entries = (cache as LinkedHashMap<ImageKey, ArrayList<WeakImageEntry>>)[key]
        return if (entries != null) {
            // Entries are kept largest first, so this returns the largest bitmap still alive, or
            // null if all were collected.
            val result = entries.firstNotNullOfOrNull { entry ->
                val bitmap = entry.bitmap.get()
                if (bitmap != null) CachedImage(
                    bitmap,
                    entry.extras
                ) else null
            }
            // Post-increment compares the old count: starting from 0, the eleventh get or put sees
            // 10 and sweeps, which resets the count.
            if (size++ >= 10) evictCleared()
            result
        } else null
    }

    @Synchronized
    override fun put(
        key: ImageKey,
        bitmap: Bitmap,
        extras: Map<*, *>?,
        size: Int
    ) {
        val entries = (cache as LinkedHashMap<ImageKey, ArrayList<WeakImageEntry>>)
            .getOrPut(key) { ArrayList() }
        val hash = System.identityHashCode(bitmap)
        val newEntry = WeakImageEntry(hash, WeakReference(bitmap), extras, size)

        // Entries are kept ordered by descending size
        val insertIdx = entries.indexOfFirst { size >= it.size }
        if (insertIdx < 0) {
            entries.add(newEntry)
        } else {
            val existing = entries[insertIdx]
            // Only the entry at the insertion point is checked for the same bitmap; a match is
            // replaced rather than stored twice.
            if (existing.identityHash == hash && existing.bitmap.get() === bitmap) {
                entries[insertIdx] = newEntry
            } else {
                entries.add(insertIdx, newEntry)
            }
        }

        if (this.size++ >= 10) evictCleared()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Trim levels from TRIM_MEMORY_RUNNING_LOW up sweep, except TRIM_MEMORY_UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) evictCleared()
    }

    @Synchronized
    override fun clearMemory() {
        size = 0
        (cache as LinkedHashMap<*, *>).clear()
    }

    /**
     * The count of leading zero bits in the first byte is the number of extra bytes. For a first
     * byte of 0x41 the mask stops at 0x40, so extra is 1 and the value starts at 1; after one more
     * byte b it becomes 256 + b.
     */
    fun readToLong(input: PeekableInput): Long {
        val b = cache as ScratchBuffer
        input.readFully(b.data, 0, 1, false)
        val first = b.data[0].toInt() and 0xFF
        // A zero first byte has no length bit, so Long.MIN_VALUE is returned and nothing more is
        // read.
        if (first == 0) return Long.MIN_VALUE
        var mask = 0x80
        var extra = 0
        while (first and mask == 0) {
            mask = mask shr 1; extra++
        }
        var value = (first and mask.inv()).toLong()
        input.readFully(b.data, 1, extra, false)
        for (i in 0 until extra) value = (b.data[i + 1].toLong() and 0xFF) + (value shl 8)
        // size keeps a running total of bytes consumed across calls.
        this.size += 1 + extra
        return value
    }

    fun buildMultimap(): LimitedMap {
        val entries = (cache as EntrySource).snapshot()
        val limit = Limit(size)
        val result = LimitedMap(entries)
        result.limit = limit
        return result
    }

    fun addFrame(value: Float?, index: Int): FrameEntry {
        val entry = FrameEntry(value, FrameDefaults.curve)
        entry.mode = 0
        (cache as IntEntryMap).set(index, entry)
        return entry
    }

    /** Drops entries whose bitmaps have been collected and removes keys left without entries. */
    fun evictCleared() {
        size = 0
        val iter = (cache as LinkedHashMap<*, ArrayList<WeakImageEntry>>).values.iterator()
        while (iter.hasNext()) {
            val entries = iter.next()
            // Keys with zero or one entry are dropped when that entry is missing or collected.
            if (entries.size <= 1) {
                val only = entries.firstOrNull()
                val isCleared = only == null || only.bitmap.get() == null
                if (isCleared) iter.remove()
            } else {
                var write = 0
                for (read in entries.indices) {
                    // Each removal shifts later items left, so read - write is the current
                    // position of original item read; for [dead A, live B, dead C] it visits
                    // indices 0, 0, 1.
                    if (entries[read - write].bitmap.get() == null) {
                        entries.removeAt(read - write)
                        write++
                    }
                }
                if (entries.isEmpty()) iter.remove()
            }
        }
    }

    fun pop(): Any? {
        // The most recently released instance is returned first; an empty pool returns null.
        if (size > 0) {
            val index = size - 1
            val result = (cache as Array<Any?>)[index] as Any
            (cache as Array<Any?>)[index] = null
            this.size--
            return result
        }
        return null
    }

    fun release(instance: Any) {
        // Only occupied slots are scanned by identity, and releasing the same object twice throws.
        for (i in 0 until size) if ((cache as Array<Any?>)[i] === instance) throw java.lang.IllegalStateException(
            "Already in the pool!"
        )
        // When the pool is full, the instance is not stored.
        if (size < (cache as Array<Any?>).size) {
            (cache as Array<Any?>)[size++] = instance
        }
    }

    override fun toString(): String {
        // Only kind 0 formats an animation result; a size of 1 or 2 maps to an end reason, and any
        // other value prints null.
        if (kind == 0) return "AnimationResult(endReason=" + (when (size) {
            1 -> "BoundReached"
            2 -> "Finished"
            else -> "null"
        }) + ", endState=" + (cache as AnimationEndState) + ')'
        return super.toString()
    }
}
