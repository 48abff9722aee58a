package androidx.compose.foundation;

import unnamed.ClickCallback;
import unnamed.ComposedModifier;
import unnamed.Composer;
import unnamed.ComposerSentinels;
import unnamed.CompositionLocals;
import unnamed.Function3;
import unnamed.InteractionSource;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.Role;
import unnamed.ScrollStateHolder;

/**
 * Composed click modifier that chooses how the interaction holder and indication are wired from
 * the current indication local.
 */
public final class b extends Lambda implements Function3 {
    public final boolean s;
    public final String t;
    public final ClickCallback v;
    public final Role u;

    public b(boolean enabled, String label, Role role, ClickCallback clickCallback) {
        super(3);
        this.s = enabled;
        this.t = label;
        this.u = role;
        this.v = clickCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Modifier clickableElement;
        ScrollStateHolder scrollStateHolder;
        Composer composer = (Composer) composerArg;
        composer.startGroup(-756081143);
        InteractionSource interactionSource = (InteractionSource) composer.consume(CompositionLocals.LocalIndication);
        // Both branches open and close a group, so the composition keeps the same group structure
        // on either path. A holder is remembered only when the local is not an InteractionSource.
        if (interactionSource instanceof InteractionSource) {
            composer.startGroup(617140216);
            composer.endGroup(false);
            scrollStateHolder = null;
        } else {
            composer.startGroup(617248189);
            Object rememberedValue = composer.rememberedValue();
            Object emptySentinel = ComposerSentinels.Empty;
            // Empty means this slot is being filled for the first time. Storing the new holder
            // lets later recompositions reuse it.
            if (rememberedValue == emptySentinel) {
                rememberedValue = new ScrollStateHolder();
                composer.updateRememberedValue(rememberedValue);
            }
            scrollStateHolder = (ScrollStateHolder) rememberedValue;
            composer.endGroup(false);
        }
        if (interactionSource instanceof InteractionSource) {
            clickableElement = new ClickableElement(scrollStateHolder, interactionSource, this.s, this.t, this.u, this.v);
        } else if (interactionSource == null) {
            clickableElement = new ClickableElement(scrollStateHolder, null, this.s, this.t, this.u, this.v);
        } else if (scrollStateHolder != null) {
            IndicationModifierElement indicationModifierElement = new IndicationModifierElement(scrollStateHolder, interactionSource);
            clickableElement = indicationModifierElement.then(new ClickableElement(scrollStateHolder, null, this.s, this.t, this.u, this.v));
        } else {
            c fallbackFactory = new c(interactionSource, this.s, this.t, this.u, this.v);
            clickableElement = new ComposedModifier(fallbackFactory);
        }
        // Closes the outer group opened at the start, and every branch above must reach it.
        composer.endGroup(false);
        return clickableElement;
    }
}
