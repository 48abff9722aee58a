package unnamed;

public abstract class KeyModifierBinding extends PlayerViewModel implements IndexCallback {

    @Override
    public final Object isCtrlPressed(Object event) {
        // event must be a KeyEventWrapper; the result is a boxed Boolean taken from its native
        // event.
        return Boolean.valueOf(((KeyEventWrapper) event).nativeEvent.isCtrlPressed());
    }

    @Override
    public final CallableRef resolveCallable() {
        // The binding is its own callable reference.
        return this;
    }

    public KeyModifierBinding(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
