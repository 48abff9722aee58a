/*
 * Semantics node that reports itself as inactive and disabled, and passes every event it receives
 * straight to the stored listener.
 */
package unnamed;

public final class CallbackForwarder extends NodeLink implements SemanticsModifierNode {
    public final IndexCallback listener;

    public CallbackForwarder(IndexCallback listener) {
        this.listener = listener;
    }

    @Override // unnamed.SemanticsModifierNode
    public final boolean isActive() {
        return false;
    }

    @Override // unnamed.SemanticsModifierNode
    public final boolean isEnabled() {
        return false;
    }

    @Override // unnamed.SemanticsModifierNode
    public final void applySemantics(PlaybackEvent event) {
        // The listener's return value is discarded.
        this.listener.invoke(event);
    }
}
