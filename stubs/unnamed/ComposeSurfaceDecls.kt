// Stand-in for the pieces of Compose foundation and tv-material3 the settings screen calls under its own names:
// ScrollState and Modifier.verticalScroll, MutableInteractionSource, and the clickable
// Surface's shape, colours and scale with the card look that goes with them.
@file:Suppress("unused", "UNUSED_PARAMETER")

package unnamed

import android.view.View
import kotlinx.coroutines.flow.MutableSharedFlow

/** ScrollState: how far, in pixels, the verticalScroll node it is attached to is scrolled, from 0 to [maxValue]. */
class ScrollPosition {
    internal var view: NodeLayout? = null

    var value = 0
        private set

    val maxValue: Int get() = view?.let { maxOf(0, it.contentHeight - it.height) } ?: 0

    /** Scrolls to [px], kept within 0 and [maxValue]. */
    fun scrollTo(px: Int) {
        value = px.coerceIn(0, maxValue)
        view?.scrollTo(0, value)
    }

    /** animateScrollBy: scrolls by [delta] pixels (at once; the stand-in does not animate) and returns the distance moved. */
    suspend fun animateScrollBy(delta: Float): Float {
        val before = value
        scrollTo(before + delta.toInt())
        return (value - before).toFloat()
    }
}

/** verticalScroll(state): the column's view scrolls over its children by the state's value. */
class VerticalScrollElement(val state: ScrollPosition) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        val layout = node.view as NodeLayout
        layout.scrollsVertically = true
        state.view = layout
        layout.scrollTo(0, state.value)
    }
}

/**
 * MutableInteractionSource. The stand-in's nodes follow their own focus and presses; what the code
 * emits goes out on [interactions].
 */
class MutableInteractionSource {
    val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)

    suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
}

/** tv-material3 ClickableSurfaceShape: the shape in each state. */
class ClickableSurfaceShape(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape, val disabledShape: Shape, val focusedDisabledShape: Shape)

/** tv-material3 ClickableSurfaceColors: the container colour, and the one while focused. */
class SurfaceColors(val containerColor: Long, val focusedContainerColor: Long)

/** tv-material3 ClickableSurfaceScale: the surface's scale, and the one while focused. */
class ClickableSurfaceScale(val scale: Float, val focusedScale: Float)

/** The settings cards' look: the focus highlight and the surface scale. */
object CardStyles {
    /** The focus highlight of a card in [shape]; the stand-in's clickable surface outlines itself while focused, so the chain is kept as it is. */
    @JvmStatic fun focusHighlight(modifier: Modifier, interactions: MutableInteractionSource, shape: Shape, composer: Composer, changed: Int): Modifier = modifier

    /** The surface scale: the same size focused or not (the highlight shows the focus). */
    @JvmStatic fun defaultScale(): ClickableSurfaceScale = ClickableSurfaceScale(1f, 1f)
}
