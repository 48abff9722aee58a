package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public ProfileSession flow;
    public Object result;
    public final ProfileSession $$this$createFlow;
    public Object value;
    public String token;
    public int state;

    public SuspendContinuation(ProfileSession profileSession, Continuation continuation) {
        super(continuation);
        this.$$this$createFlow = profileSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit before re-entering createLink with this continuation, which marks the
        // call as a resume rather than a first call.
        this.state |= Integer.MIN_VALUE;
        return this.$$this$createFlow.createLink(null, null, this);
    }
}
