package unnamed;

public final class CallbackForwarder extends NodeLink implements PlaybackControl {
    public final IndexCallback listener;

    public CallbackForwarder(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Always reports inactive and disabled, because this class only relays events.
     */
    @Override // unnamed.PlaybackControl
    public final boolean isActive() {
        return false;
    }

    @Override // unnamed.PlaybackControl
    public final boolean isEnabled() {
        return false;
    }

    @Override // unnamed.PlaybackControl
    public final void setListener(PlaybackEvent event) {
        this.listener.invoke(event);
    }
}
