package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** The channel list the player steps through with channel up/down, and the place of the channel playing in it. */
object ChannelPager {
    @JvmField
    var channels: List<LiveChannel> = emptyList()

    @JvmField
    var currentIndex: Int = 0
}

@Suppress("UNCHECKED_CAST")
object ChannelUi {
    /**
     * Plays [channel]: it becomes the selected channel and the last one played, the guide closes, then its link
     * is fetched (ChannelUrlResolver) and handed to the player route through PlayerSession, the channel is saved
     * as the latest live resume entry, and [opened] gets the item, which the screen answers by opening the player.
     * [player] is the player already showing a channel (zapping inside the player); the live screen has none.
     */
    @JvmStatic
    fun playChannel(
        scope: CoroutineScope,
        selectedChannel: MutableStateRef<Any?>,
        showOverlay: MutableStateRef<Any?>,
        autoPlay: MutableStateRef<Any?>,
        positionMs: MutableStateRef<Any?>,
        player: ExoPlayer?,
        dataSource: TvDataSource,
        durationMs: MutableStateRef<Any?>,
        opened: MutableStateRef<Any?>,
        channel: LiveChannel,
    ) {
        selectedChannel.value = channel
        showOverlay.value = false
        autoPlay.value = true
        positionMs.value = 0L
        durationMs.value = 0L
        SessionCache.lastChannelId = channel.id
        val index = ChannelPager.channels.indexOfFirst { it.id == channel.id }
        if (index >= 0) ChannelPager.currentIndex = index
        scope.launch {
            try {
                val item = withContext(Dispatchers.IO, ChannelUrlResolver(channel, null) as suspend CoroutineScope.() -> PlaybackItem)
                val payload = FavoriteRepository.json.toJson(channel)
                PlayerSession.playbackItem = item
                PlayerSession.playContext = PlayContext(StreamKind.LIVE, channel.id, channel.name, channel.logo, payload, isLive = true)
                FavoriteRepository.saveResume(StreamKind.LIVE, channel.id, channel.name, channel.logo, payload, 0L, 0L)
                opened.value = item
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // No link: nothing is handed to the player.
                autoPlay.value = false
            }
        }
    }

    /**
     * A channel's row: its number and name, a star when it is a favorite and a mark when it is the channel
     * playing. Focus, center and a long press on center call [onFocus], [onClick] and [onLongClick]; a row
     * given [focus] can be focused from the code.
     */
    @JvmStatic
    fun ChannelRow(
        channel: LiveChannel,
        favorite: Boolean,
        onFocus: ClickCallback,
        onClick: ClickCallback,
        onLongClick: ClickCallback,
        current: Boolean,
        focus: FocusHandle?,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1912207415)
        var modifier: Modifier = androidx.compose.ui.focus.FocusModifierKt.onFocusChanged(ModifierCompanion, ChannelFocusChange(onFocus))
        if (focus != null) modifier = androidx.compose.ui.focus.FocusModifierKt.focusRequester(modifier, focus)
        val label = (if (favorite) "★ " else "") + (channel.number?.let { "$it  " } ?: "") + channel.name + (if (current) "  ▶" else "")
        Cards.card(onClick, modifier, onLongClick, true, 0f, null, null, null, null, null, null, { _, c, _ ->
            TextComponents.Text(label, androidx.compose.foundation.layout.a.g(ModifierCompanion, 12f, 8f), Palette.textPrimary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, c as Composer, 0, 0, 1 shl 13)
            Unit
        }, composer, 0, 0, 0)
        composer.endRestartGroup()
    }
}

/** onFocusChanged for a channel row: [onFocus] when the row gains the focus. */
class ChannelFocusChange(private val onFocus: ClickCallback) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        if ((p1 as FocusState).isFocused) onFocus.invoke()
        return Unit
    }
}
