package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.data.model.LiveChannel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Set;

/**
 * Renders the channel row at the given index and keeps its click, long-click and focus callbacks
 * across recompositions.
 */
public final class ChannelListContent extends LambdaBase implements fw {
    public final List channels;
    public final boolean isFiltered;
    public final FocusHandle selectionHighlight;
    public final CoroutineScope repository;
    public final TvDataSource callbacks;
    public final ExoPlayer player;
    public final MutableStateRef favouriteIds;
    public final MutableStateRef currentChannelId;
    public final MutableStateRef selectedChannel;
    public final MutableStateRef progressFlow;
    public final MutableStateRef epgFlow;
    public final MutableStateRef timeFlow;
    public final MutableStateRef scrollFlow;
    public final MutableStateRef bufferFlow;
    public final MutableStateRef errorFlow;
    public final MutableStateRef volumeFlow;
    public final MutableStateRef muteFlow;
    public final MutableStateRef audioFlow;
    public final MutableStateRef focusFlow;
    public final MutableStateRef lockFlow;

    public ChannelListContent(List channels, boolean isFiltered, FocusHandle selectionHighlight, CoroutineScope repository, TvDataSource callbacks, ExoPlayer player, MutableStateRef favouriteIds, MutableStateRef currentChannelId, MutableStateRef selectedChannel, MutableStateRef progressFlow, MutableStateRef epgFlow, MutableStateRef timeFlow, MutableStateRef scrollFlow, MutableStateRef bufferFlow, MutableStateRef errorFlow, MutableStateRef volumeFlow, MutableStateRef muteFlow, MutableStateRef audioFlow, MutableStateRef focusFlow, MutableStateRef lockFlow) {
        super(4);
        this.channels = channels;
        this.isFiltered = isFiltered;
        this.selectionHighlight = selectionHighlight;
        this.repository = repository;
        this.callbacks = callbacks;
        this.player = player;
        this.favouriteIds = favouriteIds;
        this.currentChannelId = currentChannelId;
        this.selectedChannel = selectedChannel;
        this.progressFlow = progressFlow;
        this.epgFlow = epgFlow;
        this.timeFlow = timeFlow;
        this.scrollFlow = scrollFlow;
        this.bufferFlow = bufferFlow;
        this.errorFlow = errorFlow;
        this.volumeFlow = volumeFlow;
        this.muteFlow = muteFlow;
        this.audioFlow = audioFlow;
        this.focusFlow = focusFlow;
        this.lockFlow = lockFlow;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Where the caller has not settled whether an argument changed, asks the composer and
        // records the answer in changedFlags.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.g(itemScope) ? 4 : 2;
        }
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.e(intValue) ? 32 : 16;
        }
        // Skips the body only when both arguments are unchanged and the composer is skipping.
        // Otherwise the row is built again.
        if ((changedFlags & 147) != 146 || !composer.F()) {
            LiveChannel liveChannel = (LiveChannel) this.channels.get(intValue);
            // Each Z is closed by the next r(false). The pairs must stay balanced, or the
            // composer's groups mismatch.
            composer.Z(803887653);
            boolean contains = ((Set) this.favouriteIds.getValue()).contains(liveChannel.getId());
            // A row is current when it matches currentChannelId or, in filtered mode only,
            // SessionCache.lastChannelId.
            boolean areEqual = (this.isFiltered && InternalUtils.areEqual(liveChannel.getId(), SessionCache.lastChannelId)) || InternalUtils.areEqual(liveChannel.getId(), (String) this.currentChannelId.getValue());
            LiveChannel liveChannel2 = (LiveChannel) this.selectedChannel.getValue();
            // Only the selected channel's row gets the highlight; every other row gets null.
            FocusHandle highlight = InternalUtils.areEqual(liveChannel.getId(), liveChannel2 != null ? liveChannel2.getId() : null) ? this.selectionHighlight : null;
            composer.Z(-1775168443);
            boolean changed = composer.g(liveChannel);
            Object remembered = composer.P();
            Sentinel sentinel = ComposerSentinels.Empty;
            // A callback is rebuilt only when its inputs changed or nothing is stored yet.
            // Otherwise the same instance is reused.
            if (changed || remembered == sentinel) {
                remembered = new ChannelClickCallback(this.isFiltered, liveChannel, this.selectedChannel, this.currentChannelId, this.progressFlow);
                composer.j0(remembered);
            }
            ClickCallback clickCallback = (ClickCallback) remembered;
            composer.r(false);
            composer.Z(-1775143287);
            // Uses | rather than || so every i and g call runs and each input is recorded with the
            // composer. Other captured refs do not trigger a rebuild.
            boolean changed2 = composer.i(this.repository) | composer.i(this.callbacks) | composer.i(this.player) | composer.g(liveChannel);
            Object remembered2 = composer.P();
            if (changed2 || remembered2 == sentinel) {
                remembered2 = new ChannelLongClickCallback(liveChannel, this.epgFlow, this.repository, this.selectedChannel, this.timeFlow, this.scrollFlow, this.bufferFlow, this.errorFlow, this.player, this.callbacks, this.volumeFlow, this.muteFlow, this.audioFlow, this.focusFlow, this.lockFlow);
                composer.j0(remembered2);
            }
            ClickCallback clickCallback2 = (ClickCallback) remembered2;
            composer.r(false);
            composer.Z(-1775140806);
            boolean changed3 = composer.i(this.repository) | composer.i(this.callbacks) | composer.g(liveChannel);
            Object remembered3 = composer.P();
            if (changed3 || remembered3 == sentinel) {
                remembered3 = new ChannelFocusCallback(liveChannel, this.repository, this.favouriteIds, this.focusFlow, this.epgFlow, this.lockFlow, this.callbacks);
                composer.j0(remembered3);
            }
            ClickCallback clickCallback3 = (ClickCallback) remembered3;
            composer.r(false);
            ChannelUi.ChannelRow(liveChannel, contains, clickCallback, clickCallback2, clickCallback3, areEqual, highlight, composer, 0);
            composer.r(false);
            return Unit.INSTANCE;
        }
        // Skipped rows keep their previous content.
        composer.U();
        return Unit.INSTANCE;
    }
}
