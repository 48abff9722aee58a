package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Process-wide state. The text fields stay null until set, and history starts empty.
 */
public abstract class SessionCache {
    public static String primaryText;
    public static String secondaryText;
    public static List history = NoItemsList.INSTANCE;
    public static final HashMap cache = new HashMap<>();
}
