package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.calnotro.tv.data.model.EpgEntry
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.Continuation

/** A channel row's focus: the row's channel becomes the selected one (the guide shows it) and the catch-up list closes. */
class ChannelSelectCallback(
    private val isFiltered: Boolean,
    private val channel: LiveChannel,
    private val selectedChannel: MutableStateRef<Any?>,
    private val playingChannelId: MutableStateRef<Any?>,
    private val catchupOpen: MutableStateRef<Any?>,
) : ClickCallback {
    override fun invoke(): Any? {
        if (selectedChannel.value != channel) catchupOpen.value = false
        selectedChannel.value = channel
        return Unit
    }
}

/** A channel row's click: plays the channel (ChannelUi.playChannel), which becomes the one playing. */
class ChannelPlayCallback(
    private val channel: LiveChannel,
    private val channelsLoading: MutableStateRef<Any?>,
    private val scope: CoroutineScope,
    private val selectedChannel: MutableStateRef<Any?>,
    private val showOverlay: MutableStateRef<Any?>,
    private val autoPlay: MutableStateRef<Any?>,
    private val positionMs: MutableStateRef<Any?>,
    private val durationMs: MutableStateRef<Any?>,
    private val player: ExoPlayer?,
    private val dataSource: TvDataSource,
    private val opened: MutableStateRef<Any?>,
    private val errorMessage: MutableStateRef<Any?>,
    private val playingChannelId: MutableStateRef<Any?>,
    private val channels: MutableStateRef<Any?>,
    private val selectedCategoryId: MutableStateRef<Any?>,
) : ClickCallback {
    override fun invoke(): Any? {
        errorMessage.value = null
        playingChannelId.value = channel.id
        ChannelUi.playChannel(scope, selectedChannel, showOverlay, autoPlay, positionMs, player, dataSource, durationMs, opened, channel)
        return Unit
    }
}

/** A channel row's long press: toggles the channel's favorite mark; the Favorites list, when shown, follows. */
@Suppress("UNCHECKED_CAST")
class FavoriteToggleCallback(
    private val channel: LiveChannel,
    private val scope: CoroutineScope,
    private val favouriteIds: MutableStateRef<Any?>,
    private val channels: MutableStateRef<Any?>,
    private val channelsLoading: MutableStateRef<Any?>,
    private val selectedCategoryId: MutableStateRef<Any?>,
    private val dataSource: TvDataSource,
) : ClickCallback {
    override fun invoke(): Any? {
        scope.launch {
            FavoriteRepository.toggleLiveFavorite(channel)
            favouriteIds.value = FavoriteRepository.loadFavoriteIds(StreamKind.LIVE)
            if (selectedCategoryId.value == "__fav__") selectCategory(channels, channelsLoading, dataSource, "__fav__")
        }
        return Unit
    }
}

/** The player's channel list: a row per channel that plays it on a click. */
class ChannelItemsContent(
    private val channels: List<*>,
    private val scope: CoroutineScope,
    private val dataSource: TvDataSource,
    private val showOverlay: MutableStateRef<Any?>,
    private val autoPlay: MutableStateRef<Any?>,
    private val positionMs: MutableStateRef<Any?>,
    private val durationMs: MutableStateRef<Any?>,
    private val opened: MutableStateRef<Any?>,
    private val selectedChannel: MutableStateRef<Any?>,
) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val channel = channels[p2 as Int] as LiveChannel
        val composer = p3 as Composer
        val play = { ChannelUi.playChannel(scope, selectedChannel, showOverlay, autoPlay, positionMs, null, dataSource, durationMs, opened, channel) }
        Cards.card(play, ModifierCompanion, null, true, 0f, null, null, null, null, null, null, { _, c, _ ->
            TextComponents.Text(channel.name, androidx.compose.foundation.layout.a.g(ModifierCompanion, 12f, 8f), Palette.textPrimary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, c as Composer, 0, 0, 1 shl 13)
            Unit
        }, composer, 0, 0, 0)
        return Unit
    }
}

/**
 * Plays a guide entry of [channel] from its catch-up link: the link is fetched on the IO dispatcher and handed
 * to the player route through PlayerSession, and [opened] gets the item; the channel becomes SessionCache's
 * lastChannelId. Without a link, [autoPlay] clears.
 */
class EpgPlayTask(
    private val player: ExoPlayer?,
    private val dataSource: TvDataSource,
    private val channel: LiveChannel,
    private val entry: EpgEntry,
    private val opened: MutableStateRef<Any?>,
    private val autoPlay: MutableStateRef<Any?>,
    completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {
    private val play: suspend CoroutineScope.() -> Unit = {
        try {
            val item = withContext(Dispatchers.IO) { dataSource.fetchCatchupPlayback(channel, entry) }
            PlayerSession.playbackItem = item
            SessionCache.lastChannelId = channel.id
            PlayerSession.playContext = PlayContext(StreamKind.LIVE, channel.id, channel.name, channel.logo, FavoriteRepository.json.toJson(channel), subtitle = entry.title)
            opened.value = item
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            autoPlay.value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = (play as (Any?, Any?) -> Any?).invoke(first, second)
}

/** The catch-up list of [channel] (its archive entries), the block CatchupListLoader runs on the IO dispatcher. */
class CatchupFetchTask(private val dataSource: TvDataSource, private val channel: LiveChannel, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    private val fetch: suspend CoroutineScope.() -> List<EpgEntry> = { dataSource.fetchArchiveEntries(channel) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = (fetch as (Any?, Any?) -> Any?).invoke(first, second)
}
