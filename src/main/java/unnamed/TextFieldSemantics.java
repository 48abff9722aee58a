/*
 * Fills a text field's semantics receiver each time it runs: the editable text, the selection
 * range, the disabled and editable flags, the IME action, and a handler for each supported action.
 * Every handler wraps a small action object built from the navigator, scope, callbacks or focus
 * requester held in the final fields. The enabled and readOnly flags decide which editing actions
 * are added, and the selection decides whether copy and cut are added.
 */
package unnamed;

import kotlin.Unit;

public final class TextFieldSemantics extends kotlin.jvm.internal.Lambda<Object> implements IndexCallback {
    public final TextFieldSemanticsState state;
    public final TextFieldSemanticsValue value;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextFieldImeOptions imeOptions;
    public final Navigator navigator;
    public final Scope scope;
    public final Callbacks callbacks;
    public final FocusHandle focusRequester;

    public TextFieldSemantics(TextFieldSemanticsState state, TextFieldSemanticsValue value, boolean enabled, boolean readOnly, TextFieldImeOptions imeOptions, Navigator navigator, Scope scope, Callbacks callbacks, FocusHandle focusRequester) {
        // The arity of 1 matches invoke, which takes the semantics receiver as its single
        // argument.
        super(1);
        this.state = state;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.imeOptions = imeOptions;
        this.navigator = navigator;
        this.scope = scope;
        this.callbacks = callbacks;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectionReceiver receiver = (SelectionReceiver) obj;
        TextFieldProperties.EDITABLE_TEXT.assign(receiver, this.state.editableText);
        TextFieldSemanticsValue value = this.value;
        // The selection is wrapped in a PackedTextRange before it is stored, and that same packed
        // selection is what the copy and cut checks below test.
        TextFieldProperties.SELECTION_RANGE.assign(receiver, new PackedTextRange(value.selection));
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        if (!enabled) {
            // DISABLED is set only while not enabled.
            receiver.put(TextFieldProperties.DISABLED, unit);
        }
        boolean readOnly = this.readOnly;
        // Editable means enabled and not readOnly. It gates SET_VALUE, INSERT, CUT and PASTE.
        boolean editable = enabled && !readOnly;
        TextFieldProperties.EDITABLE.assign(receiver, editable);
        Navigator navigator = this.navigator;
        // The layout action and the SELECT, SUBMIT, CLICK and LONG_CLICK handlers are added on
        // every call.
        TextFieldLayoutActions.addLayoutAction(receiver, new Action(navigator, 2));
        if (editable) {
            Action action = new Action(navigator, receiver);
            receiver.put(TextFieldActions.SET_VALUE, new Handler(null, action));
            // Step gets both flags and the current value, but it is only reached when editable has
            // already been found true.
            Step step = new Step(readOnly, enabled, navigator, receiver, value);
            receiver.put(TextFieldActions.INSERT, new Handler(null, step));
        }
        // SELECT is added whether or not the field is enabled; enabled is handed to its action
        // instead.
        ScopeAction scopeAction = new ScopeAction(this.scope, enabled, value, this.callbacks, navigator, 1);
        receiver.put(TextFieldActions.SELECT, new Handler(null, scopeAction));
        TextFieldImeOptions imeOptions = this.imeOptions;
        int imeAction = imeOptions.imeAction;
        ImeActionHandler imeActionHandler = new ImeActionHandler(navigator, 6, imeOptions);
        // IME_ACTION comes from imeOptions.imeAction and is set before the SUBMIT handler.
        receiver.put(TextFieldProperties.IME_ACTION, new ImeActionValue(imeAction));
        receiver.put(TextFieldActions.SUBMIT, new Handler(null, imeActionHandler));
        // The click action gets the focus requester and readOnly, so a read-only field still gets
        // a CLICK handler.
        ClickAction clickAction = new ClickAction(navigator, this.focusRequester, readOnly);
        receiver.put(TextFieldActions.CLICK, new Handler(null, clickAction));
        Callbacks callbacks = this.callbacks;
        // All four CallbackAction handlers share one callbacks object; the number picks the
        // action: 1 long click, 2 copy, 3 cut, 0 paste.
        CallbackAction longClickAction = new CallbackAction(callbacks, 1);
        receiver.put(TextFieldActions.LONG_CLICK, new Handler(null, longClickAction));
        // COPY and CUT exist only for a non-empty selection. CUT also requires the editable
        // condition.
        if (!PackedTextRange.isEmpty(value.selection)) {
            // For example, an enabled read-only field with text selected gets COPY but neither CUT
            // nor PASTE. With an empty selection it gets neither COPY nor CUT.
            CallbackAction copyAction = new CallbackAction(callbacks, 2);
            receiver.put(TextFieldActions.COPY, new Handler(null, copyAction));
            if (enabled && !readOnly) {
                CallbackAction cutAction = new CallbackAction(callbacks, 3);
                receiver.put(TextFieldActions.CUT, new Handler(null, cutAction));
            }
        }
        // PASTE depends only on the editable condition, not on the selection.
        if (enabled && !readOnly) {
            CallbackAction pasteAction = new CallbackAction(callbacks, 0);
            receiver.put(TextFieldActions.PASTE, new Handler(null, pasteAction));
        }
        return unit;
    }
}
