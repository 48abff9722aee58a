package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.data.model.EpgEntry;
import com.calnotro.tv.data.model.LiveChannel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * One class serves three callbacks, chosen by state. State 0 steps through channels, 1 plays a
 * guide entry, and 2 fills a lazy list. Each constructor's parameter order fixes its state.
 */
public final class ChannelActions implements IndexCallback {
    public final int state;
    public final CoroutineScope repository;
    public final MutableStateRef selectedChannel;
    public final MutableStateRef showOverlay;
    public final MutableStateRef autoPlay;
    public final MutableStateRef positionMs;
    public final MutableStateRef durationMs;
    public final Object player;
    public final TvDataSource playerHolder;
    public final MutableStateRef guideFlow;

    public ChannelActions(CoroutineScope repository, MutableStateRef selectedChannel, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, MutableStateRef durationMs, ExoPlayer player, TvDataSource playerHolder, MutableStateRef guideFlow) {
        this.state = 1;
        this.repository = repository;
        this.selectedChannel = selectedChannel;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.player = player;
        this.playerHolder = playerHolder;
        this.guideFlow = guideFlow;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.state) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                List list = ChannelPager.channels;
                // With no channels, nothing happens and currentIndex is left unchanged.
                if (!list.isEmpty()) {
                    // Wraps in both directions, and adding size keeps negative steps in range. For
                    // example, with 5 channels, index 1 and step -3: -2 % 5 = -2, plus 5 is 3, and
                    // 3 % 5 = 3.
                    ChannelPager.currentIndex = (((ChannelPager.currentIndex + intValue) % list.size()) + list.size()) % list.size();
                    ChannelUi.playChannel(this.repository, this.selectedChannel, this.showOverlay, this.autoPlay, this.positionMs, (ExoPlayer) this.player, this.playerHolder, this.durationMs, this.guideFlow, (LiveChannel) list.get(ChannelPager.currentIndex));
                }
                return Unit.INSTANCE;
            case 1:
                EpgEntry epgEntry = (EpgEntry) obj;
                InternalUtils.checkNotNullParameter(epgEntry, "it");
                // With no selected channel, the entry is ignored.
                LiveChannel liveChannel = (LiveChannel) this.selectedChannel.getValue();
                if (liveChannel != null) {
                    this.showOverlay.setValue(Boolean.FALSE);
                    this.autoPlay.setValue(Boolean.TRUE);
                    this.positionMs.setValue(0L);
                    // Duration is end minus start, floored at 0 when end comes before start.
                    this.durationMs.setValue(MathUtil.coerceAtLeast(epgEntry.getEnd() - epgEntry.getStart(), 0L));
                    // Overlay, autoplay, position and duration are all set before the playback job
                    // is launched.
                    Dispatch.launch(this.repository, null, null, new EpgPlayContinuation((ExoPlayer) this.player, this.playerHolder, liveChannel, epgEntry, this.guideFlow, this.autoPlay, null), 3);
                }
                return Unit.INSTANCE;
            default:
                LazyListIntervalContent actionQueue = (LazyListIntervalContent) obj;
                InternalUtils.checkNotNullParameter(actionQueue, "$this$LazyColumn");
                StringFormat.applyConfig(actionQueue, EmptyConfig.INSTANCE);
                // In state 2, selectedChannel holds the list of rows rather than one channel, and
                // player holds a MutableStateRef, not an ExoPlayer.
                List list2 = (List) this.selectedChannel.getValue();
                ItemsBlock itemsBlock = new ItemsBlock(0, new DispatchFunction(4), list2);
                ItemContent itemContent = new ItemContent(6, list2);
                MutableStateRef mutableStateRef = this.guideFlow;
                MutableStateRef mutableStateRef2 = (MutableStateRef) this.player;
                ChannelItemsContent channelItemsContent = new ChannelItemsContent(list2, this.repository, this.playerHolder, this.showOverlay, this.autoPlay, this.positionMs, this.durationMs, mutableStateRef, mutableStateRef2);
                // One lazy item per list element.
                actionQueue.items(list2.size(), itemsBlock, itemContent, new KeyedComposable(-632812321, channelItemsContent, true));
                return Unit.INSTANCE;
        }
    }

    public ChannelActions(CoroutineScope repository, MutableStateRef selectedChannel, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, ExoPlayer player, TvDataSource playerHolder, MutableStateRef durationMs, MutableStateRef guideFlow) {
        // Unlike the state 1 constructor, this one takes durationMs after playerHolder.
        this.state = 0;
        this.repository = repository;
        this.selectedChannel = selectedChannel;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.player = player;
        this.playerHolder = playerHolder;
        this.durationMs = durationMs;
        this.guideFlow = guideFlow;
    }

    public ChannelActions(MutableStateRef selectedChannel, CoroutineScope repository, TvDataSource playerHolder, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, MutableStateRef durationMs, MutableStateRef guideFlow, MutableStateRef player) {
        this.state = 2;
        this.selectedChannel = selectedChannel;
        this.repository = repository;
        this.playerHolder = playerHolder;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.guideFlow = guideFlow;
        this.player = player;
    }
}
