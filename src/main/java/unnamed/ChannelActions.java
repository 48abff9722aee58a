/*
 * One callback class whose invoke branches on state, which is fixed by the constructor used. State
 * 0 steps through ChannelPager.channels by an Integer offset and plays the channel it lands on.
 * State 1 plays an EPG entry on the selected channel. State 2 fills a LazyColumn with items. The
 * variants share the same MutableStateRef holders for overlay, autoplay, position, duration and
 * opened state, and they write these before starting playback.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.data.model.EpgEntry;
import com.calnotro.tv.data.model.LiveChannel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ChannelActions implements IndexCallback {
    public final int state;
    public final CoroutineScope scope;
    public final MutableStateRef selectedChannel;
    public final MutableStateRef showOverlay;
    public final MutableStateRef autoPlay;
    public final MutableStateRef positionMs;
    public final MutableStateRef durationMs;
    /**
     * Typed Object because it holds an ExoPlayer in states 0 and 1 but a MutableStateRef in state
     * 2; each branch of invoke casts it to match.
     */
    public final Object player;
    public final TvDataSource dataSource;
    public final MutableStateRef opened;

    /**
     * State 1 variant: invoke expects a non-null EpgEntry.
     */
    public ChannelActions(CoroutineScope scope, MutableStateRef selectedChannel, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, MutableStateRef durationMs, ExoPlayer player, TvDataSource dataSource, MutableStateRef opened) {
        this.state = 1;
        this.scope = scope;
        this.selectedChannel = selectedChannel;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.player = player;
        this.dataSource = dataSource;
        this.opened = opened;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.state) {
            case 0:
                int step = ((Integer) obj).intValue();
                List channels = ChannelPager.channels;
                // An empty channel list leaves currentIndex and playback untouched.
                if (!channels.isEmpty()) {
                    // Adding size before the second modulo keeps the index non-negative, since
                    // Java's % can return a negative value. E.g. with size 5, index 0 and step -1:
                    // -1 % 5 = -1, +5 = 4, 4 % 5 = 4, which wraps to the last channel.
                    ChannelPager.currentIndex = (((ChannelPager.currentIndex + step) % channels.size()) + channels.size()) % channels.size();
                    ChannelUi.playChannel(this.scope, this.selectedChannel, this.showOverlay, this.autoPlay, this.positionMs, (ExoPlayer) this.player, this.dataSource, this.durationMs, this.opened, (LiveChannel) channels.get(ChannelPager.currentIndex));
                }
                return Unit.INSTANCE;
            case 1:
                EpgEntry epgEntry = (EpgEntry) obj;
                InternalUtils.checkNotNullParameter(epgEntry, "it");
                LiveChannel channel = (LiveChannel) this.selectedChannel.getValue();
                // With no selected channel the entry is ignored, though Unit is still returned.
                if (channel != null) {
                    this.showOverlay.setValue(Boolean.FALSE);
                    this.autoPlay.setValue(Boolean.TRUE);
                    this.positionMs.setValue(0L);
                    // Length of the entry, clamped to zero if end precedes start; e.g. start 1000
                    // and end 4600 give 3600, and the reverse gives 0.
                    this.durationMs.setValue(kotlin.ranges.RangesKt.coerceAtLeast(epgEntry.getEnd() - epgEntry.getStart(), 0L));
                    // The state refs are reset before the task launches, and the task receives the
                    // same opened and autoPlay refs.
                    Dispatch.launch(this.scope, null, null, new EpgPlayTask((ExoPlayer) this.player, this.dataSource, channel, epgEntry, this.opened, this.autoPlay, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // State 2: obj is the LazyColumn receiver, and the ref stored as selectedChannel
                // must hold a List.
                LazyListIntervalContent actionQueue = (LazyListIntervalContent) obj;
                InternalUtils.checkNotNullParameter(actionQueue, "$this$LazyColumn");
                StringFormat.evaluateContentType(actionQueue, DefaultContentType.INSTANCE);
                List items = (List) this.selectedChannel.getValue();
                ItemsBlock itemsBlock = new ItemsBlock(0, new DispatchFunction(4), items);
                ItemContent itemContent = new ItemContent(6, items);
                ChannelItemsContent channelItemsContent = new ChannelItemsContent(items, this.scope, this.dataSource, this.showOverlay, this.autoPlay, this.positionMs, this.durationMs, this.opened, (MutableStateRef) this.player);
                // The count and both helper objects are built from the same list snapshot, so they
                // agree on its size.
                actionQueue.items(items.size(), itemsBlock, itemContent, new KeyedComposable(-632812321, channelItemsContent, true));
                return Unit.INSTANCE;
        }
    }

    /**
     * State 0 variant: invoke expects an Integer step.
     */
    public ChannelActions(CoroutineScope scope, MutableStateRef selectedChannel, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, ExoPlayer player, TvDataSource dataSource, MutableStateRef durationMs, MutableStateRef opened) {
        // Unlike the state 1 constructor, this one takes durationMs after dataSource.
        this.state = 0;
        this.scope = scope;
        this.selectedChannel = selectedChannel;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.player = player;
        this.dataSource = dataSource;
        this.durationMs = durationMs;
        this.opened = opened;
    }

    /**
     * State 2 variant: player is a MutableStateRef here rather than an ExoPlayer.
     */
    public ChannelActions(MutableStateRef selectedChannel, CoroutineScope scope, TvDataSource dataSource, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, MutableStateRef durationMs, MutableStateRef opened, MutableStateRef player) {
        this.state = 2;
        this.selectedChannel = selectedChannel;
        this.scope = scope;
        this.dataSource = dataSource;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.opened = opened;
        this.player = player;
    }
}
