package androidx.compose.foundation;

import unnamed.ClickCallback;
import unnamed.Composer;
import unnamed.ComposerSentinels;
import unnamed.CompositionLocal;
import unnamed.CompositionLocals;
import unnamed.Function3;
import unnamed.InteractionSource;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.Role;
import unnamed.ScrollStateHolder;

/**
 * Composed fallback that remembers its own interaction holder and places the indication, if there
 * is one, ahead of the click handling.
 */
public final class c extends Lambda implements Function3 {
    public final boolean t;
    public final InteractionSource s;
    public final String u;
    public final ClickCallback w;
    public final Role v;

    public c(InteractionSource interactionSource, boolean enabled, String label, Role role, ClickCallback clickCallback) {
        super(3);
        this.s = interactionSource;
        this.t = enabled;
        this.u = label;
        this.v = role;
        this.w = clickCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Modifier modifier;
        Composer composer = (Composer) composerArg;
        composer.startGroup(-1525724089);
        // The holder is remembered once per call site, so it survives recomposition and both
        // elements below see the same instance.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == ComposerSentinels.Empty) {
            rememberedValue = new ScrollStateHolder();
            composer.updateRememberedValue(rememberedValue);
        }
        ScrollStateHolder scrollStateHolder = (ScrollStateHolder) rememberedValue;
        CompositionLocal compositionLocal = CompositionLocals.LocalIndication;
        Modifier companion = ModifierCompanion.INSTANCE;
        // With no indication value, the empty modifier stands in and only the click element is
        // applied.
        if (this.s != null) {
            modifier = new IndicationModifierElement(scrollStateHolder, this.s);
        } else {
            modifier = companion;
        }
        Modifier then = modifier.then(new ClickableElement(scrollStateHolder, null, this.t, this.u, this.v, this.w));
        composer.endGroup(false);
        return then;
    }
}
