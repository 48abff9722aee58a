package unnamed;

import kotlin.Unit;

/**
 * Holds every argument of CardContentKt.renderCard so the call can be replayed later with only a
 * Composer. The arity of 2 passed to super matches invoke(Object, Object).
 */
public final class ComposableCardContent extends LambdaImpl implements SuspendFunction2 {
    public final String title;
    public final IndexCallback source;
    public final PagingSource paging;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final TextStyle shape;
    public final SuspendFunction2 leadingIcon;
    public final SuspendFunction2 trailingIcon;
    public final SuspendFunction2 onSelect;
    public final SuspendFunction2 onLongPress;
    public final SuspendFunction2 onFocus;
    public final SuspendFunction2 onDismiss;
    public final SuspendFunction2 onRefresh;
    public final boolean isSelected;
    public final CardColors colors;
    public final TextStyleHolder textStyle;
    public final KeyboardActions modifier;
    public final boolean isLoading;
    public final int minWidth;
    public final int maxWidth;
    public final ScrollStateHolder interaction;
    public final GestureConfig gestures;
    public final ScrollConfig scrollState;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingBottom;

    public ComposableCardContent(String title, IndexCallback source, PagingSource paging, boolean isVisible, boolean isEnabled, TextStyle shape, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon, SuspendFunction2 onSelect, SuspendFunction2 onLongPress, SuspendFunction2 onFocus, SuspendFunction2 onDismiss, SuspendFunction2 onRefresh, boolean isSelected, CardColors colors, TextStyleHolder textStyle, KeyboardActions modifier, boolean isLoading, int minWidth, int maxWidth, ScrollStateHolder interaction, GestureConfig gestures, ScrollConfig scrollState, int paddingStart, int paddingTop, int paddingBottom) {
        super(2);
        this.title = title;
        this.source = source;
        this.paging = paging;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.shape = shape;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.isSelected = isSelected;
        this.colors = colors;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.interaction = interaction;
        this.gestures = gestures;
        this.scrollState = scrollState;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The last three int fields are not used as paddings here. They go through
        // ParamFlags.toFlags as renderCard's trailing flag words. Only paddingStart gets bit 0
        // forced on before conversion.
        int flags = ParamFlags.toFlags(this.paddingStart | 1);
        int flags2 = ParamFlags.toFlags(this.paddingTop);
        // The first argument must be a Composer or the cast throws. The second argument is
        // ignored.
        CardContentKt.renderCard(this.title, this.source, this.paging, this.isVisible, this.isEnabled, this.shape, this.leadingIcon, this.trailingIcon, this.onSelect, this.onLongPress, this.onFocus, this.onDismiss, this.onRefresh, this.isSelected, this.colors, this.textStyle, this.modifier, this.isLoading, this.minWidth, this.maxWidth, this.interaction, this.gestures, this.scrollState, (Composer) obj, flags, flags2, ParamFlags.toFlags(this.paddingBottom));
        return Unit.INSTANCE;
    }
}
