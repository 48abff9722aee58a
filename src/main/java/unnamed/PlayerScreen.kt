package unnamed

import android.content.Context
import android.view.KeyEvent
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import kotlinx.coroutines.CoroutineScope

/**
 * The player. It plays PlayerSession's item (its URL, with the link's user agent and headers) from the context's
 * resume position, in a PlayerView whose resize mode follows the aspect setting, and shows the title and the
 * position. Center pauses and plays again, Left and Right seek 10 s. While it plays, the position is saved every
 * 10 s (PlaybackProgressReporter); on leaving it is saved once more and the player released (ProgressSaver).
 */
@Suppress("UNCHECKED_CAST")
fun PlayerScreen(composer: Composer, changed: Int) {
    composer.startRestartGroup(-1862270151)
    val activity = composer.consume(LocalContext) as Context
    composer.startReplaceGroup(-1862268075)
    var openedValue = composer.rememberedValue()
    if (openedValue === ComposerSentinels.EMPTY) {
        // The next item a channel switch hands over; reading it here recomposes the screen on it.
        openedValue = mutableStateOf<Any?>(null)
        composer.updateRememberedValue(openedValue)
    }
    val opened = openedValue as MutableStateRef<Any?>
    opened.value
    val item = PlayerSession.playbackItem
    val context = PlayerSession.playContext
    // A new item gets a new player; the one before is saved and released by its ProgressSaver.
    val itemChanged = composer.changed(item)
    var playerValue = composer.rememberedValue()
    if (itemChanged || playerValue === ComposerSentinels.EMPTY) {
        playerValue = startPlayer(activity, item, context)
        composer.updateRememberedValue(playerValue)
    }
    val player = playerValue as ExoPlayer
    var positionValue = composer.rememberedValue()
    if (positionValue === ComposerSentinels.EMPTY) {
        positionValue = mutableStateOf<Any?>(0L)
        composer.updateRememberedValue(positionValue)
    }
    val position = positionValue as MutableStateRef<Any?>
    var durationValue = composer.rememberedValue()
    if (durationValue === ComposerSentinels.EMPTY) {
        durationValue = mutableStateOf<Any?>(0L)
        composer.updateRememberedValue(durationValue)
    }
    val duration = durationValue as MutableStateRef<Any?>
    var playingValue = composer.rememberedValue()
    if (playingValue === ComposerSentinels.EMPTY) {
        playingValue = mutableStateOf<Any?>(false)
        composer.updateRememberedValue(playingValue)
    }
    val playing = playingValue as MutableStateRef<Any?>
    var aspectValue = composer.rememberedValue()
    if (aspectValue === ComposerSentinels.EMPTY) {
        // The aspect setting (0 Fit, 1 Zoom, 2 Fill), read when the player opens.
        aspectValue = PulseApp.instance.prefs.prefs.getInt("aspect_mode", 0)
        composer.updateRememberedValue(aspectValue)
    }
    val aspect = aspectValue as Int
    var focusValue = composer.rememberedValue()
    if (focusValue === ComposerSentinels.EMPTY) {
        focusValue = FocusHandle()
        composer.updateRememberedValue(focusValue)
    }
    val focus = focusValue as FocusHandle
    val scope = Effects.rememberCoroutineScope(composer)
    var keysValue = composer.rememberedValue()
    if (itemChanged || keysValue === ComposerSentinels.EMPTY) {
        // On a live channel, up and down step through ChannelPager's channels (ChannelActions state 0).
        val zap = if (context?.isLive != true) null else ChannelActions(scope, mutableStateOf<Any?>(ChannelPager.channels.getOrNull(ChannelPager.currentIndex)), mutableStateOf<Any?>(false), mutableStateOf<Any?>(true), position, player, ActiveSession.dataSource!!, duration, opened)
        keysValue = PlayerKeys(player, context?.isLive == true, zap)
        composer.updateRememberedValue(keysValue)
    }
    val keys = keysValue as PlayerKeys
    composer.end(false)

    // The player pauses while the activity is paused; leaving the screen saves the position and releases it.
    Effects.disposableEffect(player, PulseFunction(activity, 1, player), composer)
    Effects.disposableEffect(player, { ProgressSaver(context, player, context?.isLive == true) }, composer)
    Effects.launchedEffect(composer, PlaybackPoller(player, position, duration, playing), player)
    val report: suspend CoroutineScope.() -> Unit = { PlaybackProgressReporter(context, player).run() }
    Effects.launchedEffect(composer, report, player)
    val takeFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
    Effects.launchedEffect(composer, takeFocus, Unit)

    val fill = androidx.compose.foundation.layout.c.c
    val screen = androidx.compose.ui.input.key.a.a(androidx.compose.ui.focus.FocusModifierKt.focusRequester(fill, focus), keys)
    Layouts.box(screen, false, composer) { box ->
        AndroidViews.androidView(PlayerViewFactory(player, aspect, 0), fill, PlayerViewFactory(player, aspect, 1), box)
        Layouts.column(androidx.compose.foundation.layout.a.f(ModifierCompanion, 32f), 6f, false, box) { column ->
            val title = context?.name ?: item?.title ?: ""
            TextComponents.Text(title, null, Palette.textPrimary, TextUnits.sp(24), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
            val time = if (context?.isLive == true) "Live" else playbackTime(position.value as Long, duration.value as Long)
            TextComponents.Text(time, null, Palette.textSecondary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
        }
    }
    composer.endRestartGroup()
}

/** A player for [item]: its URL with its user agent and headers, at [context]'s resume position, playing once ready. */
private fun startPlayer(activity: Context, item: PlaybackItem?, context: PlayContext?): ExoPlayer {
    val http = DefaultHttpDataSource.Factory().setUserAgent(item?.userAgent).setDefaultRequestProperties(item?.headers ?: emptyMap())
    val player = ExoPlayer.Builder(activity, DefaultMediaSourceFactory(http)).build()
    if (item != null) {
        player.setMediaItem(MediaItem.fromUri(item.url))
        player.seekTo(context?.startPositionMs ?: 0L)
        player.prepare()
        player.playWhenReady = true
    }
    return player
}

/** "1:02:03 / 1:30:00", or the position alone while the duration is unknown. */
private fun playbackTime(positionMs: Long, durationMs: Long): String =
    if (durationMs > 0L) clockText(positionMs) + " / " + clockText(durationMs) else clockText(positionMs)

private fun clockText(ms: Long): String {
    val seconds = ms / 1000
    val h = seconds / 3600
    val m = seconds / 60 % 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/** The player's remote keys: Center pauses or plays, Left and Right seek 10 s (not on a live channel), Up and Down step [zap]'s channels. */
class PlayerKeys(private val player: ExoPlayer, private val live: Boolean, private val zap: IndexCallback?) : IndexCallback {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        val used = when (key.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> true
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> !live
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> zap != null
            else -> false
        }
        if (!used || key.action != KeyEvent.ACTION_DOWN) return used
        when (key.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> player.seekTo(maxOf(player.currentPosition - 10_000L, 0L))
            KeyEvent.KEYCODE_DPAD_RIGHT -> player.seekTo(player.currentPosition + 10_000L)
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> zap!!.invoke(1)
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> zap!!.invoke(-1)
            else -> player.playWhenReady = !player.playWhenReady
        }
        return true
    }
}
