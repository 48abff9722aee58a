/*
 * Captures one load error event and, when handed a LoadListener, reports it through onLoadError.
 * It passes the dispatcher's slot and PeriodKey along with the stored load details, media details,
 * IOException and cancelled flag.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCallbackTask implements EventConsumer {
    public final EventDispatcher record;
    public final LoadDetails loadInfo;
    public final MediaDetails mediaInfo;
    public final IOException error;
    public final boolean cancelled;
    public ErrorCallbackTask(EventDispatcher record, LoadDetails loadInfo, MediaDetails mediaInfo, IOException error, boolean cancelled) {
        this.record = record;
        this.loadInfo = loadInfo;
        this.mediaInfo = mediaInfo;
        this.error = error;
        this.cancelled = cancelled;
    }
    @Override
    public final void accept(Object listener) {
        LoadListener loadListener = (LoadListener) listener;
        EventDispatcher record = this.record;
        // record.value is cast to PeriodKey, so the dispatcher must hold one when accept runs.
        loadListener.onLoadError(record.slot, (PeriodKey) record.value, this.loadInfo, this.mediaInfo, this.error, this.cancelled);
    }
}
