// Stand-in: Compose pointer input and drag detection names DetectDragGesturesCoroutine.kt uses (AwaitPointerEventScope,
// PointerInputChange, PointerEvent, PointerEventPass, awaitFirstDown, TouchSlopDetector, Offset math).
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.sqrt
import kotlin.coroutines.Continuation

/** Orientation. */
typealias DragAxis = Orientation

/** Function3 (onDragStart). */
typealias TriCallback = SlotFunction

enum class EventPass { Initial, Main, Final }

/** PointerInputChange: positions are Offsets packed in longs. */
class PointerChange(val id: Long, val type: Int, val position: Long, val previousPosition: Long, val pressed: Boolean, val previousPressed: Boolean) {
    private var consumed = false

    fun consume() {
        consumed = true
    }

    fun isConsumed() = consumed
}

class PointerEventData(val changes: List<PointerChange>)

/** The pointer input owner's latest event. */
interface PointerOwner {
    val lastEvent: PointerEventData
}

/** ViewConfiguration. */
interface ViewSettings {
    fun touchSlop(): Float
}

/** AwaitPointerEventScope: awaitPointerEvent resumes the continuation with the next PointerEventData on the pass. */
interface PointerScope {
    val owner: PointerOwner

    fun viewSettings(): ViewSettings

    fun awaitPointerEvent(pass: EventPass, completion: Continuation<Any?>): Any?
}

private suspend fun PointerScope.next(pass: EventPass) =
    suspendCoroutineUninterceptedOrReturn<Any?> { awaitPointerEvent(pass, it) } as PointerEventData

/** awaitPointerEvent$default: the Main pass. */
fun Support.awaitPointerEvent(scope: PointerScope, completion: Continuation<Any?>): Any? = scope.awaitPointerEvent(EventPass.Main, completion)

object DownAwaits {
    /** Awaits events until every change in one has just gone down (and, with [requireUnconsumed], is unconsumed); its first. */
    fun awaitFirstDown(scope: PointerScope, requireUnconsumed: Boolean, pass: EventPass, completion: Continuation<Any?>): Any? = suspend {
        var event: PointerEventData
        do {
            event = scope.next(pass)
        } while (!event.changes.all { it.pressed && !it.previousPressed && !(requireUnconsumed && it.isConsumed()) })
        event.changes[0]
    }.startCoroutineUninterceptedOrReturn(completion)

    /** awaitFirstDown$default with mask 2: the pass is left at Main; the caller's requireUnconsumed is false. */
    fun awaitFirstDownDefault(scope: PointerScope, completion: Continuation<Any?>, mask: Int): Any? =
        awaitFirstDown(scope, false, EventPass.Main, completion)
}

object PointerIds {
    fun equal(first: Long, second: Long) = first == second
}

object PointerTypes {
    fun matches(first: Int, second: Int) = first == second
}

object PointerChanges {
    /** changedToUpIgnoreConsumed. */
    fun changedToUp(change: PointerChange) = !change.pressed && change.previousPressed

    /** The movement since the previous event; zero when consumed, unless [ignoreConsumed]. */
    fun positionChange(change: PointerChange, ignoreConsumed: Boolean): Long =
        if (!ignoreConsumed && change.isConsumed()) 0L else PackedOffset.minus(change.position, change.previousPosition)
}

object DragDetection {
    /** Mouse slop over touch slop: 0.125dp / 18dp. */
    val mouseSlopFactor = 0.125f / 18f

    /** Whether the pointer [id] is missing from [event] or not pressed in it. */
    fun isPointerUp(event: PointerEventData, id: Long) = event.changes.firstOrNull { it.id == id }?.pressed != true
}

/** TouchSlopDetector: the movement since its last reset, and the axis compared with the slop. */
class SlopTracker(val axis: DragAxis?) {
    var total = 0L
}

/** Offset(x, y). */
object Offsets {
    fun of(x: Float, y: Float) = offsetOf(x, y)
}

/** Offset arithmetic on packed longs: x in the high 32 bits, y in the low. */
fun PackedOffset.Companion.x(offset: Long) = Float.fromBits((offset ushr 32).toInt())

fun PackedOffset.Companion.y(offset: Long) = Float.fromBits(offset.toInt())

fun PackedOffset.Companion.plus(a: Long, b: Long) = offsetOf(x(a) + x(b), y(a) + y(b))

fun PackedOffset.Companion.minus(a: Long, b: Long) = offsetOf(x(a) - x(b), y(a) - y(b))

fun PackedOffset.Companion.scale(factor: Float, offset: Long) = offsetOf(x(offset) * factor, y(offset) * factor)

fun PackedOffset.Companion.distance(offset: Long) = sqrt(x(offset) * x(offset) + y(offset) * y(offset))
