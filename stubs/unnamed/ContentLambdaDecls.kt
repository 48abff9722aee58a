// Stand-in: the types the library fragments AnimatedVisibilityContent (AnimatedContent's item), OutlinedTextFieldRestart
// (OutlinedTextField's restart lambda) and ParamsForwarder (Popup's restart lambda) name, Popup itself, and the
// Continuation ChannelFetchContinuation takes.
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import kotlin.coroutines.Continuation

/** Modifier, as the type of a modifier value. */
interface UiModifier

/** Transition: [holder] holds the current state, [selected] the target state. */
class SelectionState(val holder: MutableStateRef<Any?>, @JvmField val selected: StateHolder<Any?>)

/** AnimatedContentTransitionScope. */
class AnimatedContentTransitionScope

/** AnimatedContent's list of the states whose content is shown. */
class Route

/** EnterTransition. */
class EnterTransition

/** ExitTransition. */
class ExitTransition {
    companion object { @JvmField val None = ExitTransition() }
}

/** ContentTransform: an item's enter and exit. */
class ContentTransform(@JvmField val targetContentEnter: EnterTransition, @JvmField val initialContentExit: ExitTransition)

/** AnimatedContent's ChildData: whether the item is the target. */
class Selection(isTarget: Boolean) : Modifier {
    @JvmField val selected = mutableStateOf(isTarget)
}

/** Modifier.layout's measure block (MeasureScope, Measurable, Constraints). */
interface MeasureBlock : (Any?, Any?, Any?) -> Any?

/** Modifier.layout's element; the stand-in's nodes are views that measure themselves, so the block is not run. */
class LayoutElement(@JvmField val measure: MeasureBlock) : Modifier

/** The item's layout block, placing it at its z-index; with no z-order in the stand-in it gives the content back as it is. */
class ItemLambda(kind: Int, item: ContentTransform) : MeasureBlock {
    override fun invoke(scope: Any?, measurable: Any?, constraints: Any?): Any? = measurable
}

/** AnimatedContent's visible test: the state is this item's. */
class KeyLambda(kind: Int, private val key: Any?) : IndexCallback {
    override fun invoke(state: Any?): Any? = state == key
}

/** shouldDisposeBlock, with the enter/exit states as visible flags: the item may go once hidden now and at the target. */
class ActionLambda(kind: Int, exit: ExitTransition) : SuspendBlock {
    override fun invoke(current: Any?, target: Any?): Any? = current == false && target == false
}

/** OutlinedTextField's visualTransformation and keyboardOptions. */
interface VisualTransformation
interface KeyboardOptions

/** PopupPositionProvider and PopupProperties. */
interface PopupPositionProvider
class PopupProperties

object AndroidPopupKt {
    /** Popup(popupPositionProvider, onDismissRequest, properties, content): the stand-in composes the content in place. */
    @JvmStatic fun Popup(positionProvider: PopupPositionProvider, onDismissRequest: ClickCallback?, properties: PopupProperties, content: ComposableBlock,
                          composer: Composer, changed: Int, defaults: Int) {
        content(composer, 0)
    }
}

/** Continuation. */
interface ContinuationRef : Continuation<Any?>
