/*
 * Composable body that renders one state of an animated content transition. It remembers a
 * transform built by the spec and picks an exit: none for the current state, otherwise the spec's
 * initial content exit. It also keeps a Selection that tracks whether this state is selected, then
 * hands a key callback, combined modifier, enter, exit, action and content block to one animation
 * call. Compose matches each rememberedValue read to its slot by position, so the order of the
 * remember blocks must stay the same on every composition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatedVisibilityContent extends Lambda<Object> implements SuspendBlock {
    public final SelectionState transition;
    public final Object stateForContent;
    public final IndexCallback transitionSpec;
    public final AnimatedContentTransitionScope rootScope;
    public final Route currentlyVisible;
    public final ComposableBlock content;

    public AnimatedVisibilityContent(SelectionState transition, Object stateForContent, IndexCallback transitionSpec, AnimatedContentTransitionScope rootScope, Route currentlyVisible, ComposableBlock content) {
        super(2);
        this.transition = transition;
        this.stateForContent = stateForContent;
        this.transitionSpec = transitionSpec;
        this.rootScope = rootScope;
        this.currentlyVisible = currentlyVisible;
        this.content = content;
    }

    @Override // unnamed.SuspendBlock
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal 2 when nothing the body reads has changed; if the composer also
        // allows skipping, the whole body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rememberedItem = composer.rememberedValue();
            Sentinel empty = Sentinels.EMPTY;
            IndexCallback transitionSpec = this.transitionSpec;
            AnimatedContentTransitionScope rootScope = this.rootScope;
            // The transform is computed only when its slot is empty; no change check guards it, so
            // later compositions reuse it even if transitionSpec returns something else.
            if (rememberedItem == empty) {
                rememberedItem = (ContentTransform) transitionSpec.invoke(rootScope);
                composer.updateRememberedValue(rememberedItem);
            }
            ContentTransform item = (ContentTransform) rememberedItem;
            SelectionState transition = this.transition;
            Object current = transition.getHolder().getValue();
            Object stateForContent = this.stateForContent;
            // Records whether this state is the current one; a flip forces the exit to be
            // recomputed.
            boolean selectionChanged = composer.changed(Intrinsics.areEqual(current, stateForContent));
            Object rememberedExit = composer.rememberedValue();
            if (selectionChanged || rememberedExit == empty) {
                // The current state gets ExitTransition.None, while every other state takes the exit
                // from a fresh factory call.
                rememberedExit = Intrinsics.areEqual(transition.getHolder().getValue(), stateForContent) ? ExitTransition.None : ((ContentTransform) transitionSpec.invoke(rootScope)).initialContentExit;
                composer.updateRememberedValue(rememberedExit);
            }
            ExitTransition exit = (ExitTransition) rememberedExit;
            Object rememberedSelection = composer.rememberedValue();
            StateHolder selected = transition.selected;
            if (rememberedSelection == empty) {
                boolean isSelected = Intrinsics.areEqual(stateForContent, selected.getValue());
                rememberedSelection = new Selection(isSelected);
                composer.updateRememberedValue(rememberedSelection);
            }
            Selection selection = (Selection) rememberedSelection;
            EnterTransition enter = item.targetContentEnter;
            boolean itemChanged = composer.changedInstance(item);
            Object rememberedPolicy = composer.rememberedValue();
            // The measure lambda captures the remembered transform, so it is rebuilt whenever that
            // transform instance changes.
            if (itemChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ItemLambda(0, item);
                composer.updateRememberedValue(rememberedPolicy);
            }
            UiModifier modifier = androidx.compose.ui.layout.a.b((MeasureBlock) rememberedPolicy);
            boolean isSelected = Intrinsics.areEqual(stateForContent, selected.getValue());
            selection.selected.setValue(isSelected);
            // Chains the Selection after the measure-policy modifier, so the animation call
            // receives both in one modifier.
            UiModifier combinedModifier = Modifiers.then((ModifierChain) modifier, selection);
            boolean keyChanged = composer.changedInstance(stateForContent);
            Object rememberedKeyCallback = composer.rememberedValue();
            // The key callback is rebuilt only when the state instance changes.
            if (keyChanged || rememberedKeyCallback == empty) {
                rememberedKeyCallback = new KeyLambda(0, stateForContent);
                composer.updateRememberedValue(rememberedKeyCallback);
            }
            IndexCallback keyCallback = (IndexCallback) rememberedKeyCallback;
            boolean exitChanged = composer.changedValue(exit);
            Object rememberedAction = composer.rememberedValue();
            // The action is rebuilt only when the exit value changes.
            if (exitChanged || rememberedAction == empty) {
                rememberedAction = new ActionLambda(2, exit);
                composer.updateRememberedValue(rememberedAction);
            }
            SuspendBlock action = (SuspendBlock) rememberedAction;
            // The content block captures the visible route, this state, the root scope and the
            // caller's content, under a fixed group key.
            ComposableBlock contentBlock = ComposableLambdas.composableBlock(-616195562, new ContentLambda(this.currentlyVisible, stateForContent, rootScope, this.content, 0), composer);
            // Every value remembered above feeds this single call, together with the shared
            // transition.
            androidx.compose.animation.a.a(this.transition, keyCallback, combinedModifier, enter, exit, action, contentBlock, composer, 12582912);
        }
        return Unit.INSTANCE;
    }
}
