// Stand-in: Compose foundation's clickable, indication and scroll elements under the names ComposedClickable, ComposedClickableFallback and ComposedScroll use (declarations).
@file:Suppress("UNUSED_PARAMETER")

package androidx.compose.foundation

import unnamed.ClickCallback
import unnamed.FlingBehavior
import unnamed.Indication
import unnamed.Modifier
import unnamed.Role
import unnamed.ScrollState
import unnamed.MutableInteractionSource

/**
 * Keeps no argument and never calls onClick, unlike Compose, whose element's node calls it on a
 * click.
 */
class ClickableElement(interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: ClickCallback) : Modifier
class IndicationModifierElement(interactionSource: MutableInteractionSource, indication: Indication) : Modifier
class ScrollSemanticsElement(state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, isScrollable: Boolean) : Modifier
class ScrollingLayoutElement(state: ScrollState, isReversed: Boolean) : Modifier
