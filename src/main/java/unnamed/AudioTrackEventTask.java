/*
 * Hands an audio-track payload to the player's analytics collector. The collector is reached
 * through the relay's listener, cast to RendererListener. The constructor only stores its three
 * values. run reads them back, picks the event by kind and wraps the payload in an EventLambda
 * whose last argument also depends on kind: 2 for kind 0, 10 otherwise.
 */
package unnamed;

public final class AudioTrackEventTask implements Runnable {

    public final EventPayload audioTrackConfig;
    public final EventRelay host;
    /**
     * Only 0 has its own case, and every other value, negative ones included, takes the default
     * branch.
     */
    public final int kind;

    public AudioTrackEventTask(EventRelay host, EventPayload audioTrackConfig, int kind) {
        this.kind = kind;
        this.host = host;
        this.audioTrackConfig = audioTrackConfig;
    }

    @Override
    public final void run() {
        EventPayload audioTrackConfig = this.audioTrackConfig;
        EventRelay host = this.host;
        int kind = this.kind;
        // Throws NullPointerException if host is null.
        host.getClass();
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if the relay's listener is not a
                // RendererListener.
                AnalyticsDispatcher analyticsCollector = ((RendererListener) host.listener).player.analyticsCollector;
                EventTimeInfo eventTime = analyticsCollector.currentEventTime();
                // kind 0 sends event 1031 and any other kind sends 1032. Both are stamped with the
                // current event time.
                analyticsCollector.sendEvent(eventTime, 1031, new EventLambda(eventTime, audioTrackConfig, 2));
                return;
            }
            default: {
                AnalyticsDispatcher analyticsCollector = ((RendererListener) host.listener).player.analyticsCollector;
                EventTimeInfo eventTime = analyticsCollector.currentEventTime();
                analyticsCollector.sendEvent(eventTime, 1032, new EventLambda(eventTime, audioTrackConfig, 10));
                return;
            }
        }
    }
}
