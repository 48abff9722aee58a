// Stand-in: Compose pieces that ProfileDbHelper's input and scope roles use: the collections (LongSparseArray,
// MutableScatterMap MutableScatterMap, MutableScatterSet), pointer input (PointerInputEvent and its PointerInputEventData,
// PointerInputData, PointerInputChange aV, InternalPointerEvent, PositionCalculator, the compose view A2) and text
// selection (TextFieldSelectionManager, TextFieldValue Xb0, TextRange uc0, HandleState, SelectionAdjustment,
// FocusRequester FocusHandle).
package unnamed

/** A map keyed by long. */
class LongSparseArray {
    private val map = HashMap<Long, Any?>()

    constructor(unused: Any?)

    constructor(capacity: Int)

    fun get(key: Long): Any? = map[key]

    fun put(key: Long, value: Any?) { map[key] = value }

    fun remove(key: Long) { map.remove(key) }
}

/**
 * A map in slots: `a` holds one metadata byte per slot in groups of 8 (below 128 occupied, 0x80 empty, 0xFE
 * deleted), `b` the keys and `c` the values. d finds a key's slot or claims one (returned inverted), e gets,
 * g removes a key, h removes the value at a slot.
 */
class MutableScatterMap<K, V> {
    @JvmField
    var a = LongArray(2) { EMPTY_GROUP }

    @JvmField
    var b = arrayOfNulls<Any?>(7)

    @JvmField
    var c = arrayOfNulls<Any?>(7)

    init {
        setByte(7, 0xFF)
    }

    private fun byteAt(slot: Int) = ((a[slot shr 3] shr ((slot and 7) * 8)) and 0xFF).toInt()

    private fun setByte(slot: Int, value: Int) {
        val shift = (slot and 7) * 8
        a[slot shr 3] = (a[slot shr 3] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun slotOf(key: Any?) = b.indices.firstOrNull { byteAt(it) < 128 && b[it] == key } ?: -1

    fun d(key: Any?): Int {
        val found = slotOf(key)
        if (found >= 0) return found
        var free = b.indices.firstOrNull { byteAt(it) >= 128 } ?: -1
        if (free < 0) {
            val keys = b
            val values = c
            a = LongArray(keys.size / 4 + 2) { EMPTY_GROUP }
            b = arrayOfNulls(keys.size * 2 + 1)
            c = arrayOfNulls(keys.size * 2 + 1)
            setByte(b.size, 0xFF)
            for (i in keys.indices) {
                b[i] = keys[i]
                c[i] = values[i]
                setByte(i, (keys[i].hashCode() and 0x7F))
            }
            free = keys.size
        }
        setByte(free, key.hashCode() and 0x7F)
        return free.inv()
    }

    @Suppress("UNCHECKED_CAST")
    fun e(key: Any?): V? = slotOf(key).let { if (it >= 0) c[it] as V? else null }

    fun g(key: Any?) {
        val slot = slotOf(key)
        if (slot >= 0) h(slot)
    }

    fun h(index: Int) {
        setByte(index, 0xFE)
        b[index] = null
        c[index] = null
    }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
    }
}

/** A set. */
class MutableScatterSet<E> {
    private val items = LinkedHashSet<E>()

    fun add(element: E): Boolean = items.add(element)

    fun remove(element: E): Boolean = items.remove(element)

    fun isEmpty(): Boolean = items.isEmpty()
}

/** A pointer event: the pointers' data. */
class PointerInputEvent(@JvmField val pointers: List<PointerInputEventData>)

/** One pointer's data in an event (id, uptime, positions, down, pressure, type, history, scroll). */
class PointerInputEventData(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val positionOnScreen: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val type: Int,
    @JvmField val historical: ArrayList<*>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalEventPosition: Long,
)

/** A pointer's previous state: uptime, position on screen, down. */
class PointerInputData(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)

/** One pointer's change between two events. */
class aV(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val pressed: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptime: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousPressed: Boolean,
    @JvmField val type: Int,
    @JvmField val historical: List<*>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalEventPosition: Long,
)

/** The changes of an event and the event. */
class InternalPointerEvent(@JvmField val changes: LongSparseArray, @JvmField val event: PointerInputEvent)

/** Converts positions between the screen and the layout. */
interface PositionCalculator

/** The compose view as a position calculator: screenToLocal converts a screen position to a local one. */
interface A2 : PositionCalculator {
    fun screenToLocal(positionOnScreen: Long): Long
}

/** A field's text and selection: `a.a` is the text. */
class Xb0(@JvmField val a: Text) {
    class Text(@JvmField val a: String)
}

/** Packed text ranges. */
object uc0 {
    /** Whether a range's start and end are equal. */
    @JvmStatic
    fun b(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}

enum class HandleState { Cursor, Selection }

/** How a selection snaps to characters, words or paragraphs. */
interface SelectionAdjustment

/** The selection manager of a text field. */
abstract class TextFieldSelectionManager {
    /** The field's state: layoutResult is its text layout, null before layout. */
    interface FieldState {
        fun layoutResult(): Any?
    }

    @JvmField
    var state: FieldState? = null

    @JvmField
    var focusRequester: FocusHandle? = null

    @JvmField
    var dragBeginPosition: Long = 0

    @JvmField
    var previousRawDragOffset: Long = 0

    abstract fun enabled(): Boolean

    abstract fun value(): Xb0

    abstract fun setHandleState(state: HandleState)

    abstract fun enterSelectionMode(selectionMode: Boolean)

    /** Moves the selection for a drag to [position] and returns the new packed range. */
    abstract fun updateSelection(value: Xb0, position: Long, isStartOfSelection: Boolean, isStartHandle: Boolean, adjustment: SelectionAdjustment, isTouch: Boolean): Long

    companion object {
        @JvmStatic
        fun c(manager: TextFieldSelectionManager, value: Xb0, position: Long, isStartOfSelection: Boolean, isStartHandle: Boolean, adjustment: SelectionAdjustment, isTouch: Boolean): Long =
            manager.updateSelection(value, position, isStartOfSelection, isStartHandle, adjustment, isTouch)
    }
}
