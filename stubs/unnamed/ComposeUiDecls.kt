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
interface Tracker

/** graphics.colorspace.DoubleFunction. */
fun interface DoubleTransform {
    fun transfer(x: Double): Double
}
