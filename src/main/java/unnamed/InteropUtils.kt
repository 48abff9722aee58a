/*
 * Standalone helpers that connect Android views, spans, resources and Compose state: per-view
 * listener holders, span replacement, animated scrolling, float packing, Opus timing and XML
 * attribute reading. packFloats puts its first float in the high 32 bits and its second in the low
 * 32 bits, and centerOf unpacks a size with that same layout. The attribute readers first check
 * hasAttribute, which looks only in the android namespace, before reading the TypedArray.
 */
package unnamed

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.core.view.descendants
import com.calnotro.tv.PulseApp
import com.calnotro.tv.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.xmlpull.v1.XmlPullParser

/**
 * Creates the holder on first access and stores it in the view's tag, so later calls on the same
 * view return the same instance.
 */
val View.poolingContainerListener: PoolingContainerListenerHolder
    get() {
        var listener = getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
        if (listener == null) {
            listener = PoolingContainerListenerHolder()
            setTag(R.id.pooling_container_listener_holder_tag, listener)
        }
        return listener
    }

/**
 * Reading poolingContainerListener on each visited view also attaches an empty holder to any view
 * that had none.
 */
inline fun clearPoolingListeners(root: View) {
    sequence {
        yield(root)
        if (root is ViewGroup) yieldAll(root.descendants)
    }.forEach { child ->
        val listener = child.poolingContainerListener
        // Disposes handles from the last index to the first, so the indices stay valid even if a
        // dispose removes its own entry.
        for (i in listener.listeners.indices.reversed()) listener.listeners[i].handle.dispose()
    }
}

inline fun setSpanReplacing(
    sb: SpannableStringBuilder,
    span: Any,
    start: Int,
    end: Int
) {
    // getSpans also returns overlapping spans, but only a span with exactly this range and
    // exclusive flags is removed; the others stay.
    sb.getSpans(start, end, span.javaClass).forEach { existing ->
        val spanStart = sb.getSpanStart(existing)
        val spanEnd = sb.getSpanEnd(existing)
        val flags = sb.getSpanFlags(existing)
        if (spanStart == start && spanEnd == end && flags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            sb.removeSpan(existing)
        }
    }
    sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

lateinit var shared: AppContainer

// Animates a scroll over [value] and returns the distance actually consumed.
suspend fun animateScroll(state: ScrollableState, value: Float, spec: AnimationSpec<Float>): Float {
    var consumed = 0f
    state.scroll(MutatePriority.Default) {
        // Each frame asks for the gap between the animated target and what has been consumed so
        // far, so a shortfall carries over. For example, at target 30 with 20 consumed, it
        // requests 10.
        animate(0f, value, animationSpec = spec) { current, _ ->
            consumed += scrollBy(current - consumed)
        }
    }
    return consumed
}

fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // The mask is needed because toLong sign-extends, and a negative float such as -1f would
    // otherwise overwrite the high half.
    return v1.shl(32) or (v2 and 0xFFFFFFFFL)
}

/**
 * Returns the header followed by two native-order longs: the 16-bit value at bytes 10-11
 * converted to nanoseconds at 48 kHz, and 80 ms in nanoseconds.
 */
fun opusInitializationData(header: ByteArray): ArrayList<ByteArray> {
    // Little-endian 16-bit value: byte 10 = 0x38 and byte 11 = 0x01 give 312, and 312 * 1e9 /
    // 48000 = 6,500,000 ns.
    val preSkipNs = ((header[11].toInt() and 0xFF) shl 8 or (header[10].toInt() and 0xFF)) * 1000000000L / 48000L
    val list = ArrayList<ByteArray>(3)
    list.add(header)
    list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
    list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
    return list
}

/**
 * With neverEqualPolicy, every assignment of Unit counts as a change, so readers are invalidated
 * on each write.
 */
fun newUnitState(): MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())

fun sameValue(value: Int, other: Int): Boolean = value == other

// Halves both dimensions of a packed size; the constant is the packed "unspecified" size.
fun centerOf(size: Long): Long {
    if (size == 9205357640488583168L) throw IllegalStateException("Size is unspecified")
    // Width comes from the high 32 bits and height from the low 32 bits; for example, (100f, 50f)
    // yields offsetOf(50f, 25f).
    return offsetOf(
        Float.fromBits((size shr 32).toInt()) / 2.0f,
        Float.fromBits((size and 0xFFFFFFFFL).toInt()) / 2.0f
    )
}

fun appInstance(): PulseApp = PulseApp.instance

fun inflateComplexColor(typedArray: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, id: Int): ComplexColor {
    if (hasAttribute(parser, name)) {
        val value = TypedValue()
        typedArray.getValue(id, value)
        // A literal color is returned directly without inflating any resource.
        if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT)
            return ComplexColor(null, null, value.data)
        val color = try {
            // Both a thrown exception and a null result fall through to the zero-color default
            // below.
            ComplexColor.inflate(typedArray.resources, typedArray.getResourceId(id, 0), theme)
        } catch (e: Exception) {
            Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
            null
        }
        if (color != null) return color
    }
    return ComplexColor(null, null, 0)
}

fun getStringAttribute(typedArray: TypedArray, parser: XmlResourceParser, name: String, id: Int) = if (hasAttribute(parser, name)) typedArray.getString(id) else null

fun hasAttribute(parser: XmlPullParser, name: String): Boolean {
    // Attributes in other namespaces, or with no namespace, are reported as absent.
    return parser.getAttributeValue(ANDROID_SCHEMA, name) != null
}

fun invalidateNode(node: NodeHandle) {
    ownerNodeOf(node).invalidate()
}

fun obtainStyledAttributes(resources: Resources, theme: Resources.Theme?, attrs: AttributeSet, attributeIds: IntArray): TypedArray {
    // Without a theme, theme attribute references stay unresolved. With a theme, passing zero for
    // both the default style attribute and resource means no default style is applied.
    return if (theme == null) resources.obtainAttributes(attrs, attributeIds)
    else theme.obtainStyledAttributes(attrs, attributeIds, 0, 0)
}

const val ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android"

fun throwIfFailure(value: Any?) {
    // Any other value, including null, passes silently.
    if (value is FailureResult) throw value.exception
}

inline fun toFailure(exception: Throwable): FailureResult = FailureResult(exception)

/**
 * Duration of an Opus packet, computed from its first two bytes.
 */
fun getOpusPacketDuration(b0: Byte, b1: Byte): Long {
    val toc0 = b0.toInt() and 0xFF
    val frameCode = toc0 and 0x03
    val frameCount = when (frameCode) {
        0 -> 1
        1, 2 -> 2
        else -> b1.toInt() and 0x3F // code 3: number of frames in low 6 bits
    }
    val configBits = toc0 shr 3
    val cfgMode = configBits and 0x03
    // Frame length in microseconds. For example, a TOC byte of 0xFC gives config 31, mode 3 and
    // 2500 shl 3 = 20000, and frame code 0 gives 1 frame, so the result is 20000.
    val frameUs = if (configBits >= 16) {
        2500L shl cfgMode
    } else if (configBits >= 12) {
        10000L shl (cfgMode and 1)
    } else {
        if (cfgMode == 3) 60000L else 10000L shl cfgMode
    }
    return frameCount * frameUs
}
