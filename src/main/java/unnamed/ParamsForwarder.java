package unnamed;

import kotlin.Unit;

/**
 * Re-runs Screen with the arguments captured at the original call whenever this block is invoked
 * again.
 */
public final class ParamsForwarder extends LambdaBase implements SuspendBlock {
    public final ScreenState state;
    public final ClickCallback viewModel;
    public final ScreenHolder navState;
    public final ComposableBlock onBack;
    public final int changed;
    public final int defaults;

    public ParamsForwarder(ScreenState state, ClickCallback viewModel, ScreenHolder navState, ComposableBlock onBack, int changed, int defaults) {
        super(2);
        this.state = state;
        this.viewModel = viewModel;
        this.navState = navState;
        this.onBack = onBack;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // unnamed.SuspendBlock
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is not used; the captured masks are passed on instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 of the changed mask marks this call as forced, so Screen recomposes even
        // if its arguments compare equal.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        ScreenKt.Screen(this.state, this.viewModel, this.navState, this.onBack, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
