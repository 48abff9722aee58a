/*
 * Runnable that reports the stored exception to the player's analytics collector, reached through
 * the relay's listener. Kind 0 sends event 1029 with lambda variant 8; every other kind sends
 * event 1014 with variant 11.
 */
package unnamed;

public final class ErrorReportTask implements Runnable {
    public final int kind;
    public final EventRelay reporter;
    public final Exception error;

    public ErrorReportTask(EventRelay reporter, Exception error, int kind) {
        this.kind = kind;
        this.reporter = reporter;
        this.error = error;
    }

    @Override
    public final void run() {
        Exception error = this.error;
        EventRelay reporter = this.reporter;
        switch (this.kind) {
            case 0:
                // getClass serves as a null check, so a null relay throws before the listener is
                // read.
                reporter.getClass();
                // The listener must be a RendererListener, or this cast throws.
                AnalyticsDispatcher logger = ((RendererListener) reporter.listener).player.analyticsCollector;
                // The same event time is used both as the send target and inside the lambda.
                EventTimeInfo event = logger.currentEventTime();
                logger.sendEvent(event, 1029, new EventLambda(event, error, 8));
                break;
            default:
                reporter.getClass();
                AnalyticsDispatcher logger2 = ((RendererListener) reporter.listener).player.analyticsCollector;
                EventTimeInfo event2 = logger2.currentEventTime();
                logger2.sendEvent(event2, 1014, new EventLambda(event2, error, 11));
                break;
        }
    }
}
