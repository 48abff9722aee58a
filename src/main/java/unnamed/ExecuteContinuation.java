/*
 * Holds the state of a suspended body.execute call. When resumed, it stores the result, flags
 * itself and runs execute again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ExecuteContinuation extends ContinuationBase {
    public final SuspendBody body;
    public int label;
    public Object result;
    public SuspendBody callerContext;
    public Object frame;

    public ExecuteContinuation(SuspendBody body, Continuation completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this object as resumed before execute reads it. The
        // lower bits keep the stored state.
        this.label |= Integer.MIN_VALUE;
        return this.body.execute(null, this);
    }
}
