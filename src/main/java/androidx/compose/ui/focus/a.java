package androidx.compose.ui.focus;

import unnamed.IndexCallback;
import unnamed.FocusHandle;
import unnamed.Modifier;

public abstract class a {
    public static final Modifier a(Modifier modifier, FocusHandle lazyListState) {
        return modifier.then(new FocusRequesterElement(lazyListState));
    }

    /**
     * Wraps the callback in a focus-changed element and appends it to the chain.
     */
    public static final Modifier b(Modifier modifier, IndexCallback indexCallback) {
        return modifier.then(new FocusChangedElement(indexCallback));
    }
}
