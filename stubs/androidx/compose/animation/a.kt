// Stand-in: Compose animation's AnimatedEnterExitImpl (androidx.compose.animation.a.a), without the animation.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package androidx.compose.animation

import unnamed.ComposableBlock
import unnamed.Composer
import unnamed.ExitTransition
import unnamed.IndexCallback
import unnamed.EnterTransition
import unnamed.SelectionState
import unnamed.SuspendBlock
import unnamed.UiModifier

object a {
    /** AnimatedEnterExitImpl(transition, visible, modifier, enter, exit, shouldDisposeBlock, content): the content shows
     *  until shouldDisposeBlock, told whether it is visible now and at the target, lets it go. No layout of its own. */
    @JvmStatic fun a(transition: SelectionState, visible: IndexCallback, modifier: UiModifier, enter: EnterTransition, exit: ExitTransition,
                     shouldDispose: SuspendBlock, content: ComposableBlock, composer: Composer, changed: Int) {
        if (shouldDispose(visible(transition.holder.value), visible(transition.selected.value)) != true) content(composer, 0)
    }
}
