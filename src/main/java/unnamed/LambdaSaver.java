/*
 * Adapts a SuspendBlock into a Saver: save passes its scope and value straight to that block and
 * returns whatever it returns.
 */
package unnamed;

public final class LambdaSaver implements Saver {
    public final SuspendBlock save;
    public final IndexCallback restore;

    public LambdaSaver(SuspendBlock save, IndexCallback restore) {
        this.save = save;
        this.restore = restore;
    }

    @Override // unnamed.Saver
    public final Object save(SaverScope scope, Object value) {
        return this.save.invoke(scope, value);
    }
}
