/*
 * Each helper appends a single element to a modifier chain, one binding a focus request handle and
 * one calling back when focus changes.
 */
package androidx.compose.ui.focus;

import unnamed.IndexCallback;
import unnamed.FocusHandle;
import unnamed.Modifier;

public abstract class FocusModifierKt {
    public static final Modifier focusRequester(Modifier modifier, FocusHandle focusRequester) {
        return modifier.then(new FocusRequesterElement(focusRequester));
    }

    public static final Modifier onFocusChanged(Modifier modifier, IndexCallback onFocusChanged) {
        return modifier.then(new FocusChangedElement(onFocusChanged));
    }
}
