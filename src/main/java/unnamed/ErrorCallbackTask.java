package unnamed;

import java.io.IOException;

public final class ErrorCallbackTask implements EventConsumer {
    public final SlotRecord record;
    public final LoadDetails loadInfo;
    public final MediaDetails mediaInfo;
    public final IOException error;
    public final boolean cancelled;
    public ErrorCallbackTask(SlotRecord record, LoadDetails loadInfo, MediaDetails mediaInfo, IOException error, boolean cancelled) {
        this.record = record;
        this.loadInfo = loadInfo;
        this.mediaInfo = mediaInfo;
        this.error = error;
        this.cancelled = cancelled;
    }
    @Override
    public final void accept(Object listener) {
        LoadListener loadListener = (LoadListener) listener;
        SlotRecord record = this.record;
        int slot = record.slot;
        IOException error = this.error;
        boolean cancelled = this.cancelled;
        loadListener.onLoadError(slot, (PeriodKey) record.value, this.loadInfo, this.mediaInfo, error, cancelled);
    }
}
