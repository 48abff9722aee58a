// Stand-in for Compose UI (androidx.compose.ui: Modifier, layout nodes, the applier, ComposeView, LocalContext,
// focus requesters). Nodes are plain Android views: layouts are NodeLayout (column, row or box), texts are
// TextViews, clickable surfaces are focusable clickable layouts. No pixel-exact layout.
@file:Suppress("FunctionName", "ClassName", "unused")

package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

// ---- modifiers ----
/** Modifier: a chain of elements, each applied to the node's view. */
interface Modifier : UiModifier {
    fun then(other: Modifier): Modifier = if (other === ModifierCompanion) this else ModifierChain(this, other)
    fun elements(): List<Modifier> = listOf(this)
}

object ModifierCompanion : Modifier {
    override fun then(other: Modifier): Modifier = other
    override fun elements(): List<Modifier> = emptyList()
}

class ModifierChain(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun elements(): List<Modifier> = outer.elements() + inner.elements()
}

object Modifiers {
    @JvmField val EMPTY: Modifier = ModifierCompanion
    @JvmStatic fun then(a: Modifier, b: Modifier): Modifier = a.then(b)
}

/** A modifier element that changes the node's view. */
abstract class ViewModifier : Modifier {
    abstract fun applyTo(node: UiNode)
}

class PaddingElement(val start: Float, val top: Float, val end: Float, val bottom: Float) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        val v = node.view
        v.setPadding(v.paddingLeft + node.px(start), v.paddingTop + node.px(top), v.paddingRight + node.px(end), v.paddingBottom + node.px(bottom))
    }
}

/** fillMaxWidth / fillMaxHeight / fillMaxSize with a fraction. */
open class FillModifier(val width: Float, val height: Float) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        if (width > 0f) node.fillWidth = width
        if (height > 0f) node.fillHeight = height
    }
}

/** width / height / size in dp; a negative value leaves that side alone. */
class SizeElement(val width: Float, val height: Float) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        if (width >= 0f) node.fixedWidth = node.px(width)
        if (height >= 0f) node.fixedHeight = node.px(height)
    }
}

class BackgroundColor(val color: Long, val cornerDp: Float) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        node.background = color
        node.cornerDp = cornerDp
    }
}

/** Modifier.onKeyEvent: the handler gets the node's key events and those its focused descendants leave unused; true means used. */
class KeyHandlerElement(val handler: (Any?) -> Any?) : ViewModifier() {
    override fun applyTo(node: UiNode) { node.keyHandler = handler }
}

class FocusableElement : ViewModifier() {
    override fun applyTo(node: UiNode) { node.view.isFocusable = true }
}

/** FocusState, as onFocusChanged hands it over. */
class FocusState(val isFocused: Boolean) {
    fun getHasFocus() = isFocused
}

/** FocusRequester: requestFocus moves the focus to the view it was attached to. */
open class FocusHandle {
    var view: View? = null
    fun requestFocus(): Boolean = view?.requestFocus() ?: false
    fun b() = requestFocus()
}

// ---- nodes and the applier ----
/** A layout node: one Android view, its modifier and its child nodes. */
open class UiNode(val view: View) {
    var fillWidth = 0f
    var fillHeight = 0f
    var fixedWidth = -1
    var fixedHeight = -1
    var background = 0L
    var cornerDp = 0f
    var keyHandler: ((Any?) -> Any?)? = null
    var focusChanged: ((Any?) -> Any?)? = null
    private var basePadding = IntArray(4)
    private var modifier: Modifier = ModifierCompanion

    init {
        view.setTag(R_NODE, this)
        basePadding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.setOnKeyListener { _, _, event -> keyHandler?.invoke(event) == true }
        view.setOnFocusChangeListener { _, has ->
            if (view.isClickable) paint(has)
            focusChanged?.invoke(FocusState(has))
        }
    }

    fun px(dp: Float): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()

    fun setModifier(m: Modifier) {
        if (m == modifier) return
        modifier = m
        fillWidth = 0f; fillHeight = 0f; fixedWidth = -1; fixedHeight = -1; background = 0L; cornerDp = 0f; keyHandler = null; focusChanged = null
        view.setPadding(basePadding[0], basePadding[1], basePadding[2], basePadding[3])
        for (e in m.elements()) if (e is ViewModifier) e.applyTo(this)
        paint(false)
        view.requestLayout()
    }

    /** Draws the background; a focused node is drawn brighter with a white border. */
    open fun paint(focused: Boolean) {
        if (background == 0L && !focused) { view.background = null; return }
        val d = GradientDrawable()
        d.setColor(if (background == 0L) Color.TRANSPARENT else background.toInt())
        d.cornerRadius = px(cornerDp).toFloat()
        if (focused) d.setStroke(px(3f), Color.WHITE)
        view.background = d
    }

    /** Called when the node leaves the composition. */
    open fun onRemoved() {}

    /** Puts the views of [nodes] under this node's view, in order, moving only what changed; dialogs are layers of their own. */
    open fun setChildren(all: List<UiNode>) {
        val group = view as? ViewGroup ?: return
        val nodes = all.filter { it !is DialogNode }
        for (i in nodes.indices) {
            val v = nodes[i].view
            if (i < group.childCount && group.getChildAt(i) === v) continue
            (v.parent as? ViewGroup)?.removeView(v)
            group.addView(v, i)
        }
        while (group.childCount > nodes.size) group.removeViewAt(group.childCount - 1)
    }

    companion object {
        const val R_NODE = 0x7f0f0001
        fun of(view: View): UiNode? = view.getTag(R_NODE) as? UiNode
    }
}

/** The applier: the root node the composition's nodes hang from, and the scope its effects run in. */
open class UiApplier(@JvmField val root: UiNode, @JvmField val scope: CoroutineScope)

/** The layout a NodeLayout gives its children. */
enum class LayoutKind { BOX, COLUMN, ROW }

/** A measure policy: how a layout node places its children; [spacingDp] is the gap between them. */
open class MeasurePolicy(val kind: LayoutKind, val spacingDp: Float, val center: Boolean)

/** The column's measure policy. */
class ColumnMeasurePolicy(spacingDp: Float, center: Boolean) : MeasurePolicy(LayoutKind.COLUMN, spacingDp, center)

/** Alignment; the stand-in tells only centred from start-aligned. */
class Alignment(val center: Boolean)

object Alignments {
    @JvmField val topStart = Alignment(false)
    @JvmField val start = Alignment(false)
    @JvmField val center = Alignment(true)

    /** tv-material3 ClickableSurfaceDefaults.colors(containerColor, focusedContainerColor); [defaults] marks the others as left out. */
    @JvmStatic fun cardColors(containerColor: Long, focusedContainerColor: Long, composer: Composer, changed: Int, defaults: Int) =
        SurfaceColors(containerColor, focusedContainerColor)
}

/** Arrangement.Top: children one after the other, no gap. */
object Arrangements {
    @JvmField val start = SpacedArrangement(0f)
    @JvmField val top = SpacedArrangement(0f)
}

/** The measure policies the inlined Box and Column code asks for. */
object BoxLayout {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        MeasurePolicy(LayoutKind.BOX, 0f, alignment.center)
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: SpacedArrangement, alignment: Alignment, composer: Composer, changed: Int): ColumnMeasurePolicy =
        ColumnMeasurePolicy(arrangement.spacingDp, alignment.center)
}

/** Updater.set(compositeKeyHash, SetCompositeKeyHash), as R8 outlined it. */
object CacheKeys {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: NodeSetter) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** An outlined toString step: appends the value and the closing character. */
    @JvmStatic fun finish(sb: StringBuilder, value: Float, end: Char): String = sb.append(value).append(end).toString()

    /** DefaultLifecycleObserver.onDestroy's outlined check of its owner. */
    @JvmStatic fun release(owner: Any?) { if (owner == null) throw NullPointerException("Parameter specified as non-null is null: owner") }
}

/** The outlined step between two remembered values: end the group, start the next, read its slot. */
object ComposeSteps {
    @JvmStatic fun nextRemembered(key: Int, composer: Composer, isNode: Boolean): Any? {
        composer.end(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}

/** The view of a layout node: a column, a row or a box, sized by its children and their fill and size modifiers. */
class NodeLayout(context: Context) : ViewGroup(context) {
    var policy = MeasurePolicy(LayoutKind.BOX, 0f, false)

    /** Set by verticalScroll: a column's children take the height they need and the view scrolls over them. */
    var scrollsVertically = false

    /** The children's height with the padding, as last measured. */
    var contentHeight = 0
        private set

    private fun spec(node: UiNode?, avail: Int, vertical: Boolean, mode: Int): Int {
        val fixed = if (vertical) node?.fixedHeight ?: -1 else node?.fixedWidth ?: -1
        val fill = if (vertical) node?.fillHeight ?: 0f else node?.fillWidth ?: 0f
        return when {
            fixed >= 0 -> MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY)
            fill > 0f && mode != MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec((avail * fill).toInt(), MeasureSpec.EXACTLY)
            mode == MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else -> MeasureSpec.makeMeasureSpec(maxOf(avail, 0), MeasureSpec.AT_MOST)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val availW = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val availH = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val gap = (policy.spacingDp * resources.displayMetrics.density).toInt()
        var used = 0
        var cross = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val node = UiNode.of(child)
            when (policy.kind) {
                LayoutKind.COLUMN -> {
                    child.measure(spec(node, availW, false, wMode), if (scrollsVertically) spec(node, 0, true, MeasureSpec.UNSPECIFIED) else spec(node, availH - used, true, hMode))
                    used += child.measuredHeight + if (i > 0) gap else 0
                    cross = maxOf(cross, child.measuredWidth)
                }
                LayoutKind.ROW -> {
                    child.measure(spec(node, availW - used, false, wMode), spec(node, availH, true, hMode))
                    used += child.measuredWidth + if (i > 0) gap else 0
                    cross = maxOf(cross, child.measuredHeight)
                }
                LayoutKind.BOX -> {
                    child.measure(spec(node, availW, false, wMode), spec(node, availH, true, hMode))
                    used = maxOf(used, child.measuredHeight)
                    cross = maxOf(cross, child.measuredWidth)
                }
            }
        }
        val contentW = (if (policy.kind == LayoutKind.ROW) used else cross) + paddingLeft + paddingRight
        val contentH = (if (policy.kind == LayoutKind.ROW) cross else used) + paddingTop + paddingBottom
        contentHeight = contentH
        setMeasuredDimension(resolveSize(contentW, widthMeasureSpec), resolveSize(contentH, heightMeasureSpec))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        super.dispatchKeyEvent(event) || focusedChild != null && UiNode.of(this)?.keyHandler?.invoke(event) == true

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val gap = (policy.spacingDp * resources.displayMetrics.density).toInt()
        val innerW = r - l - paddingLeft - paddingRight
        val innerH = b - t - paddingTop - paddingBottom
        var x = paddingLeft
        var y = paddingTop
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            val w = c.measuredWidth
            val h = c.measuredHeight
            when (policy.kind) {
                LayoutKind.COLUMN -> {
                    val cx = if (policy.center) paddingLeft + (innerW - w) / 2 else paddingLeft
                    c.layout(cx, y, cx + w, y + h); y += h + gap
                }
                LayoutKind.ROW -> {
                    val cy = if (policy.center) paddingTop + (innerH - h) / 2 else paddingTop
                    c.layout(x, cy, x + w, cy + h); x += w + gap
                }
                LayoutKind.BOX -> {
                    val cx = if (policy.center) paddingLeft + (innerW - w) / 2 else paddingLeft
                    val cy = if (policy.center) paddingTop + (innerH - h) / 2 else paddingTop
                    c.layout(cx, cy, cx + w, cy + h)
                }
            }
        }
    }
}

/** ComposeUiNode's constructor and setters under the names the inlined Layout code uses. */
object UiNodeSetters {
    @JvmField val constructor = object : NodeFactory {
        override fun invoke(): Any? = ComposeView.currentContext!!.let { UiNode(NodeLayout(it)) }
    }
    @JvmField val setMeasurePolicy = object : NodeSetter {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            ((p1 as UiNode).view as NodeLayout).policy = p2 as MeasurePolicy
            p1.view.requestLayout(); return kotlin.Unit
        }
    }
    @JvmField val setModifier = object : NodeSetter {
        override fun invoke(p1: Any?, p2: Any?): Any? { (p1 as UiNode).setModifier(p2 as Modifier); return kotlin.Unit }
    }
    @JvmField val setLocals = object : NodeSetter {
        override fun invoke(p1: Any?, p2: Any?): Any? = kotlin.Unit
    }
    @JvmField val setKeyHash = object : NodeSetter {
        override fun invoke(p1: Any?, p2: Any?): Any? = kotlin.Unit
    }
}

object ComposeErrors {
    @JvmStatic fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}

/** materializeModifier: the modifiers here need no composition, so it returns the chain as it is. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = modifier
}

// ---- composition locals ----
/** LocalContext. */
val LocalContext = CompositionLocal { throw IllegalStateException("CompositionLocal LocalContext not present") }

// ---- ComposeView ----
/** ComposeView: the root view; its content is composed into its own layout, a box. */
open class ComposeView(context: Context) : ViewGroup(context) {
    private val box = NodeLayout(context)
    private var composition: Composition? = null

    init {
        addView(box)
    }

    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: (Any?, Any?) -> Any?) {
        composition?.dispose()
        val c = Composition(object : UiApplier(UiNode(box), compositionScope()) {}, mapOf(LocalContext to context))
        composition = c
        c.setContent(content)
    }

    /** Puts a dialog's layer over the content; while one is shown the content below cannot take the focus. */
    private val focusBeforeLayers = ArrayList<View?>()

    fun addLayer(layer: View) {
        focusBeforeLayers.add(findFocus())
        addView(layer)
        box.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        layer.post { layer.requestFocus(FOCUS_DOWN) }
    }

    /** Takes a layer away; the focus goes back to where it was before the layer came. */
    fun removeLayer(layer: View) {
        removeView(layer)
        val before = focusBeforeLayers.removeLastOrNull()
        if (childCount == 1) box.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        before?.requestFocus()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        box.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(box.measuredWidth, box.measuredHeight)
        val w = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        val h = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        for (i in 1 until childCount) getChildAt(i).measure(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composition?.dispose()
        composition = null
    }

    companion object {
        /** The context nodes are made in while a composition runs. */
        @JvmStatic var currentContext: Context? = null
    }
}

// ---- shapes and brushes ----
/** Shape. */
interface Shape

/** Brush. */
interface Brush

/** RoundedCornerShape(dp). */
class RoundedShape(val radiusDp: Float) : Shape

object ShapeDefaults {
    /** RectangleShape. */
    @JvmField val rectangle: Shape = RoundedShape(0f)
}

object RoundedShapes {
    @JvmStatic fun rounded(radiusDp: Int): RoundedShape = RoundedShape(radiusDp.toFloat())

    /** CircleShape. */
    @JvmStatic fun circle(): RoundedShape = RoundedShape(50f)
}

object CommonUtils {
    /** Compose's Matrix.setFrom(android.graphics.Matrix): the 3x3 values into a column-major 4x4. */
    @JvmStatic fun getMatrixAs4x4(matrix: android.graphics.Matrix, dest: FloatArray) {
        val v = FloatArray(9).also { matrix.getValues(it) }
        dest.fill(0f)
        dest[0] = v[0]; dest[1] = v[3]; dest[3] = v[6]
        dest[4] = v[1]; dest[5] = v[4]; dest[7] = v[7]
        dest[10] = 1f
        dest[12] = v[2]; dest[13] = v[5]; dest[15] = v[8]
    }

    /** kotlin.math.roundToInt. */
    @JvmStatic fun roundFloat(value: Float): Int = Math.round(value)

    /** kotlinx.coroutines' CoroutineScope.isActive. */
    @JvmStatic fun isScopeActive(scope: kotlinx.coroutines.CoroutineScope): Boolean = scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true
}
