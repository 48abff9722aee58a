package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
    public IndexCallback caller;
    public final ChoreographerFrameClock owner;
    public int labelState;
    public ChoreographerFrameClock chain;
    public Object result;

    public SuspendingContinuation(final ChoreographerFrameClock clock, final Continuation completion) {
        super(completion);
        owner = clock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of labelState, leaving the lower bits intact. Then it re-enters
        // owner.withFrameNanos with this continuation and a null first argument.
        labelState |= Integer.MIN_VALUE;
        return owner.withFrameNanos(null, this);
    }
}
