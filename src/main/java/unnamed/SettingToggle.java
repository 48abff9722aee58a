/*
 * Click handler that updates a mutable state by kind and saves it. Kind 1 flips a boolean saved as
 * clock_24h. Kind 0 cycles an int through 0, 1 and 2, saved as aspect_mode. Any other kind sets
 * the state to prefs.
 */
package unnamed;

import kotlin.Unit;

public final class SettingToggle implements ClickCallback {
    public final MutableStateRef state;
    public final Object prefs;
    public final int kind;
    public SettingToggle(Object prefs, MutableStateRef state, int kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                this.state.setValue(!((Boolean) this.state.getValue()));
                ((PrefsStore)this.prefs).prefs.edit().putBoolean("clock_24h", ((Boolean) this.state.getValue())).apply();
                return Unit.INSTANCE;
            }
            case 0: {
                // Wraps around, e.g. 2 becomes (2 + 1) % 3 = 0.
                this.state.setValue((((Number) this.state.getValue()).intValue() + 1) % 3);
                int aspectMode = ((Number) this.state.getValue()).intValue();
                ((PrefsStore)this.prefs).prefs.edit().putInt("aspect_mode", aspectMode).apply();
                return Unit.INSTANCE;
            }

        }
        // For this kind, prefs holds a ChoiceValue rather than a PrefsStore.
        this.state.setValue((ChoiceValue) this.prefs);
        return Unit.INSTANCE;
    }
}
