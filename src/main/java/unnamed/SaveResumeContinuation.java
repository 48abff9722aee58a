package unnamed;

import com.calnotro.tv.data.model.StreamKind;
import kotlin.coroutines.Continuation;

/**
 * Suspension state for FavoriteRepository.saveResume. savedRepository and savedKind keep values
 * across suspension, and label records where to resume.
 */
public final class SaveResumeContinuation extends ContinuationBase {
    public FavoriteRepository savedRepository;
    public StreamKind savedKind;
    public Object result;
    public int label;
    public final FavoriteRepository owner;

    public SaveResumeContinuation(FavoriteRepository favoriteRepository, Continuation continuation) {
        super(continuation);
        this.owner = favoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so saveResume continues from this
        // saved state rather than its null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveResume(null, null, null, null, null, 0L, 0L, this);
    }
}
