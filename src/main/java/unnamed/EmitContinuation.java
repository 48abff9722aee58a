/*
 * Resumption object for ContentMapper.emit: it stores the result it is resumed with, sets the top
 * bit of label, and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationBase {
    public int label;
    public final ContentMapper owner;
    public Object result;

    public EmitContinuation(ContentMapper _owner, Continuation completion) {
        super(completion);
        this.owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
