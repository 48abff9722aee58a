// Stand-in: Compose foundation's text field semantics as TextFieldSemantics applies them (the semantics
// properties and actions it sets, AccessibilityAction, TextRange, ImeAction, and the field state it reads;
// the lambda classes it builds are kept as their captured values).
package unnamed

/** The text field state: its editable text. */
class TextFieldSemanticsState(@JvmField val editableText: Any?)

/** TextFieldValue: its text and selection (a packed TextRange). */
class TextFieldSemanticsValue(@JvmField val text: String, @JvmField val selection: Long)

/** ImeOptions: its ime action. */
class TextFieldImeOptions(@JvmField val imeAction: Int)

/** The coroutine scope the field's actions launch in. */
interface Scope

/** The clipboard and text toolbar callbacks. */
interface Callbacks

/** TextRange: start in the high 32 bits, end in the low ones. */
class PackedTextRange(@JvmField val packed: Long) {
    companion object {
        /** TextRange.collapsed. */
        @JvmStatic
        fun isEmpty(packed: Long): Boolean = (packed ushr 32).toInt() == packed.toInt()
    }
}

/** ImeAction. */
class ImeActionValue(@JvmField val value: Int)

/** AccessibilityAction(label, action). */
class Handler(@JvmField val label: String?, @JvmField val action: Any?)

/** SemanticsProperties the field sets. */
object TextFieldProperties {
    @JvmField val EDITABLE_TEXT = SelectionKey("EditableText")
    @JvmField val SELECTION_RANGE = SelectionKey("TextSelectionRange")
    @JvmField val DISABLED = SelectionKey("Disabled")
    @JvmField val EDITABLE = SelectionKey("IsEditable")
    @JvmField val IME_ACTION = SelectionKey("ImeAction")
}

/** SemanticsActions the field handles. */
object TextFieldActions {
    @JvmField val SET_VALUE = SelectionKey("SetText")
    @JvmField val INSERT = SelectionKey("InsertTextAtCursor")
    @JvmField val SELECT = SelectionKey("SetSelection")
    @JvmField val SUBMIT = SelectionKey("PerformImeAction")
    @JvmField val CLICK = SelectionKey("OnClick")
    @JvmField val LONG_CLICK = SelectionKey("OnLongClick")
    @JvmField val COPY = SelectionKey("CopyText")
    @JvmField val CUT = SelectionKey("CutText")
    @JvmField val PASTE = SelectionKey("PasteText")
    @JvmField val GET_LAYOUT = SelectionKey("GetTextLayoutResult")
}

object TextFieldLayoutActions {
    /** getTextLayoutResult(action). */
    @JvmStatic
    fun addLayoutAction(receiver: SelectionReceiver, action: Any?) = receiver.put(TextFieldActions.GET_LAYOUT, Handler(null, action))
}

// The field's action lambdas, with what they capture.
class Action(@JvmField val navigator: Navigator, @JvmField val receiver: SelectionReceiver?, @JvmField val kind: Int) {
    constructor(navigator: Navigator, kind: Int) : this(navigator, null, kind)

    constructor(navigator: Navigator, receiver: SelectionReceiver) : this(navigator, receiver, 0)
}

class Step(@JvmField val readOnly: Boolean, @JvmField val enabled: Boolean, @JvmField val navigator: Navigator, @JvmField val receiver: SelectionReceiver, @JvmField val value: TextFieldSemanticsValue)

class ScopeAction(@JvmField val scope: Scope, @JvmField val enabled: Boolean, @JvmField val value: TextFieldSemanticsValue, @JvmField val callbacks: Callbacks, @JvmField val navigator: Navigator, @JvmField val kind: Int)

class ImeActionHandler(@JvmField val navigator: Navigator, @JvmField val kind: Int, @JvmField val imeOptions: TextFieldImeOptions)

class ClickAction(@JvmField val navigator: Navigator, @JvmField val focus: FocusHandle, @JvmField val readOnly: Boolean)

class CallbackAction(@JvmField val callbacks: Callbacks, @JvmField val kind: Int)

// ---- the text field's minimum size: a sample text laid out as a paragraph ----
/** TextStyle, as the text measurer reads it: the font size in sp. */
class TextStyle(@JvmField val fontSizeSp: Float)

/** FontFamily.Resolver. */
interface FontFamilyResolver

/** A paragraph laid out as an android.text.Layout; its height is the layout's. */
class TextLayoutResult(@JvmField val layout: android.text.Layout) {
    fun getHeight(): Float = layout.height.toFloat()
}

object TextLayouter {
    /**
     * Paragraph(text, style, constraints, density, fontFamilyResolver, placeholders, maxLines, ellipsis): the
     * text in the style's size at the density's scale, as wide as the constraints allow (unbounded: its own width).
     */
    @JvmStatic
    fun layout(text: String, style: TextStyle, constraints: Long, density: Density, resolver: FontFamilyResolver, placeholders: List<*>, maxLines: Int, defaultsMask: Int): TextLayoutResult {
        val paint = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.textSize = style.fontSizeSp * density.fontScale * density.density
        val maxWidth = ConstraintBits.maxWidth(constraints)
        val width = if (maxWidth == ConstraintBits.INFINITY) kotlin.math.ceil(android.text.Layout.getDesiredWidth(text, paint)).toInt() else maxWidth
        val layout = android.text.StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setMaxLines(maxLines).build()
        return TextLayoutResult(layout)
    }
}

object NumberParser {
    /** CharSequence.repeat. */
    @JvmStatic
    fun repeat(text: CharSequence, count: Int): String = text.toString().repeat(count)
}

object SizeUtils {
    /** IntSize: width in the high 32 bits, height in the low ones. */
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

object Measure {
    /** roundToInt. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
