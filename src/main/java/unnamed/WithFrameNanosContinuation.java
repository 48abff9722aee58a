package unnamed;

import kotlin.coroutines.Continuation;

public final class WithFrameNanosContinuation extends ContinuationBase {
    public IndexCallback caller;
    public final ChoreographerFrameClock owner;
    public int label;
    public ChoreographerFrameClock chain;
    public Object result;

    public WithFrameNanosContinuation(final ChoreographerFrameClock clock, final Continuation completion) {
        super(completion);
        owner = clock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label, leaving the lower bits intact. Then it re-enters
        // owner.withFrameNanos with this continuation and a null first argument.
        label |= Integer.MIN_VALUE;
        return owner.withFrameNanos(null, this);
    }
}
