package unnamed;

import com.calnotro.tv.data.model.LiveChannel;

public final class ChannelFetchContinuation extends ContinuationBase {
    public ProfileSession fetcher;
    public Object result;
    public final ProfileSession session;
    public LiveChannel channel;
    public int label;

    public ChannelFetchContinuation(final ProfileSession session, ContinuationRef continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit in label tells fetchChannelPlayback it is resuming this frame rather than starting a
        // new call.
        this.label = Integer.MIN_VALUE | this.label;
        return this.session.fetchChannelPlayback(null, this);
    }
}
