// Stand-in: Compose ui's layout names the fragments use: MeasurePolicy with its intrinsics (LayoutPolicy) and
// their defaults, MeasureScope/IntrinsicMeasureScope, MeasureResult, Constraints packed in a long, the
// placement blocks, Popup's layout, and AndroidViewHolder (the view of AndroidView).
package unnamed

import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup

/** MeasureResult: a size and the block that places the children. */
class MeasureOutcome(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, @JvmField val placement: (Any?) -> Any?)

/** IntrinsicMeasureScope. */
interface IntrinsicScope

/** MeasureScope. */
interface MeasureContext : IntrinsicScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Any?) -> Any?): MeasureOutcome =
        MeasureOutcome(width, height, alignmentLines, placementBlock)
}

/** MeasurePolicy. */
interface LayoutPolicy {
    fun measure(scope: MeasureContext, measurables: List<*>, constraints: Long): MeasureOutcome

    fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int

    fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int

    fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int

    fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int
}

/** MeasurePolicy's default intrinsics: a measure pass with the other side bounded by the given size. */
object StringFormat {
    /** The evaluation of LazyDsl items(list)'s default content type: nothing to do. */
    @JvmStatic fun evaluateContentType(queue: LazyListIntervalContent, contentType: DefaultContentType) {}

    private class IntrinsicContext(val scope: IntrinsicScope) : MeasureContext

    @JvmStatic
    fun defaultMinIntrinsicHeight(policy: LayoutPolicy, scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        policy.measure(IntrinsicContext(scope), measurables, ConstraintBits.pack(0, width, 0, ConstraintBits.INFINITY)).height

    @JvmStatic
    fun defaultMaxIntrinsicHeight(policy: LayoutPolicy, scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        defaultMinIntrinsicHeight(policy, scope, measurables, width)

    @JvmStatic
    fun defaultMinIntrinsicWidth(policy: LayoutPolicy, scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        policy.measure(IntrinsicContext(scope), measurables, ConstraintBits.pack(0, ConstraintBits.INFINITY, 0, height)).width

    @JvmStatic
    fun defaultMaxIntrinsicWidth(policy: LayoutPolicy, scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        defaultMinIntrinsicWidth(policy, scope, measurables, height)
}

/** Popup's layout view: told its parent's layout direction. */
interface LayoutDirectionView {
    fun setParentLayoutDirection(direction: LayoutDirection)
}

/** LayoutNode, as the view holder is placed by it. */
interface PlacedCallback

/** The view holder placed as its layout node says. */
interface PlacementTarget {
    fun layoutAccordingTo(node: PlacedCallback)
}

/** The placement block of AndroidViewHolder's measure policy. */
class PlacementLambda(@JvmField val target: PlacementTarget, @JvmField val node: PlacedCallback, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        target.layoutAccordingTo(node)
        return Unit
    }
}

/** AndroidViewHolder: the view group holding an AndroidView's view. */
abstract class ViewHolderGroup(context: Context) : ViewGroup(context), PlacementTarget {
    companion object {
        /** obtainMeasureSpec: the child's measure spec from the constraint's min and max and its layout-param size. */
        @JvmStatic
        fun childMeasureSpec(holder: ViewHolderGroup, min: Int, max: Int, preferred: Int): Int = when {
            preferred >= 0 || min == max -> MeasureSpec.makeMeasureSpec(preferred.coerceIn(min, max), MeasureSpec.EXACTLY)
            preferred == LayoutParams.WRAP_CONTENT && max != ConstraintBits.INFINITY -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            preferred == LayoutParams.MATCH_PARENT && max != ConstraintBits.INFINITY -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
    }
}
