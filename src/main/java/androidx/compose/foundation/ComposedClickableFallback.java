/*
 * Builds a clickable modifier inside a composition. Each invocation remembers one
 * MutableInteractionSource across recompositions. That source is fed both to an optional
 * indication element and to the ClickableElement, which carries the stored enabled flag, label,
 * role and click callback.
 */
package androidx.compose.foundation;

import unnamed.ClickCallback;
import unnamed.Composer;
import unnamed.ComposerSentinels;
import unnamed.Indication;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.Role;
import unnamed.MutableInteractionSource;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposedClickableFallback extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public final boolean enabled;
    public final Indication indication;
    public final String label;
    public final ClickCallback onClick;
    public final Role role;

    public ComposedClickableFallback(Indication indication, boolean enabled, String label, Role role, ClickCallback clickCallback) {
        super(3);
        this.indication = indication;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = clickCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Modifier modifier;
        Composer composer = (Composer) composerArg;
        // startGroup and endGroup must stay paired, and the remembered value lives inside this
        // group, so both calls frame every composer access below.
        composer.startGroup(-1525724089);
        Object rememberedValue = composer.rememberedValue();
        // The Empty sentinel means nothing was stored yet, so a new source is created once and
        // then reused on later recompositions.
        if (rememberedValue == ComposerSentinels.Empty) {
            rememberedValue = new MutableInteractionSource();
            composer.updateRememberedValue(rememberedValue);
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
        // Without an indication the chain starts from the empty Modifier, so only the click
        // element is applied.
        if (this.indication != null) {
            modifier = new IndicationModifierElement(interactionSource, this.indication);
        } else {
            modifier = ModifierCompanion.INSTANCE;
        }
        Modifier then = modifier.then(new ClickableElement(interactionSource, null, this.enabled, this.label, this.role, this.onClick));
        composer.endGroup(false);
        return then;
    }
}
