// Stand-in: Compose UI's layout Constraints, only what the code calls (max sizes, bounded, zero).
package androidx.compose.ui.unit

/** The minimum and maximum size a layout may take; Infinity (Int.MAX_VALUE) leaves a side unbounded. */
class Constraints(val minWidth: Int = 0, val maxWidth: Int = Infinity, val minHeight: Int = 0, val maxHeight: Int = Infinity) {
    val hasBoundedWidth: Boolean get() = maxWidth != Infinity
    val hasBoundedHeight: Boolean get() = maxHeight != Infinity
    val isZero: Boolean get() = maxWidth == 0 || maxHeight == 0

    companion object {
        const val Infinity = Int.MAX_VALUE
    }
}
