package unnamed;

/**
 * Pairs a settings provider with a tracker; both references are fixed at construction.
 */
public final class ViewTreeOwners {
    public final LifecycleOwner settings;
    public final Tracker tracker;

    public ViewTreeOwners(LifecycleOwner settings, Tracker tracker) {
        this.settings = settings;
        this.tracker = tracker;
    }
}
