/*
 * Freezes one full OutlinedTextField call so that it can be issued again unchanged. The
 * constructor copies each argument into a final field, and invoke reads them back in the same
 * order and forwards them with the Composer it receives. No field can change after construction,
 * so repeated invokes differ only in the Composer passed in.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Holds every argument of OutlinedTextFieldKt.OutlinedTextField so the call can be replayed later with only a
 * Composer. The arity of 2 passed to super matches invoke(Object, Object).
 */
public final class OutlinedTextFieldRestart extends Lambda<Object> implements SuspendFunction2 {
    /**
     * Fields follow the same order as OutlinedTextField's parameters, and invoke passes them by
     * position. If this order changes, invoke's argument list must change to match.
     */
    public final String value;
    public final IndexCallback onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final SuspendFunction2 label;
    public final SuspendFunction2 placeholder;
    public final SuspendFunction2 leadingIcon;
    public final SuspendFunction2 trailingIcon;
    public final SuspendFunction2 prefix;
    public final SuspendFunction2 suffix;
    public final SuspendFunction2 supportingText;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    /**
     * KeyboardActions has one constructor, and it leaves every slot null, so any instance stored
     * here equals KeyboardActions.EMPTY under its reference-based equals.
     */
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * The three flag words are stored raw. Conversion and the bit-0 change happen inside invoke on
     * every call, so the stored values stay exactly as the caller passed them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Assigns each argument as given, with no null or range checks of its own.
     */
    public OutlinedTextFieldRestart(String value, IndexCallback onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, SuspendFunction2 label, SuspendFunction2 placeholder, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon, SuspendFunction2 prefix, SuspendFunction2 suffix, SuspendFunction2 supportingText, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int changed2) {
        super(2);
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The last three int fields go through ParamFlags.toFlags as OutlinedTextField's trailing flag
        // words. Only changed gets bit 0 forced on before conversion.
        // The first argument must be a Composer or the cast throws. The second argument is
        // ignored.
        OutlinedTextFieldKt.OutlinedTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, (Composer) obj, ParamFlags.toFlags(this.changed | 1), ParamFlags.toFlags(this.changed1), ParamFlags.toFlags(this.changed2));
        // Returns Unit whenever OutlinedTextField returns normally, so the replay yields no value
        // of its own.
        return Unit.INSTANCE;
    }
}
