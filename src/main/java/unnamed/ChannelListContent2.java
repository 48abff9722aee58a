package unnamed;

import com.calnotro.tv.data.model.LiveChannel;

import java.util.List;

/**
 * Restart lambda for channelList. Setting bit 0 forces recomposition, and the changed argument
 * passed in is ignored.
 */
public final class ChannelListContent2 implements BiCallback {

    public final LiveChannel channel;
    public final List items;
    public final boolean selected;
    public final IndexCallback onSelect;
    public final ClickCallback onRetry;
    public final int changedFlags;

    public ChannelListContent2(LiveChannel channel, List items, boolean selected, IndexCallback onSelect, ClickCallback onRetry, int changedFlags) {
        this.channel = channel;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        ((Integer) changed).intValue();
        // Reuses the captured flags with bit 0 set, adjusted by ComposeFlags.update.
        int flags = ComposeFlags.update(this.changedFlags | 1);
        ChannelScreens.channelList(this.channel, this.items, this.selected, this.onSelect, this.onRetry, composer, flags);
        return VoidResult.INSTANCE;
    }
}
