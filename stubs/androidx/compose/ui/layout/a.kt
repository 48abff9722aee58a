// Stand-in: Compose ui's Modifier.layout (androidx.compose.ui.layout.a.b).
@file:Suppress("ClassName")

package androidx.compose.ui.layout

import unnamed.LayoutElement
import unnamed.MeasureBlock
import unnamed.ModifierChain
import unnamed.ModifierCompanion

object a {
    /** Modifier.layout(measure) on the empty modifier. */
    @JvmStatic fun b(measure: MeasureBlock): ModifierChain = ModifierChain(ModifierCompanion, LayoutElement(measure))
}
