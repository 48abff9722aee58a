// Stand-in for Compose foundation's BackgroundElement: paints the node's view in the colour, with the shape's corners.
package androidx.compose.foundation

import unnamed.BackgroundColor
import unnamed.Brush
import unnamed.RoundedShape
import unnamed.Shape
import unnamed.UiNode
import unnamed.ViewModifier

class BackgroundElement(val color: Long, val brush: Brush?, val alpha: Float, val shape: Shape?, val mask: Int) : ViewModifier() {
    override fun applyTo(node: UiNode) = BackgroundColor(color, (shape as? RoundedShape)?.radiusDp ?: 0f).applyTo(node)
}
