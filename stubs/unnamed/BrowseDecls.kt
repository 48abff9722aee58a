// Stand-in for the library names UiHelpers.kt calls (Compose runtime/ui/foundation, tv-material3 Surface and
// colours, lazy row and grid, OutlinedTextField, focus manager and keyboard, kotlinx launch/withContext), mapped
// onto the UI stand-in; and declarations for the names only its library fragments use (focus search over
// Modifier.Node chains, vector path nodes, row/column measuring, track selection,
// scroll container), with their evident behaviour where a body is needed.
@file:Suppress("FunctionName", "ClassName", "unused", "UNUSED_PARAMETER", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ---- suspend lambdas and kotlinx calls ----
/** A suspend lambda's calling convention: invoke(scope, continuation) runs [run] and returns its value or COROUTINE_SUSPENDED. */
abstract class SuspendTask : SuspendBlock {
    abstract suspend fun run(scope: CoroutineScope): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (suspend { run(p1 as CoroutineScope) }).startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
}

/** Calls a block in the suspend-lambda form (scope, continuation) -> value. */
suspend fun runSuspendBlock(block: Any?, scope: CoroutineScope): Any? =
    suspendCoroutineUninterceptedOrReturn { c -> (block as (Any?, Any?) -> Any?)(scope, c) }

/** launch(scope, context, start, block): the mask's bits leave context and start at their defaults; the block is a suspend lambda
 *  or an object in its (scope, continuation) form. */
fun Dispatch.Companion.L(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: suspend CoroutineScope.() -> Any?, mask: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext) { block() }

@JvmName("launchCalled")
fun Dispatch.Companion.L(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: (Any?, Any?) -> Any?, mask: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext) { runSuspendBlock(block, this) }

/** withContext(context, block). */
suspend fun Dispatch.Companion.a0(context: CoroutineContext, block: Any?): Any? = withContext(context) { runSuspendBlock(block, this) }

/** withContext, delay and coroutineScope, as a state machine calls them: each with its continuation. */
object SuspendCalls {
    @JvmStatic fun withContext(context: CoroutineContext, block: Any?, completion: Continuation<Any?>): Any? =
        (suspend { withContext(context) { runSuspendBlock(block, this) } }).startCoroutineUninterceptedOrReturn(completion)

    @JvmStatic fun delay(timeMillis: Long, completion: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis) }).startCoroutineUninterceptedOrReturn(completion)

    @JvmStatic fun coroutineScope(block: Any?, completion: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.coroutineScope { runSuspendBlock(block, this) } }).startCoroutineUninterceptedOrReturn(completion)
}

// ---- runtime ----
object RowScopeInstance {
    /** RowScope.weight(1f): the rest of the row. */
    @JvmStatic fun weight(): LayoutWeightElement = LayoutWeightElement()
}

class LayoutWeightElement : FillModifier(1f, 0f)

/** Modifier.then under its obfuscated name. */
fun Modifier.g(other: Modifier): Modifier = then(other)


object ClipKt {
    /** clip(shape): the stand-in's backgrounds already take the shape's corners. */
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier
}
/** Row's measure policy. */
object RowLayout { @JvmStatic fun measurePolicy(arrangement: SpacedArrangement, alignment: Alignment, composer: Composer, changed: Int) = MeasurePolicy(LayoutKind.ROW, arrangement.spacingDp, alignment.center) }
object LazyGridKt {
    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled, content). */
    @JvmStatic fun LazyVerticalGrid(columns: GridCells, modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: SpacedArrangement,
                     horizontalArrangement: SpacedArrangement, flingBehavior: Any?, userScrollEnabled: Boolean, content: IndexCallback, composer: Composer, changed: Int) =
        lazyItems(GridView(ComposeView.currentContext!!, columns.count, verticalArrangement.spacingDp), modifier, content, composer)
}

/** GridCells for the poster grid: a fixed number of columns. */
class GridCells(val count: Int = 5)

object FocusTraversal {
    /** LazyColumn. */
    @JvmStatic fun a(modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, arrangement: SpacedArrangement?, horizontalAlignment: Any?,
                     flingBehavior: Any?, userScrollEnabled: Boolean, content: IndexCallback, composer: Composer, changed: Int, defaults: Int) =
        LazyLists.lazyColumn(modifier, state, contentPadding, reverseLayout, arrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, defaults)

    /** LazyRow. */
    @JvmStatic fun c(modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, arrangement: SpacedArrangement?, verticalAlignment: Any?,
                     flingBehavior: Any?, userScrollEnabled: Boolean, content: IndexCallback, composer: Composer, changed: Int) {
        val row = NodeLayout(ComposeView.currentContext!!)
        row.policy = MeasurePolicy(LayoutKind.ROW, arrangement?.spacingDp ?: 0f, false)
        lazyItems(row, modifier, content, composer)
    }

    /** isEligibleForFocusSearch: an attached node. */
    @JvmStatic fun G(node: FocusTargetNode): Boolean = node.D

    /** activeChild: the stand-in's focus lives in views, so no node has one. */
    @JvmStatic fun v(node: FocusTargetNode): FocusTargetNode? = null

    /** searchBeyondBounds: nothing lies beyond the laid-out items. */
    @JvmStatic fun W(node: FocusTargetNode, direction: Int, block: Any?): Any? = null
}

/** A lazy layout's node over [inner], in a scroll view: every item the content lambda enqueues is composed into it. */
private fun lazyItems(inner: ViewGroup, modifier: Modifier?, content: IndexCallback, composer: Composer) {
    val intervals = LazyListIntervalContent(content).getIntervals().intervals
    composer.emitNode({ ScrolledNode(inner) }, { node -> node.setModifier(modifier ?: ModifierCompanion) }) {
        for ((count, interval) in intervals) {
            for (i in 0 until count) {
                composer.startMovableGroup(-1, interval.key?.invoke(i) ?: i)
                interval.item(ItemScope.INSTANCE, i, composer, 0)
                composer.endMovableGroup()
            }
        }
    }
}

private class ScrolledNode(private val inner: ViewGroup) : UiNode(ScrollView(inner.context)) {
    init { (view as ScrollView).addView(inner) }
    override fun setChildren(all: List<UiNode>) = UiNode(inner).setChildren(all)
}

/** A grid: children in rows of [columns] equal cells. */
class GridView(context: Context, private val columns: Int, private val gapDp: Float) : ViewGroup(context) {
    private val gap get() = (gapDp * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cell = maxOf((width - gap * (columns - 1)) / columns, 0)
        var height = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            if (i % columns == columns - 1 || i == childCount - 1) { height += rowHeight + if (height > 0) gap else 0; rowHeight = 0 }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = maxOf((r - l - gap * (columns - 1)) / columns, 0)
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val x = (i % columns) * (cell + gap)
            child.layout(x, y, x + cell, y + child.measuredHeight)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            if (i % columns == columns - 1) { y += rowHeight + gap; rowHeight = 0 }
        }
    }
}

// ---- tv-material3 Surface and shapes ----
object ClickableSurface {
    /** The clickable Surface(onClick, modifier, onLongClick, enabled, tonalElevation, shape, colors, scale, border, glow, interactionSource, content);
     *  bit 3 of [defaults] leaves enabled at its default, true. */
    @JvmStatic fun Surface(onClick: ClickCallback, modifier: Modifier, onLongClick: ClickCallback?, enabled: Boolean, tonalElevation: Float, shape: De,
                     colors: SurfaceColors, scale: Any?, border: Any?, glow: Any?, interactionSource: Any?, content: Any?,
                     composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        val on = defaults and 8 != 0 || enabled
        val corner = (shape.shapes.firstOrNull() as? RoundedShape)?.radiusDp ?: 0f
        composer.emitNode({ ClickableNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            node as ClickableNode
            node.onClick = onClick
            node.view.isEnabled = on
            node.view.setOnLongClickListener(if (onLongClick == null) null else View.OnLongClickListener { onLongClick(); true })
            node.setModifier(modifier.then(BackgroundColor(colors.containerColor, corner)))
            node.paint(node.view.isFocused)
        }) { call3(content, SurfaceScope.INSTANCE, composer, 0) }
    }
}

/** ClickableSurfaceShape: the shape in each state. */
class De(vararg val shapes: Shape)

// ---- colours, text ----
/** Color: the ARGB value carried as a Long; 16 is Color.Unspecified. */
class cf(val value: Long) {
    companion object {
        @JvmStatic fun b(alpha: Float, color: Long): Long = ((alpha * 255).toLong() shl 24) or (color and 0xFFFFFFL)
        @JvmField val f = 0L
        @JvmField val g = 16L
    }
}


/** TextAlign. */
class TextAlign(val value: Int)

/** Brush.linearGradient(colors, start, end, tileMode). */
class LinearGradient(val colors: List<Any?>, val start: Long, val end: Long, val tileMode: Int) : Brush


// ---- text field ----
/** The colour scheme local, and a colour of the scheme by index. */
object ColorSchemes {
    @JvmField val LocalColorScheme = CompositionLocal { ColorScheme() }
    @JvmStatic fun colorAt(scheme: ColorScheme, index: Int): Long = scheme.colors[index % scheme.colors.size]
}

/** ColorScheme; K caches the text field's default colours. */
class ColorScheme {
    val colors = longArrayOf(0xFFFFFFFFL, 0xFF0E1117L, 0xFF4FC3F7L, 0xFF1C2230L)
    @JvmField var K: TextFieldColors? = null
}

/** TextSelectionColors and its local. */
class TextSelectionColors
val LocalTextSelectionColors = CompositionLocal { TextSelectionColors() }

/** TextStyle's default. */
object TextStyleDefaults { @JvmField val Default: Any? = null }

/** TextFieldColors: its colours in order, k the selection colours. */
class TextFieldColors(vararg val values: Any?) {
    val a: Long get() = values[0] as Long
    val b: Long get() = values[1] as Long
    val c: Long get() = values[2] as Long
    val d: Long get() = values[3] as Long
    val e: Long get() = values[4] as Long
    val f: Long get() = values[5] as Long
    val g: Long get() = values[6] as Long
    val h: Long get() = values[7] as Long
    val i: Long get() = values[8] as Long
    val j: Long get() = values[9] as Long
    val k: Any? get() = values[10]
    val l: Long get() = values[11] as Long
    val m: Long get() = values[12] as Long
    val n: Long get() = values[13] as Long
    val o: Long get() = values[14] as Long
    val p: Long get() = values[15] as Long
    val q: Long get() = values[16] as Long
    val r: Long get() = values[17] as Long
    val s: Long get() = values[18] as Long
    val t: Long get() = values[19] as Long
    val u: Long get() = values[20] as Long
    val v: Long get() = values[21] as Long
    val w: Long get() = values[22] as Long
    val x: Long get() = values[23] as Long
    val y: Long get() = values[24] as Long
    val z: Long get() = values[25] as Long
    @get:JvmName("getA2") val A: Long get() = values[26] as Long
    @get:JvmName("getB2") val B: Long get() = values[27] as Long
    @get:JvmName("getC2") val C: Long get() = values[28] as Long
    @get:JvmName("getD2") val D: Long get() = values[29] as Long
    @get:JvmName("getE2") val E: Long get() = values[30] as Long
    @get:JvmName("getF2") val F: Long get() = values[31] as Long
    @get:JvmName("getG2") val G: Long get() = values[32] as Long
    @get:JvmName("getH2") val H: Long get() = values[33] as Long
    @get:JvmName("getI2") val I: Long get() = values[34] as Long
    @get:JvmName("getJ2") val J: Long get() = values[35] as Long
    @get:JvmName("getK2") val K: Long get() = values[36] as Long
    @get:JvmName("getL2") val L: Long get() = values[37] as Long
    @get:JvmName("getM2") val M: Long get() = values[38] as Long
    @get:JvmName("getN2") val N: Long get() = values[39] as Long
    @get:JvmName("getO2") val O: Long get() = values[40] as Long
    @get:JvmName("getP2") val P: Long get() = values[41] as Long
    @get:JvmName("getQ2") val Q: Long get() = values[42] as Long}

object tR {
    /** OutlinedTextField's implementation as the inlined call reaches it: R8 left out enabled (true); the two flags after the modifier are
     *  readOnly and isError. */
    @JvmStatic fun a(value: String, onValueChange: IndexCallback, modifier: Modifier, readOnly: Boolean, isError: Boolean, textStyle: Any?, label: Any?,
                     placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, singleLineFlag: Boolean,
                     visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
                     interactionSource: Any?, shape: Any?, colors: TextFieldColors, composer: Composer, changed: Int, changed1: Int, changed2: Int) =
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, true, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix,
            supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors,
            composer, changed, changed1, changed2)
}

/** The text field value's selection, packed start and end. */
val Xb0.b: Long get() = 0L
fun uc0.e(range: Long): Int = (range shr 32).toInt()
fun uc0.d(range: Long): Int = range.toInt()

// ---- focus manager and keyboard ----
interface FocusManager

interface SoftwareKeyboardController

/** The keyboard of the activity the composition runs in, hidden or shown for the focused view. */
class DelegatingSoftwareKeyboardController(private val context: Context) : SoftwareKeyboardController {
    private fun imm() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private fun focused(): View? = (context as? Activity)?.currentFocus

    fun hide() { focused()?.let { imm().hideSoftInputFromWindow(it.windowToken, 0) } }
    fun show() { focused()?.let { imm().showSoftInput(it, 0) } }
}

val LocalFocusManager = CompositionLocal { androidx.compose.ui.focus.b(ComposeView.currentContext!!) }
val LocalLayoutDirection = CompositionLocal { LayoutDirection.Ltr }
val LocalSoftwareKeyboardController = CompositionLocal { DelegatingSoftwareKeyboardController(ComposeView.currentContext!!) }

// ---- small stdlib names ----
object StringUtil {
    @JvmStatic fun L(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun Z(s: CharSequence): CharSequence = s.trim()
    @JvmStatic fun Y(s: String, n: Int): String = s.take(n)
    @JvmStatic fun D(s: CharSequence, c: Char): Boolean = s.contains(c)
}
fun StringFormat.A(prefix: String, value: Int): String = prefix + value
// ---- focus search fragment (Modifier.Node chains) ----
/** Modifier.Node's node (r) and isAttached (D), under the fragment's names. */
val NodeLink.r: NodeLink get() = owner
val NodeLink.D: Boolean get() = active

/** DelegatingNode; F the first delegate. */
abstract class DelegatingNode : NodeLink() { @JvmField var F: NodeLink? = null }

/** The tail node of a chain. */
abstract class TailModifierNode : NodeLink()

/** FocusStateImpl. */
enum class FocusStateImpl { Active, ActiveParent, Captured, Inactive }

/** FocusProperties. */
class FocusProperties(@JvmField val canFocus: Boolean)

/** FocusTargetNode. */
abstract class FocusTargetNode : NodeLink() {
    @JvmField var state = FocusStateImpl.Inactive
    @JvmField var canFocus = true
    val focusState: FocusStateImpl get() = state
    fun fetchFocusProperties(): FocusProperties = FocusProperties(canFocus)
}

/** LayoutNode: N its node chain (f head, e tail), s() its parent. */
open class BD {
    @JvmField val N = NodeChain()
    @JvmField var parent: BD? = null
    fun s(): BD? = parent
}

class NodeChain {
    @JvmField var f: Any? = null
    @JvmField var e: Any? = null
}

/** MutableVector's isNotEmpty (l) and removeAt (n). */
fun NodeVector<*>.l(): Boolean = t > 0
fun <T> NodeVector<T>.n(index: Int): T? {
    val item = content[index]
    System.arraycopy(content, index + 1, content, index, t - index - 1)
    content[--t] = null
    return item
}

/** addLayoutNodeChildrenToStack, pop, requireLayoutNode: the stand-in's nodes hang from no layout node. */
fun InternalUtils.i(vector: NodeVector<NodeLink>, node: NodeLink) {}
fun InternalUtils.l(stack: NodeVector<NodeLink>?): NodeLink? = if (stack == null || !stack.l()) null else stack.n(stack.t - 1) as NodeLink
fun InternalUtils.U(node: NodeLink): BD? = null

/** FocusableChildrenComparator. */
object FocusSortComparator { @JvmField val v: Comparator<FocusTargetNode?> = Comparator { _, _ -> 0 } }
object FocusDirectionUtils { @JvmStatic fun a(a: Int, b: Int): Boolean = a == b }

/** The lambda handed to searchBeyondBounds. */
class En(val parent: FocusTargetNode, val child: FocusTargetNode, val direction: Int, val onFound: (FocusTargetNode) -> Boolean, val tag: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = searchChildren(parent, child, direction, onFound)
}

// ---- path fragment ----
/** Path. */
interface mS

/** AndroidPath: internalPath the android Path, setFillType(fillType). */
class AndroidPath(@JvmField val internalPath: android.graphics.Path = android.graphics.Path()) : mS {
    fun setFillType(fillType: Int) { internalPath.fillType = if (fillType == 1) android.graphics.Path.FillType.EVEN_ODD else android.graphics.Path.FillType.WINDING }
}

/** The PathNode kinds besides LineTo. */
object Close : PathCommand(3, false)
class MoveTo(@JvmField val x: Float, @JvmField val y: Float) : PathCommand(3, false)
class RelativeLineTo(@JvmField val dx: Float, @JvmField val dy: Float) : PathCommand(3, false)
class RelativeHorizontalTo(@JvmField val dx: Float) : PathCommand(3, false)
class HorizontalTo(@JvmField val x: Float) : PathCommand(3, false)
class RelativeVerticalTo(@JvmField val dy: Float) : PathCommand(3, false)
class VerticalTo(@JvmField val y: Float) : PathCommand(3, false)
class RelativeCurveTo(@JvmField val dx1: Float, @JvmField val dy1: Float, @JvmField val dx2: Float, @JvmField val dy2: Float, @JvmField val dx3: Float, @JvmField val dy3: Float) : PathCommand(2, true)
class CurveTo(@JvmField val x1: Float, @JvmField val y1: Float, @JvmField val x2: Float, @JvmField val y2: Float, @JvmField val x3: Float, @JvmField val y3: Float) : PathCommand(2, true)
class RelativeReflectiveCurveTo(@JvmField val dx1: Float, @JvmField val dy1: Float, @JvmField val dx2: Float, @JvmField val dy2: Float) : PathCommand(2, true)
class ReflectiveCurveTo(@JvmField val x1: Float, @JvmField val y1: Float, @JvmField val x2: Float, @JvmField val y2: Float) : PathCommand(2, true)

// ---- row/column measuring fragment ----
interface Placeable
/** Measurable: measure with constraints. */
interface Measurable { fun measure(constraints: Long): Placeable }
/** RowColumnParentData: weight and fill (b). */
class RowColumnData(@JvmField val weight: Float, @JvmField val b: Boolean)
object RowColumnImpl {
    @JvmStatic fun rowColumnParentData(child: Measurable): RowColumnData? = child as? RowColumnData
    @JvmStatic fun weight(data: RowColumnData?): Float = data?.weight ?: 0f
}
/** RowColumnMeasurePolicy. */
interface RowColumnMeasurePolicy {
    fun createConstraints(mainMin: Int, mainMax: Int, crossMax: Int, isPrioritizing: Boolean): Long
    fun mainAxisSize(placeable: Placeable): Int
    fun crossAxisSize(placeable: Placeable): Int
    fun populateMainAxisPositions(mainAxisSize: Int, sizes: IntArray, positions: IntArray, scope: MeasureContext)
    fun placeHelper(placeables: Array<Placeable?>, scope: MeasureContext, positions: IntArray, mainAxisSize: Int, crossAxisSize: Int): MeasureOutcome
}

// ---- track selection ----
/** ExoTrackSelection: its length and p(nowMs, index), whether a track is excluded. */
interface As {
    fun length(): Int
    fun p(nowMs: Long, index: Int): Boolean
}
/** FallbackOptions. */
class FallbackOptions(val length: Int, val excluded: Int)

// ---- interactions, scroll container ----
/** collectIsFocusedAsState's effect: the stand-in's interaction sources emit nothing, so the state keeps its value. */
class CollectIsFocusedEffect(val source: MutableInteractionSource, val state: MutableStateRef<Boolean>, completion: Any?) : SuspendBlock {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

/** OverscrollEffect and its modifier. */
interface OverscrollEffect { val effectModifier: Modifier }
object NoOverscroll : OverscrollEffect { override val effectModifier: Modifier get() = ModifierCompanion }

/** OverscrollConfiguration and its local; the Android overscroll effect. */
class OverscrollConfiguration
val LocalOverscrollConfiguration = CompositionLocal { null }
class AndroidEdgeEffectOverscrollEffect(val context: Context, val config: OverscrollConfiguration) : OverscrollEffect {
    override val effectModifier: Modifier get() = ModifierCompanion
}

/** The clip modifiers of a vertical and a horizontal scroll container. */
val VerticalScrollableClipModifier: Modifier = ModifierCompanion
val HorizontalScrollableClipModifier: Modifier = ModifierCompanion

// ---- layout modifiers ----
/** aspectRatio(ratio): the stand-in sizes nodes by their content, so the ratio adds nothing. */
fun androidx.compose.foundation.layout.a.a(modifier: Modifier, ratio: Float): Modifier = modifier

/** padding(start, top, end, bottom) with its defaults mask. */
fun androidx.compose.foundation.layout.a.j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.then(PaddingElement(start, top, end, bottom))
