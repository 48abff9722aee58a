/*
 * Holds the state of a suspended fetchSeries call on a repository. When resumed, it stores the
 * incoming value and calls fetchSeries again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FetchSeriesContinuation extends ContinuationBase {
    public CachedCatalogRepository callerContext;
    public final CachedCatalogRepository body;
    public int label;
    public Object frame;
    public Object result;
    public Object value;
    public long offset;
    public String name;

    public FetchSeriesContinuation(CachedCatalogRepository repository, Continuation continuation) {
        super(continuation);
        this.body = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The top bit of label is set so fetchSeries can tell a resume apart from a fresh call.
        // The null argument works because the saved fields carry the call state.
        this.label |= Integer.MIN_VALUE;
        return this.body.fetchSeries(null, this);
    }
}
