/*
 * Builds the modifier for a clickable element during composition. It reads the current indication
 * from the composition local and, when that value is not an Indication, remembers an interaction
 * source. It then picks one of four modifier shapes that pass the same enabled, label, role and
 * click callback along. It must run inside a composition, with each group it starts closed before
 * it returns.
 */
package androidx.compose.foundation;

import unnamed.ClickCallback;
import unnamed.ComposedModifier;
import unnamed.Composer;
import unnamed.ComposerSentinels;
import unnamed.CompositionLocals;
import unnamed.Indication;
import unnamed.Modifier;
import unnamed.Role;
import unnamed.MutableInteractionSource;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposedClickable extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public final boolean enabled;
    public final String label;
    public final ClickCallback onClick;
    public final Role role;

    public ComposedClickable(boolean enabled, String label, Role role, ClickCallback clickCallback) {
        super(3);
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = clickCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Modifier clickableElement;
        MutableInteractionSource interactionSource;
        Composer composer = (Composer) composerArg;
        // Opens the outer group that the endGroup just before the return closes; every path
        // reaches that close.
        composer.startGroup(-756081143);
        // Reads the indication provided where the modifier is composed, so different subtrees can
        // supply different indications.
        Indication indication = (Indication) composer.consume(CompositionLocals.LocalIndication);
        // Both branches open and close a group, so the composition keeps the same group structure
        // on either path. A holder is remembered only when the local is not an Indication.
        if (indication instanceof Indication) {
            composer.startGroup(617140216);
            composer.endGroup(false);
            interactionSource = null;
        } else {
            composer.startGroup(617248189);
            Object rememberedValue = composer.rememberedValue();
            // The Empty sentinel marks the first composition of this slot, so the source is
            // created once and the same instance is reused on recomposition.
            if (rememberedValue == ComposerSentinels.Empty) {
                rememberedValue = new MutableInteractionSource();
                composer.updateRememberedValue(rememberedValue);
            }
            interactionSource = (MutableInteractionSource) rememberedValue;
            composer.endGroup(false);
        }
        // An Indication is passed straight into the click element, together with the interaction
        // source from the first branch, which is null there.
        if (indication instanceof Indication) {
            clickableElement = new ClickableElement(interactionSource, indication, this.enabled, this.label, this.role, this.onClick);
        } else if (indication == null) {
            clickableElement = new ClickableElement(interactionSource, null, this.enabled, this.label, this.role, this.onClick);
        } else if (interactionSource != null) {
            // Here the indication becomes its own element placed before the click element, and
            // both share one interaction source.
            clickableElement = new IndicationModifierElement(interactionSource, indication).then(new ClickableElement(interactionSource, null, this.enabled, this.label, this.role, this.onClick));
        } else {
            clickableElement = new ComposedModifier(new ComposedClickableFallback(indication, this.enabled, this.label, this.role, this.onClick));
        }
        composer.endGroup(false);
        return clickableElement;
    }
}
