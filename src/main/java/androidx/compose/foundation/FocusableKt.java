package androidx.compose.foundation;

import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.MutableInteractionSource;

public abstract class FocusableKt {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier focusable(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource) {
        return modifier.then(enabled ? new FocusableElement(interactionSource) : ModifierCompanion.INSTANCE);
    }

    /**
     * Bit 2 of mask marks the interaction source as omitted, so null is passed on and focus is
     * always enabled here.
     */
    public static Modifier focusable(Modifier modifier, MutableInteractionSource interactionSource, int mask) {
        return focusable(modifier, true, (mask & 2) != 0 ? null : interactionSource);
    }
}
