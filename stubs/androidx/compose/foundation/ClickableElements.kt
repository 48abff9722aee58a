// Stand-in: Compose foundation's clickable, indication and scroll elements under the names b/c/e use (declarations).
@file:Suppress("UNUSED_PARAMETER")

package androidx.compose.foundation

import unnamed.ClickCallback
import unnamed.FlingBehavior
import unnamed.InteractionSource
import unnamed.Modifier
import unnamed.Role
import unnamed.ScrollState
import unnamed.ScrollStateHolder

class ClickableElement(interactionSource: ScrollStateHolder?, indication: InteractionSource?, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: ClickCallback) : Modifier
class IndicationModifierElement(interactionSource: ScrollStateHolder, indication: InteractionSource) : Modifier
class ScrollSemanticsElement(state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, isScrollable: Boolean) : Modifier
class ScrollingLayoutElement(state: ScrollState, isReversed: Boolean) : Modifier
