/*
 * Sends one progress line for a fixed percent to a callback when run as a two-argument suspend
 * function. invoke copies the lambda onto the given continuation and runs its body once, and that
 * body never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadProgressEmitter extends SuspendLambda implements SuspendFunction2 {
    public final IndexCallback collector;
    public final int percent;

    public DownloadProgressEmitter(IndexCallback collector, int percent, Continuation continuation) {
        super(2, continuation);
        this.collector = collector;
        this.percent = percent;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DownloadProgressEmitter(this.collector, this.percent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A fresh copy is made on each call, so the stored collector and percent are reused with
        // the caller's continuation.
        DownloadProgressEmitter emitter = (DownloadProgressEmitter) create((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoreUtils.throwOnFailure(obj);
        // For percent 42 the collector receives "Downloading… 42%"; a failed result has already
        // been rethrown above, so nothing is sent then.
        this.collector.invoke("Downloading… " + this.percent + "%");
        return Unit.INSTANCE;
    }
}
