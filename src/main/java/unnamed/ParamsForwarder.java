package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Re-runs Popup with the arguments captured at the original call whenever this block is invoked
 * again.
 */
public final class ParamsForwarder extends Lambda<Object> implements SuspendBlock {
    public final PopupPositionProvider positionProvider;
    public final ClickCallback onDismissRequest;
    public final PopupProperties properties;
    public final ComposableBlock content;
    public final int changed;
    public final int defaults;

    public ParamsForwarder(PopupPositionProvider positionProvider, ClickCallback onDismissRequest, PopupProperties properties, ComposableBlock content, int changed, int defaults) {
        super(2);
        this.positionProvider = positionProvider;
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // unnamed.SuspendBlock
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is not used; the captured masks are passed on instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 of the changed mask marks this call as forced, so Popup recomposes even
        // if its arguments compare equal.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        AndroidPopupKt.Popup(this.positionProvider, this.onDismissRequest, this.properties, this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
