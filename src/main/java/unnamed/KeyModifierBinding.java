/*
 * Property reference reporting whether Ctrl is held on a wrapped key event's native event, boxed
 * as a Boolean; it returns itself as its reflected callable.
 */
package unnamed;

public abstract class KeyModifierBinding extends kotlin.jvm.internal.PropertyReference1Impl {

    @Override
    public final Object get(Object event) {
        return Boolean.valueOf(((KeyEventWrapper) event).nativeEvent.isCtrlPressed());
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return this;
    }

    public KeyModifierBinding(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
