package unnamed;

public final class ErrorReportTask implements Runnable {
    public final int kind;
    public final Reporter reporter;
    public final Exception error;

    public ErrorReportTask(Reporter reporter, Exception exc, int i) {
        this.kind = i;
        this.reporter = reporter;
        this.error = exc;
    }

    @Override
    public final void run() {
        Exception error = this.error;
        Reporter reporter = this.reporter;
        // The two kinds differ only in event code and task kind: 1029 with 8, versus 1014 with 11.
        switch (this.kind) {
            case 0:
                reporter.getClass();
                int i = Platform.apiLevel;
                EventLogger logger = ((Host) reporter.host).session.logger;
                // Each run creates a fresh event, so repeated runs send separate events.
                Event event = logger.newEvent();
                logger.sendEvent(event, 1029, new EventTask(event, error, 8));
                break;
            default:
                reporter.getClass();
                int i2 = Platform.apiLevel;
                EventLogger logger2 = ((Host) reporter.host).session.logger;
                Event event2 = logger2.newEvent();
                logger2.sendEvent(event2, 1014, new EventTask(event2, error, 11));
                break;
        }
    }
}
