// Stand-in: Compose foundation's cursor handle pieces AndroidCursorHandle names: the handle's offset provider,
// its semantics, HandlePopup (shown in place by the stand-in, which has no popup window), the handle content and
// restart lambdas, and the drawing of the handle shape.
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

/** OffsetProvider: the handle's position, a packed Offset. */
interface OffsetProvider {
    fun provide(): Long
}

/** The semantics modifier: properties set by [properties] on the node's receiver. */
class SemanticsElement(@JvmField val mergeDescendants: Boolean, @JvmField val properties: IndexCallback) : Modifier

object SemanticsSupport {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: IndexCallback): Modifier =
        modifier.then(SemanticsElement(mergeDescendants, properties))
}

/** HandleReferencePoint. */
enum class HandleReferencePoint { TopLeft, TopRight, TopMiddle }

object HandlePopups {
    /** HandlePopup(positionProvider, handleReferencePoint, content): the content, composed in place. */
    @JvmStatic
    fun HandlePopup(state: OffsetProvider, reference: HandleReferencePoint, content: ComposableFunction, composer: Composer, changed: Int) {
        content.invoke(composer, 0)
    }
}

/** The handle content: the default cursor handle in [modifier]. */
class ContentLambda(@JvmField val kind: Int, @JvmField val minTouchTargetSize: Long, @JvmField val modifier: Modifier) : (Any?, Any?) -> Any? {
    private var item: ComposableBlock? = null

    /** AnimatedContent's item content: [content] for the state [key] (the visible-list bookkeeping is not kept). */
    constructor(route: Route, key: Any?, target: AnimatedContentTransitionScope, content: ComposableBlock, kind: Int) : this(kind, 0L, ModifierCompanion) { item = content }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        item?.let { return it(composer, 0) }
        AndroidCursorHandle.DefaultCursorHandle(modifier, composer as Composer, 0, 0)
        return Unit
    }
}

/** Restart of CursorHandle with its arguments. */
class CursorHandleRestart(@JvmField val state: OffsetProvider, @JvmField val modifier: Modifier, @JvmField val minTouchTargetSize: Long, @JvmField val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AndroidCursorHandle.CursorHandle(state, modifier, minTouchTargetSize, composer as Composer, ComposerUtils.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** Restart of DefaultCursorHandle with its arguments. */
class DefaultCursorHandleRestart(@JvmField val modifier: Modifier, @JvmField val changed: Int, @JvmField val defaultMask: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AndroidCursorHandle.DefaultCursorHandle(modifier, composer as Composer, ComposerUtils.updateChangedFlags(changed or 1), defaultMask)
        return Unit
    }
}

/** drawCursorHandle: a circle whose top-left quarter is squared off, toward the text above. */
class DrawCursorHandle private constructor() : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val canvas = scope as? Canvas ?: return Unit
        val radius = canvas.width / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(radius, canvas.height - radius, radius, paint)
        canvas.drawRect(radius, canvas.height - 2 * radius, 2 * radius, canvas.height - radius, paint)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = DrawCursorHandle()
    }
}

/** drawBehind: a modifier that draws [onDraw] behind the content. */
class DrawBehindElement(@JvmField val onDraw: (Any?) -> Any?) : Modifier
