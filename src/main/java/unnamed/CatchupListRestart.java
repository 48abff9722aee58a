/*
 * Holds the arguments of one catchupList call so the composition can run it again. invoke casts
 * the composer, adds bit 0 to the stored flags, runs them through ComposeFlags.update, and calls
 * ChannelScreens.catchupList with the same channel, items, loading flag and both callbacks.
 */
package unnamed;

import com.calnotro.tv.data.model.LiveChannel;

import java.util.List;
import kotlin.Unit;

/**
 * Restart lambda for catchupList. Setting bit 0 forces recomposition, and the changed argument
 * passed in is ignored.
 */
public final class CatchupListRestart implements BiCallback {

    public final LiveChannel channel;
    public final List items;
    public final boolean loading;
    public final IndexCallback onSelect;
    public final ClickCallback onClose;
    /**
     * Changed bits from the first call, reused on every restart in place of the incoming argument.
     */
    public final int changedFlags;

    public CatchupListRestart(LiveChannel channel, List items, boolean loading, IndexCallback onSelect, ClickCallback onClose, int changedFlags) {
        this.channel = channel;
        this.items = items;
        this.loading = loading;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        ((Integer) changed).intValue();
        // OR-ing in 1 before the update means the stored bits are never passed on unchanged.
        int flags = ComposeFlags.update(this.changedFlags | 1);
        ChannelScreens.catchupList(this.channel, this.items, this.loading, this.onSelect, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
