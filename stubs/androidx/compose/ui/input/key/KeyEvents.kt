// Stand-in for Compose UI's KeyInputModifier facade under the name R8 gave it (androidx.compose.ui.input.key.a).
@file:Suppress("ClassName")

package androidx.compose.ui.input.key

import unnamed.KeyHandlerElement
import unnamed.Modifier

object a {
    /** Modifier.onKeyEvent(handler): the handler gets each key event of the focused node first; true means used. */
    @JvmStatic fun a(modifier: Modifier, handler: (Any?) -> Any?): Modifier = modifier.then(KeyHandlerElement(handler))
}
