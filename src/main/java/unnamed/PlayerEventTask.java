package unnamed;

public final class PlayerEventTask implements Runnable {

    public final EventPayload callback;
    public final EventRelay host;
    public final int kind;

    public PlayerEventTask(EventRelay host, EventPayload callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventPayload eventHandle = this.callback;
        EventRelay host = this.host;
        int kind = this.kind;
        // Throws NullPointerException if host is null.
        host.getClass();
        switch (kind) {
            case 0: {
                int sdkLevel = PlatformInfo.SDK_LEVEL;
                AnalyticsDispatcher analyticsCollector = ((RendererListener) host.listener).player.analyticsCollector;
                EventTimeInfo eventTime = analyticsCollector.currentEventTime();
                // kind 0 sends event 1031 and any other kind sends 1032. Both are stamped with the
                // current event time.
                analyticsCollector.sendEvent(eventTime, 1031, new EventLambda(eventTime, eventHandle, 2));
                return;
            }
            default: {
                int sdkLevel = PlatformInfo.SDK_LEVEL;
                AnalyticsDispatcher analyticsCollector = ((RendererListener) host.listener).player.analyticsCollector;
                EventTimeInfo eventTime = analyticsCollector.currentEventTime();
                analyticsCollector.sendEvent(eventTime, 1032, new EventLambda(eventTime, eventHandle, 10));
                return;
            }
        }
    }
}
