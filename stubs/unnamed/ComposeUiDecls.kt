// Stand-in: Compose ui names the library fragments use (androidx.compose.ui: Density, LayoutDirection,
// KeyEvent, the savedstate registry owner, the colour-space transfer function); declarations only.
package unnamed

/** unit.Density. */
interface Density {
    val density: Float
    val fontScale: Float
}

/** unit.LayoutDirection. */
enum class LayoutDirection { Ltr, Rtl }

/** input.key.KeyEvent: wraps the platform key event. */
class KeyEventWrapper(@JvmField val nativeEvent: android.view.KeyEvent)

/** savedstate.SavedStateRegistryOwner. */
interface SavedStateRegistryOwner

/** graphics.colorspace.DoubleFunction. */
fun interface DoubleTransform {
    fun transfer(x: Double): Double
}

/**
 * unit.Constraints packed in a long. The stand-in's packing: from the top, 16 bits each of min width, max
 * width, min height and max height, 0xFFFF for unbounded.
 */
object ConstraintBits {
    const val INFINITY = Int.MAX_VALUE

    private fun bits(value: Int) = (if (value == INFINITY) 0xFFFF else value.coerceIn(0, 0xFFFE)).toLong()

    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (bits(minWidth) shl 48) or (bits(maxWidth) shl 32) or (bits(minHeight) shl 16) or bits(maxHeight)

    @JvmStatic
    fun maxWidth(constraints: Long): Int = ((constraints ushr 32).toInt() and 0xFFFF).let { if (it == 0xFFFF) INFINITY else it }

    @JvmStatic
    fun maxHeight(constraints: Long): Int = (constraints.toInt() and 0xFFFF).let { if (it == 0xFFFF) INFINITY else it }

    @JvmStatic
    fun minWidth(constraints: Long): Int = (constraints ushr 48).toInt() and 0xFFFF

    /** Constraints.constrain(IntSize): the size coerced into the constraints. */
    @JvmStatic
    fun constrain(constraints: Long, size: Long): Long {
        val width = (size ushr 32).toInt().coerceIn(minWidth(constraints), maxWidth(constraints))
        val height = size.toInt().coerceIn(minHeight(constraints), maxHeight(constraints))
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun minHeight(constraints: Long): Int = (constraints ushr 16).toInt() and 0xFFFF

    @JvmStatic
    fun hasFixedWidth(constraints: Long): Boolean = minWidth(constraints) == (constraints ushr 32).toInt() and 0xFFFF

    @JvmStatic
    fun hasFixedHeight(constraints: Long): Boolean = minHeight(constraints) == constraints.toInt() and 0xFFFF
}

/** lazy.grid.LazyGridMeasuredItemProvider. */
interface ItemMeasurer

/** lazy.grid.LazyGridItemProvider: keys, and the intervals' content types. */
abstract class LazyItemSource(@JvmField val intervals: ItemIntervals) {
    abstract fun getKey(index: Int): Any
}

/** The item intervals: the content type of an index. */
interface ItemIntervals {
    fun contentTypeAt(index: Int): Any?
}

/** layout.LazyLayoutMeasureScope: measures an item's placeables; scope gives the layout direction. */
abstract class ItemMeasureScope(@JvmField val scope: LayoutScope) {
    abstract fun measure(constraints: Long, index: Int): List<Any?>
}

/** lazy.grid.LazyGridState. */
abstract class ListState {
    @JvmField
    var itemAnimator: Any? = null
}

/** lazy.grid.LazyGridMeasuredItem: an item's measured placeables and where they go. */
class MeasuredItem(
    @JvmField val index: Int, @JvmField val key: Any, @JvmField val isVertical: Boolean, @JvmField val crossAxisSize: Int,
    @JvmField val mainAxisSpacing: Int, @JvmField val reverseLayout: Boolean, @JvmField val layoutDirection: LayoutDirection,
    @JvmField val beforeContentPadding: Int, @JvmField val afterContentPadding: Int, @JvmField val placeables: List<Any?>,
    @JvmField val visualOffset: Long, @JvmField val contentType: Any?, @JvmField val animator: Any?, @JvmField val constraints: Long,
    @JvmField val lane: Int, @JvmField val span: Int,
)

/** graphics.Canvas. */
interface DrawCanvas

/** graphics.AndroidCanvas: draws on the platform canvas it holds. */
class NativeCanvasHolder : DrawCanvas {
    @JvmField
    var internalCanvas: android.graphics.Canvas = EmptyCanvas
}

/** graphics.vector.PathNode. */
abstract class PathCommand(defaults: Int, @JvmField val isCurve: Boolean)
