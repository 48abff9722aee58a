/*
 * Suspension frame for ProfileSession.createLink. It keeps the call's intermediate fields and
 * re-enters createLink with itself when it is resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CreateLinkContinuation extends ContinuationBase {
    public ProfileSession flow;
    public Object result;
    public final ProfileSession owner;
    public Object value;
    public String token;
    public int label;

    public CreateLinkContinuation(ProfileSession profileSession, Continuation continuation) {
        super(continuation);
        this.owner = profileSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of label marks this entry as a resumption, so createLink continues
        // from the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createLink(null, null, this);
    }
}
