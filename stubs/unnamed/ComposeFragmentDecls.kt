// Stand-in: Compose pieces the library fragments name (nested scroll and fling: NestedScrollNode, Velocity,
// ScrollingLogic; Animatable<IntOffset> and its spring; the monotonic frame clock and motion duration scale of a
// coroutine context; TapGestureDetector's pointer reads; the legacy text input session of the text field).
package unnamed

import android.view.View
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

/** Velocity: x and y as two floats packed in a long. */
@JvmInline
value class PackedVelocity(val packed: Long) {
    val x: Float
        get() = Float.fromBits((packed ushr 32).toInt())
    val y: Float
        get() = Float.fromBits(packed.toInt())

    operator fun minus(other: PackedVelocity): PackedVelocity =
        PackedVelocity(((x - other.x).toRawBits().toLong() shl 32) or ((y - other.y).toRawBits().toLong() and 0xFFFFFFFFL))
}

/** NestedScrollNode: a node that takes part in nested fling, linked to its nearest nested-scroll ancestor. */
interface ScrollNode {
    val isAttached: Boolean
    val parentScrollNode: ScrollNode?

    suspend fun onPreFling(available: PackedVelocity): PackedVelocity

    suspend fun onPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity
}

/** The nearest nested-scroll ancestor of [node]. */
fun findParentScrollNode(node: ScrollNode): Any? = node.parentScrollNode

/** ScrollingLogic: its nested-scroll dispatcher and the fling animation, which returns the velocity left. */
interface ScrollingLogic {
    val dispatcher: NestedScrollDispatcher

    suspend fun doFlingAnimation(available: PackedVelocity): PackedVelocity
}

/** IntOffset (or Offset, FlingDecls.kt) packed in a long. */
@JvmInline
value class PackedOffset(val packed: Long) {
    companion object
}

/** Animatable<IntOffset>; the static animateTo is its default-arguments form (mask of the omitted ones). */
abstract class OffsetAnimator {
    abstract fun animateTo(target: PackedOffset, spec: Any?, initialVelocity: Any?, completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun animateTo(animator: OffsetAnimator, target: PackedOffset, spec: Any?, initialVelocity: Any?, completion: Continuation<Any?>, mask: Int): Any? =
            animator.animateTo(target, spec, initialVelocity, completion)
    }
}

object MotionSpecs {
    /** spring(stiffness = StiffnessMediumLow, visibilityThreshold = 1 px). */
    @JvmField
    val offsetSpec = FloatSpringSpec(1f, 400f, 1f)
}

/** TapGestureDetector's pointer reads: read is awaitFirstDown; a down keeps its uptimeMillis. */
class PointerDown(@JvmField val uptimeMillis: Long)

object PointerDownReader {
    suspend fun read(scope: AwaitPointerEventScope): PointerDown = PointerDown(scope.awaitFirstDown().uptimeMillis)
}

interface PressHandler {
    fun onPress()

    fun onRelease()
}

/** Transition as its animateTo effect drives it: each frame advances it unless it is being seeked. */
interface CollectorSource {
    val isSeeking: Boolean

    fun onFrame(frameTimeNanos: Long, durationScale: Float)
}

class FrameTick(@JvmField val source: CollectorSource, @JvmField val durationScale: Float) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (!source.isSeeking) source.onFrame(frameTimeNanos, durationScale)
    }
}

/** MonotonicFrameClock as a context element; awaitFrame is withFrameNanos called with its continuation. */
interface FrameAwaiter : CoroutineContext.Element {
    fun awaitFrame(onFrame: (Long) -> Any?, completion: Continuation<Any?>): Any?

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<FrameAwaiter>
}

object InteropUtils {
    /** monotonicFrameClock. */
    fun frameClock(context: CoroutineContext): FrameAwaiter =
        context[FrameAwaiter] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext.")
}

/** MotionDurationScale as a context element; durationScale is 1 without one. */
interface MotionScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<MotionScale>
}

object ContextScale {
    fun of(context: CoroutineContext): Float = context[MotionScale]?.scaleFactor ?: 1f
}

// ---- the text field's legacy input session ----
/** The platform text input session's owner: its view, and startInputMethod, which runs until cancelled. */
interface InputHost {
    val view: View

    suspend fun runSession(session: LegacyTextInputMethodRequest): Nothing
}

/** localToScreen: maps a matrix from the text field to the screen. */
interface LocalToScreen {
    fun localToScreen(matrix: FloatArray)
}

class LocalToScreenCallback(@JvmField val handler: LocalToScreen)

/** The view's InputMethodManager. */
class InputMethodManagerImpl(@JvmField val view: View)

class LegacyTextInputMethodRequest(@JvmField val view: View, @JvmField val localToScreen: LocalToScreenCallback, @JvmField val inputMethod: InputMethodManagerImpl)

interface SessionListener {
    fun onSession(session: LegacyTextInputMethodRequest)
}

/** Holds the current request. */
interface SessionSlot {
    var session: LegacyTextInputMethodRequest?
}

object InputFeatures {
    /** Stylus handwriting (API 34). */
    @JvmField
    val enabled = android.os.Build.VERSION.SDK_INT >= 34
}

/** The stylus handwriting watcher launched beside the session. */
class SessionWatcher(@JvmField val slot: SessionSlot, @JvmField val inputMethod: InputMethodManagerImpl, completion: Continuation<Any?>?)

// ---- animation-core: the vectorized specs RepeatingEasing wraps ----
/** AnimationVector, as RepeatingEasing names it. */
abstract class VectorValue : AnimationVector()

/** VectorizedAnimationSpec: isInfinite, velocity and value at a play time, end velocity, duration. */
interface Easing {
    fun isRepeating(): Boolean

    fun interpolateForward(playTimeNanos: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun interpolateBackward(playTimeNanos: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun interpolateFinal(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun durationOf(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long
}

/** VectorizedDurationBasedAnimationSpec: delay and duration in milliseconds. */
interface BaseSpec : Easing {
    fun getDelay(): Int

    fun getDuration(): Int
}

// ---- ui-graphics: the matrix cache's sentinels and 4x4 matrices ----
object MarkerValues {
    @JvmField
    val NONE = Any()
}

interface RangeValue

object RangeValues {
    @JvmField
    val NONE: RangeValue = object : RangeValue {}
}

object SerialValues {
    @JvmField
    val NONE: java.io.Serializable = 0
}

/** Compose's Matrix: 16 floats, column-major. */
object Matrices {
    /** The identity. */
    @JvmStatic
    fun create(): FloatArray = FloatArray(16).also { for (i in 0 until 4) it[i * 5] = 1f }
}

// ---- text: the selection handle semantics ----
/** The layout coordinates' source of the handle's offset. */
interface LayoutProvider {
    fun currentOffset(): Long
}

/** SemanticsPropertyReceiver. */
interface SelectionReceiver {
    fun put(key: SelectionKey, value: Any?)
}

/** SemanticsPropertyKey; assign sets it on a receiver. */
class SelectionKey(@JvmField val name: String) {
    fun assign(receiver: SelectionReceiver, value: Any?) = receiver.put(this, value)
}

object SelectionKeys {
    @JvmField
    val selectionHandle = SelectionKey("SelectionHandleInfo")
}

enum class Anchor { Cursor, SelectionStart, SelectionEnd }

/** SelectionHandleInfo: handle, position, anchor (1 left, 2 middle, 3 right) and whether it shows. */
class SelectionInfo(@JvmField val handle: Anchor, @JvmField val position: Long, @JvmField val anchor: Int, @JvmField val visible: Boolean)

// ---- androidx.core: WindowInsetsCompat on API 29+ ----
/** androidx.core Insets. */
class Insets(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    fun toPlatform(): android.graphics.Insets = android.graphics.Insets.of(left, top, right, bottom)
}

class WindowInsetsCompat(@JvmField val impl: Impl) {
    /** Its implementation: the platform insets and the insets overridden per type. */
    class Impl(@JvmField val insets: android.view.WindowInsets) {
        @JvmField
        var overriddenInsets: Array<Insets?>? = null

        fun setOverriddenInsets(insets: Array<Insets?>?) {
            overriddenInsets = insets
        }
    }

    companion object {
        @JvmStatic
        fun create(insets: android.view.WindowInsets, view: View?): WindowInsetsCompat = WindowInsetsCompat(Impl(insets))
    }
}

/** WindowInsetsCompat.BuilderImpl: insets set per type are applied on build. */
abstract class BuilderBase {
    /** Insets set per type index, or null when none was set. */
    @JvmField
    var insetsTypeMask: Array<Insets?>? = null

    abstract fun build(): WindowInsetsCompat

    abstract fun setStableInsets(insets: Insets)

    abstract fun setSystemWindowInsets(insets: Insets)

    /** The bars' insets set per type become the system window insets: the largest on each side. */
    fun applyInsetTypes() {
        val set = insetsTypeMask?.filterNotNull().orEmpty()
        if (set.isEmpty()) return
        setSystemWindowInsets(Insets(set.maxOf { it.left }, set.maxOf { it.top }, set.maxOf { it.right }, set.maxOf { it.bottom }))
    }
}

/** R8 outlines of android.view.WindowInsets.Builder calls. */
object WindowInsetsHelper {
    @JvmStatic
    fun newBuilder(): android.view.WindowInsets.Builder = android.view.WindowInsets.Builder()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setStableInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setStableInsets(insets)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setSystemWindowInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setSystemWindowInsets(insets)
    }
}
