// Stand-in: Compose text layout names TextLayoutProvider (MultiParagraphLayoutCache) and RendererCallbacks
// (the legacy text input service) use: AnnotatedString, Density as the cache reads it, the intrinsics and the
// laid-out paragraphs (over android.text.StaticLayout in the style's size), TextLayoutInput/Result,
// InlineDensity, finalConstraints, and the text field's value, offset mapping, bounds and IME options.
package unnamed

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil

/** AnnotatedString. */
class SourceText(@JvmField val text: String)

/** Density: primaryScale = density, secondaryScale = fontScale. */
interface ScaleSource {
    fun primaryScale(): Float

    fun secondaryScale(): Float
}

/** MinMaxLinesCoercer. */
interface LineConstrainer

private fun paintFor(style: TextStyle, density: ScaleSource) =
    TextPaint(Paint.ANTI_ALIAS_FLAG).also { it.textSize = style.fontSizeSp * density.secondaryScale() * density.primaryScale() }

/** MultiParagraphIntrinsics: the text's widest line unwrapped; fonts here never go stale. */
class MultiParagraphIntrinsics(
    @JvmField val text: SourceText,
    @JvmField val style: TextStyle,
    @JvmField val placeholders: List<*>,
    @JvmField val density: ScaleSource,
    @JvmField val resolver: FontFamilyResolver,
) {
    @JvmField
    val paint = paintFor(style, density)

    fun maxWidth(): Float = text.text.split('\n').maxOf { Layout.getDesiredWidth(it, paint) }

    fun isStale(): Boolean = false
}

/** MultiParagraph: the text laid out within the constraints' width, in at most [maxLines] lines. */
class ParagraphMeasurement(@JvmField val intrinsics: MultiParagraphIntrinsics, constraints: Long, maxLines: Int, ellipsis: Boolean) {
    @JvmField
    val layout: StaticLayout

    @JvmField
    val width: Float

    @JvmField
    val height: Float

    init {
        val maxWidth = ConstraintBits.maxWidth(constraints)
        val layoutWidth = if (maxWidth == ConstraintBits.INFINITY) ceil(intrinsics.maxWidth()).toInt() else maxWidth
        val text = intrinsics.text.text
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, intrinsics.paint, layoutWidth).setMaxLines(maxLines)
        if (ellipsis) builder.setEllipsize(android.text.TextUtils.TruncateAt.END)
        layout = builder.build()
        width = layoutWidth.toFloat()
        height = layout.height.toFloat()
    }
}

/** TextLayoutInput. */
class LayoutInput(
    @JvmField val text: SourceText,
    @JvmField val style: TextStyle,
    @JvmField val placeholders: List<*>,
    @JvmField val maxLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val overflow: Int,
    @JvmField val density: ScaleSource,
    @JvmField val layoutDirection: LayoutDirection,
    @JvmField val fontFamilyResolver: FontFamilyResolver,
    @JvmField val constraints: Long,
)

/** TextLayoutResult: input, paragraphs and size (a packed IntSize). */
class LayoutResult(@JvmField val layoutInput: LayoutInput, @JvmField val multiParagraph: ParagraphMeasurement, @JvmField val size: Long)

/** InlineDensity: density and font scale as two floats in a long. */
object DensityKey {
    @JvmStatic
    fun pack(density: Float, fontScale: Float): Long = (density.toRawBits().toLong() shl 32) or (fontScale.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmField
    val UNSPECIFIED: Long = pack(Float.NaN, Float.NaN)

    /** The marker that packs a density. */
    @JvmField
    val MARKER: Int = 0
}

object Numerics {
    /** ceilToIntPx. */
    @JvmStatic
    fun ceilToInt(value: Float): Int = ceil(value).toInt()

    /** TextOverflow equality. */
    @JvmStatic
    fun sameInt(value: Int, other: Int): Boolean = value == other
}

object ConstraintMath {
    /** finalConstraints: the width wraps at when soft-wrapping or ellipsizing (overflow 2), else unbounded. */
    @JvmStatic
    fun adjust(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
        val minWidth = ConstraintBits.minWidth(constraints)
        val bounded = ConstraintBits.maxWidth(constraints)
        val maxWidth = if ((softWrap || overflow == 2) && bounded != ConstraintBits.INFINITY) bounded else ConstraintBits.INFINITY
        val width = if (minWidth == maxWidth) maxWidth else ceil(maxIntrinsicWidth).toInt().coerceIn(minWidth, maxWidth)
        return ConstraintBits.pack(0, width, 0, ConstraintBits.maxHeight(constraints))
    }
}

object StyleResolver {
    /** resolveDefaults: the stand-in's style has nothing direction-dependent to resolve. */
    @JvmStatic
    fun resolve(style: TextStyle, direction: LayoutDirection): TextStyle = style
}

// ---- the legacy text input service's arguments ----
/** TextFieldValue. */
interface FieldValue

/** OffsetMapping. */
interface OffsetMap

/** The text field's transform into the window: (Matrix) -> Unit. */
interface FieldBinding

/** geometry.Rect. */
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** ImeOptions. */
interface InputConfig
