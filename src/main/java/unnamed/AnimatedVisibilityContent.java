package unnamed;

import kotlin.Unit;

public final class AnimatedVisibilityContent extends LambdaBase implements SuspendBlock {
    public final SelectionState parentScope;
    public final Object key;
    public final IndexCallback itemFactory;
    public final Target arg;
    public final Route route;
    public final ComposableBlock content;

    public AnimatedVisibilityContent(SelectionState parentScope, Object key, IndexCallback itemFactory, Target arg, Route route, ComposableBlock content) {
        super(2);
        this.parentScope = parentScope;
        this.key = key;
        this.itemFactory = itemFactory;
        this.arg = arg;
        this.route = route;
        this.content = content;
    }

    @Override // unnamed.SuspendBlock
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2, no parameter changed. If the composer can also skip, the
        // whole body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each rememberedValue call reads the next slot in order, so the sequence of remember
            // blocks must not change between compositions.
            Object rememberedItem = composer.rememberedValue();
            Sentinel empty = Sentinels.EMPTY;
            IndexCallback indexCallback = this.itemFactory;
            Target target = this.arg;
            // Item info is computed only when the slot is empty. After that it is kept, even if
            // the target later changes.
            if (rememberedItem == empty) {
                rememberedItem = (ItemInfo) indexCallback.invoke(target);
                composer.updateRememberedValue(rememberedItem);
            }
            ItemInfo item = (ItemInfo) rememberedItem;
            SelectionState parentScope = this.parentScope;
            Object current = parentScope.getHolder().getValue();
            Object key = this.key;
            // Records whether this key is the current selection; a flip forces the edge to be
            // recomputed.
            boolean selectionChanged = composer.changed(InternalUtils.equal(current, key));
            Object rememberedEdge = composer.rememberedValue();
            if (selectionChanged || rememberedEdge == empty) {
                // The selected key gets Edge.NONE, while every other key takes the edge from a
                // fresh factory call.
                rememberedEdge = InternalUtils.equal(parentScope.getHolder().getValue(), key) ? Edge.NONE : ((ItemInfo) indexCallback.invoke(target)).edge;
                composer.updateRememberedValue(rememberedEdge);
            }
            Edge edge = (Edge) rememberedEdge;
            Object rememberedSelection = composer.rememberedValue();
            StateHolder selected = parentScope.selected;
            // The selection holder is created once, and its value is refreshed on every pass
            // further down.
            if (rememberedSelection == empty) {
                boolean isSelected = InternalUtils.equal(key, selected.getValue());
                rememberedSelection = new Selection(isSelected);
                composer.updateRememberedValue(rememberedSelection);
            }
            Selection selection = (Selection) rememberedSelection;
            ItemId itemKey = item.id;
            boolean itemChanged = composer.changedInstance(item);
            Object rememberedPolicy = composer.rememberedValue();
            if (itemChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ItemLambda(0, item);
                composer.updateRememberedValue(rememberedPolicy);
            }
            UiModifier modifier = androidx.compose.ui.layout.a.b((MeasureBlock) rememberedPolicy);
            boolean isSelected = InternalUtils.equal(key, selected.getValue());
            // This write runs on every composition, which keeps the remembered holder in step with
            // the current selected value.
            selection.selected.setValue(isSelected);
            UiModifier combinedModifier = Modifiers.then((ModifierChain) modifier, selection);
            boolean keyChanged = composer.changedInstance(key);
            Object rememberedKeyCallback = composer.rememberedValue();
            // The key callback is rebuilt only when the key instance changes.
            if (keyChanged || rememberedKeyCallback == empty) {
                rememberedKeyCallback = new KeyLambda(0, key);
                composer.updateRememberedValue(rememberedKeyCallback);
            }
            IndexCallback keyCallback = (IndexCallback) rememberedKeyCallback;
            boolean edgeChanged = composer.changedValue(edge);
            Object rememberedAction = composer.rememberedValue();
            // The action is rebuilt only when the edge value changes.
            if (edgeChanged || rememberedAction == empty) {
                rememberedAction = new ActionLambda(2, edge);
                composer.updateRememberedValue(rememberedAction);
            }
            SuspendBlock action = (SuspendBlock) rememberedAction;
            // This group key must stay constant across compositions so the composer can match the
            // content lambda to its slot.
            ComposableBlock contentBlock = ComposableLambdas.composableBlock(-616195562, new ContentLambda(this.route, key, target, this.content, 0), composer);
            androidx.compose.animation.a.a(this.parentScope, keyCallback, combinedModifier, itemKey, edge, action, contentBlock, composer, 12582912);
        }
        return Unit.INSTANCE;
    }
}
