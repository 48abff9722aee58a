// Stand-in for Compose UI's FocusRequesterElement and FocusChangedElement (Modifier.focusRequester and onFocusChanged).
package androidx.compose.ui.focus

import unnamed.FocusHandle
import unnamed.UiNode
import unnamed.ViewModifier

/** Points the handle at this node's view, which becomes focusable. */
class FocusRequesterElement(val handle: FocusHandle) : ViewModifier() {
    override fun applyTo(node: UiNode) {
        handle.view = node.view
        node.view.isFocusable = true
    }
}

/** Calls [callback] with a FocusState each time the node's view gains or loses the focus. */
class FocusChangedElement(val callback: (Any?) -> Any?) : ViewModifier() {
    override fun applyTo(node: UiNode) { node.focusChanged = callback }
}
