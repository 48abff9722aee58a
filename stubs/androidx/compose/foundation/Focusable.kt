// Stand-in for Compose foundation's Focusable.kt: the focusable() element, and the element Focusable.kt makes
// as it starts (focusable in non-touch mode), under the names FocusableKt.java uses.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package androidx.compose.foundation

import unnamed.MutableInteractionSource
import unnamed.UiNode
import unnamed.ViewModifier

/** focusable(interactionSource): the node's view takes the focus. */
class FocusableElement(val interactionSource: MutableInteractionSource?) : ViewModifier() {
    override fun applyTo(node: UiNode) { node.view.isFocusable = true }
}

/** The focusable-in-non-touch-mode element. */
class `FocusableKt$FocusableInNonTouchModeElement$1`
