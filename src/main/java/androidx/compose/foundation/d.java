package androidx.compose.foundation;

import unnamed.CommonUtils;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ScrollStateHolder;

public abstract class d {
    static {
        int flags = CommonUtils.DEFAULT_FLAGS;
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier a(Modifier modifier, boolean enabled, ScrollStateHolder scrollStateHolder) {
        return modifier.then(enabled ? new FocusableElement(scrollStateHolder) : ModifierCompanion.INSTANCE);
    }

    /**
     * Bit 2 of mask marks the holder as omitted, so null is passed on and focus is always enabled
     * here.
     */
    public static Modifier b(Modifier modifier, ScrollStateHolder scrollStateHolder, int mask) {
        return a(modifier, true, (mask & 2) != 0 ? null : scrollStateHolder);
    }
}
