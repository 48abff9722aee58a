package unnamed;

public final class SuspendingContinuation extends ContinuationStep {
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
    public final Object resume(Object obj) {
        result = obj;
        // Sets the sign bit of labelState, leaving the lower bits intact. Then it re-enters
        // owner.execute with this continuation and a null first argument.
        labelState |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
