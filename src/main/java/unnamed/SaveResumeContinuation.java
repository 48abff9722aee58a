package unnamed;

import com.calnotro.tv.data.model.StreamKind;
import kotlin.coroutines.Continuation;

/**
 * Suspension state for FavoriteRepository.saveResume. L$0 and L$1 keep values across suspension,
 * and label records where to resume.
 */
public final class SaveResumeContinuation extends Xi {
    public FavoriteRepository L$0;
    public StreamKind L$1;
    public Object result;
    public int label;
    public final FavoriteRepository this$0;

    public SaveResumeContinuation(FavoriteRepository favoriteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = favoriteRepository;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so saveResume continues from this
        // saved state rather than its null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveResume(null, null, null, null, null, 0L, 0L, this);
    }
}
