/*
 * Renders one row of a lazy channel list for a given index, as a four-argument composable item
 * lambda. It reads the channel and derives its favorite, current and highlight flags from the
 * shared state refs. It builds three click callbacks, each remembered in its own replace group and
 * rebuilt only when the inputs compared for that group change, then draws the row with
 * ChannelUi.ChannelRow. When neither argument has changed and the composer permits it, the whole
 * body is skipped and the previous output is kept.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.data.model.LiveChannel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelListContent extends Lambda<Object> implements ComposableFunction4 {
    public final List channels;
    public final boolean isFiltered;
    public final FocusHandle channelFocus;
    public final CoroutineScope scope;
    public final TvDataSource dataSource;
    public final ExoPlayer player;
    public final MutableStateRef favouriteIds;
    public final MutableStateRef currentChannelId;
    public final MutableStateRef selectedChannel;
    public final MutableStateRef catchupOpen;
    public final MutableStateRef channelsLoading;
    public final MutableStateRef showOverlay;
    public final MutableStateRef autoPlay;
    public final MutableStateRef positionMs;
    public final MutableStateRef durationMs;
    public final MutableStateRef opened;
    public final MutableStateRef errorMessage;
    public final MutableStateRef playingChannelId;
    public final MutableStateRef channelsState;
    public final MutableStateRef selectedCategoryId;

    public ChannelListContent(List channels, boolean isFiltered, FocusHandle channelFocus, CoroutineScope scope, TvDataSource dataSource, ExoPlayer player, MutableStateRef favouriteIds, MutableStateRef currentChannelId, MutableStateRef selectedChannel, MutableStateRef catchupOpen, MutableStateRef channelsLoading, MutableStateRef showOverlay, MutableStateRef autoPlay, MutableStateRef positionMs, MutableStateRef durationMs, MutableStateRef opened, MutableStateRef errorMessage, MutableStateRef playingChannelId, MutableStateRef channelsState, MutableStateRef selectedCategoryId) {
        // Arity 4 matches invoke's item scope, index, composer and changed-flags arguments.
        super(4);
        this.channels = channels;
        this.isFiltered = isFiltered;
        this.channelFocus = channelFocus;
        this.scope = scope;
        this.dataSource = dataSource;
        this.player = player;
        this.favouriteIds = favouriteIds;
        this.currentChannelId = currentChannelId;
        this.selectedChannel = selectedChannel;
        this.catchupOpen = catchupOpen;
        this.channelsLoading = channelsLoading;
        this.showOverlay = showOverlay;
        this.autoPlay = autoPlay;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.opened = opened;
        this.errorMessage = errorMessage;
        this.playingChannelId = playingChannelId;
        this.channelsState = channelsState;
        this.selectedCategoryId = selectedCategoryId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // If the caller gave no bits for itemScope (mask 6), the composer is asked: 4 marks it
        // changed, 2 marks it unchanged.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(itemScope) ? 4 : 2;
        }
        // Index is handled the same way in bits 16 and 32: 32 marks it changed, 16 marks it
        // unchanged.
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the masked flags to equal 146, which is 2 + 16 + 128 with bit 1 clear,
        // and the composer to allow skipping. E.g. flags 2|16|128 skip, while a changed index
        // (2|32|128) masks to 130 and recomposes.
        if ((changedFlags & 147) != 146 || !composer.getSkipping()) {
            // index must lie within channels; List.get throws otherwise.
            LiveChannel channel = (LiveChannel) this.channels.get(index);
            // Each startReplaceGroup is closed by the next end(false). The pairs must stay balanced, or the
            // composer's groups mismatch.
            composer.startReplaceGroup(803887653);
            // favouriteIds must hold a Set of channel ids.
            boolean favorite = ((Set) this.favouriteIds.getValue()).contains(channel.getId());
            // A row is current when it matches currentChannelId or, in filtered mode only,
            // SessionCache.lastChannelId.
            boolean current = (this.isFiltered && Intrinsics.areEqual(channel.getId(), SessionCache.lastChannelId)) || Intrinsics.areEqual(channel.getId(), (String) this.currentChannelId.getValue());
            LiveChannel selected = (LiveChannel) this.selectedChannel.getValue();
            // Only the row whose id equals the selected channel's id gets channelFocus; every
            // other row gets null.
            FocusHandle highlight = Intrinsics.areEqual(channel.getId(), selected != null ? selected.getId() : null) ? this.channelFocus : null;
            composer.startReplaceGroup(-1775168443);
            boolean changed = composer.changed(channel);
            Object remembered = composer.rememberedValue();
            Sentinel sentinel = ComposerSentinels.EMPTY;
            // First composition returns the EMPTY sentinel, so the callback is built then, and
            // afterwards only when the channel changes; the other captured refs are not compared.
            if (changed || remembered == sentinel) {
                remembered = new ChannelSelectCallback(this.isFiltered, channel, this.selectedChannel, this.currentChannelId, this.catchupOpen);
                composer.updateRememberedValue(remembered);
            }
            ClickCallback onFocus = (ClickCallback) remembered;
            composer.end(false);
            composer.startReplaceGroup(-1775143287);
            // Uses | rather than || so every changedInstance and changed call runs and each input is recorded with the
            // composer. Other captured refs do not trigger a rebuild.
            boolean changed2 = composer.changedInstance(this.scope) | composer.changedInstance(this.dataSource) | composer.changedInstance(this.player) | composer.changed(channel);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == sentinel) {
                remembered2 = new ChannelPlayCallback(channel, this.channelsLoading, this.scope, this.selectedChannel, this.showOverlay, this.autoPlay, this.positionMs, this.durationMs, this.player, this.dataSource, this.opened, this.errorMessage, this.playingChannelId, this.channelsState, this.selectedCategoryId);
                composer.updateRememberedValue(remembered2);
            }
            ClickCallback onClick = (ClickCallback) remembered2;
            composer.end(false);
            composer.startReplaceGroup(-1775140806);
            // The favorite callback does not capture the player, so the player is not among its
            // inputs.
            boolean changed3 = composer.changedInstance(this.scope) | composer.changedInstance(this.dataSource) | composer.changed(channel);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == sentinel) {
                remembered3 = new FavoriteToggleCallback(channel, this.scope, this.favouriteIds, this.channelsState, this.channelsLoading, this.selectedCategoryId, this.dataSource);
                composer.updateRememberedValue(remembered3);
            }
            ClickCallback onLongClick = (ClickCallback) remembered3;
            composer.end(false);
            // The three remembered callbacks go in as the focus, click and long-click handlers.
            ChannelUi.ChannelRow(channel, favorite, onFocus, onClick, onLongClick, current, highlight, composer, 0);
            // Closes the outer group opened before the favorite lookup.
            composer.end(false);
            return Unit.INSTANCE;
        }
        // Skipping jumps past the group, so the row keeps its last composed output.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
