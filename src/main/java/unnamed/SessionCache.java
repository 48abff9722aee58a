package unnamed;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Process-wide state. The text fields stay null until set, and history starts empty. lastCategoryId is the
 * live category last chosen, lastChannelId the live channel last played.
 */
public abstract class SessionCache {
    public static String lastCategoryId;
    public static String lastChannelId;
    public static List history = CollectionsKt.emptyList();
    public static final HashMap cache = new HashMap<>();
}
