// Stand-in for Compose foundation and (tv-)material3 widgets: Text, Spacer, Column, Row, Box, the clickable
// Surface and Button, a plain Surface, and the text units, weights and fonts they take. Each one emits a
// node through the composer; texts are TextViews, clickable surfaces focusable clickable views.
@file:Suppress("FunctionName", "ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/** FontWeight. */
class FontWeight(val weight: Int)

object FontWeights {
    @JvmField val normal = FontWeight(400)
    @JvmField val semiBold = FontWeight(600)
    @JvmField val bold = FontWeight(700)
}

/** The weight the code passes as TextStyles.DEFAULT in Text's fontWeight slot. */
object TextStyles {
    @JvmField val DEFAULT = FontWeights.normal
}

/** FontFamily. */
class FontFamily(val name: String)

object Fonts {
    @JvmField val BODY = FontFamily("sans-serif")
}

/** TextUnit: a size in sp, carried as a Long; 0 is unspecified. */
object TextUnits {
    @JvmStatic fun sp(value: Int): Long = value.toLong()
}

/** Receiver scopes of the widgets' content lambdas. */
class ButtonScope private constructor() { companion object { @JvmField val INSTANCE = ButtonScope() } }
class SurfaceScope private constructor() { companion object { @JvmField val INSTANCE = SurfaceScope() } }
class ItemScope private constructor() { companion object { @JvmField val INSTANCE = ItemScope() } }
class ColumnScope private constructor() { companion object { @JvmField val INSTANCE = ColumnScope() } }

/** The text node: a TextView. */
class TextNode(view: TextView) : UiNode(view) {
    val text: TextView get() = view as TextView
}

object TextComponents {
    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
     *  textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style); bit i of [defaults]
     *  marks parameter i as left at its default. */
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val lines = if (defaults and (1 shl 13) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
        composer.emitNode({ TextNode(TextView(ComposeView.currentContext)) }, { node ->
            val tv = (node as TextNode).text
            if (tv.text.toString() != text) tv.text = text
            tv.setTextColor(if (color == 0L) DEFAULT_TEXT else color.toInt())
            tv.textSize = if (fontSize == 0L) 14f else fontSize.toFloat()
            val bold = (fontWeight?.weight ?: 400) >= 600
            tv.typeface = Typeface.create(fontFamily?.name ?: "sans-serif", if (bold) Typeface.BOLD else Typeface.NORMAL)
            tv.maxLines = lines
            if (lineHeight > 0L) tv.setLineSpacing(0f, 1f)
            node.setModifier(modifier ?: ModifierCompanion)
        }, null)
    }
}

object Dimens {
    @JvmStatic fun sp(value: Int): Long = TextUnits.sp(value)

    /** Spacer(modifier). */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) {
        composer.emitNode({ UiNode(View(ComposeView.currentContext)) }, { it.setModifier(modifier) }, null)
    }
}

typealias SpacerLayout = Dimens

/** Column, Row and Box, as calls; [content] is composed inside the node. */
object Layouts {
    @JvmStatic fun column(modifier: Modifier, spacingDp: Float, center: Boolean, composer: Composer, content: (Composer) -> Unit) =
        layout(MeasurePolicy(LayoutKind.COLUMN, spacingDp, center), modifier, composer, content)

    @JvmStatic fun row(modifier: Modifier, spacingDp: Float, center: Boolean, composer: Composer, content: (Composer) -> Unit) =
        layout(MeasurePolicy(LayoutKind.ROW, spacingDp, center), modifier, composer, content)

    @JvmStatic fun box(modifier: Modifier, center: Boolean, composer: Composer, content: (Composer) -> Unit) =
        layout(MeasurePolicy(LayoutKind.BOX, 0f, center), modifier, composer, content)

    private fun layout(policy: MeasurePolicy, modifier: Modifier, composer: Composer, content: (Composer) -> Unit) {
        composer.emitNode({ UiNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            (node.view as NodeLayout).policy = policy
            node.setModifier(modifier)
        }) { content(composer) }
    }
}

/** A clickable surface: a focusable box that clicks on the remote's center key and is outlined while focused. */
class ClickableNode(layout: NodeLayout) : UiNode(layout) {
    var onClick: (() -> Any?)? = null
    var onLongClick: (() -> Any?)? = null
        set(value) { field = value; view.isLongClickable = value != null }

    init {
        layout.isFocusable = true
        layout.isClickable = true
        layout.setOnClickListener { onClick?.invoke() }
        // Holding the center key past the long-press timeout long-clicks a view that is long-clickable.
        layout.setOnLongClickListener { onLongClick?.invoke(); onLongClick != null }
    }
}

object Cards {
    /** The tv-material3 clickable Surface(onClick, modifier, onLongClick, enabled, tonalElevation, shape, colors,
     *  scale, border, glow, interactionSource, content); content gets a SurfaceScope. */
    @JvmStatic fun card(
        onClick: () -> Any?, modifier: Modifier?, onLongClick: (() -> Any?)?, enabled: Boolean, tonalElevation: Float,
        shape: Any?, colors: Any?, scale: Any?, border: Any?, glow: Any?, interactionSource: Any?,
        content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val on = defaults and 8 != 0 || enabled
        composer.emitNode({ ClickableNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            node as ClickableNode
            node.onClick = onClick
            node.onLongClick = onLongClick
            node.view.isEnabled = on
            node.setModifier((modifier ?: ModifierCompanion).then(BackgroundColor(CARD_COLOR, 12f)))
            node.paint(node.view.isFocused)
        }) { content(SurfaceScope.INSTANCE, composer, 0) }
    }

    /** A plain Surface(modifier, color, content) that is not clickable. */
    @JvmStatic fun surface(modifier: Modifier, color: Long, content: (Any?, Any?, Any?) -> Any?, composer: Composer) {
        composer.emitNode({ UiNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            node.setModifier(modifier.then(BackgroundColor(color, 12f)))
        }) { content(SurfaceScope.INSTANCE, composer, 0) }
    }
}

object Buttons {
    /** Button(onClick, modifier, content): a clickable surface whose content gets a ButtonScope. */
    @JvmStatic fun button(onClick: () -> Any?, modifier: Modifier, content: (Any?, Any?, Any?) -> Any?, composer: Composer) {
        composer.emitNode({ ClickableNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            node as ClickableNode
            node.onClick = onClick
            node.setModifier(modifier.then(PaddingElement(20f, 10f, 20f, 10f)).then(BackgroundColor(CARD_COLOR, 20f)))
            node.paint(node.view.isFocused)
        }) { content(ButtonScope.INSTANCE, composer, 0) }
    }
}

private const val DEFAULT_TEXT = -0x1
private const val CARD_COLOR = 0xFF2A2F3AL
