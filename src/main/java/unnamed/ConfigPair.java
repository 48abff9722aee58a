package unnamed;

/**
 * Pairs a settings provider with a tracker; both references are fixed at construction.
 */
public final class ConfigPair {
    public final FactoryProvider settings;
    public final Tracker tracker;

    public ConfigPair(FactoryProvider settings, Tracker tracker) {
        this.settings = settings;
        this.tracker = tracker;
    }
}
