package com.calnotro.tv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.ProvisioningStandIn
import com.calnotro.tv.data.model.LiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.ActiveSession
import unnamed.ChannelActions
import unnamed.ChannelPager
import unnamed.PlayerSession
import unnamed.TvDataSource
import unnamed.mutableStateOf
import unnamed.SessionCache

@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    private var standIns: ProvisioningStandIn? = null

    @Before
    fun fresh() {
        SessionCache.lastCategoryId = null
        SessionCache.lastChannelId = null
        PlayerSession.playbackItem = null
        PlayerSession.playContext = null
    }

    @After
    fun stop() { standIns?.server?.stop() }

    /** The Live TV section of main: its tab, unless its first entry has already opened the player. */
    private fun ScreenDriver.openLiveTv() {
        if ("Live TV" in texts()) tap("Live TV")
    }

    /** The live screen's texts, after main's section tabs. */
    private fun ScreenDriver.live() = texts().dropWhile { !it.startsWith("Recent") }

    /** Moves the focus with [direction] until the focused row holds [text]. */
    private fun ScreenDriver.focus(text: String, direction: String) {
        repeat(8) { if (focusedText()?.contains(text) == true) return; key(direction) }
        assertTrue(lines().toString(), focusedText()?.contains(text) == true)
    }

    /** Taps the clickable row holding [text], where the arrows' geometry under Robolectric doesn't lead to it. */
    private fun ScreenDriver.tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.contains(text)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(activity.window.decorView)
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue(lines().toString(), v?.performClick() == true)
        settle(100)
    }

    private fun ScreenDriver.opensPlayer(): String {
        // The player route shows the item's name.
        assertTrue(lines().toString(), settleUntil(60_000) { PlayerSession.playContext?.name.let { it != null && texts().firstOrNull() == it } })
        val url = PlayerSession.playbackItem!!.url
        PlayerSession.playContext = null
        key("back")
        settle(500)
        if ("Live TV" in texts()) openLiveTv()
        assertTrue(lines().toString(), settleUntil(30_000) { texts().any { it.startsWith("Recent") } })
        return url
    }

    /** On the start's TV screen, with text measured for real: the arrows meet the geometry a user meets. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-television")
    fun liveTvListsGenresPlaysChannelsKeepsFavoritesShowsTheGuideAndPlaysCatchup() {
        PulseApp.instance.prefs.prefs.edit().putStringSet("hidden_cats", setOf("9")).commit()
        val (screen, s) = ScreenDriver.atMain()
        standIns = s
        // First entry: nothing played yet, so the CANADA genre's channel 893 starts and the player route opens.
        screen.openLiveTv()
        assertTrue(screen.opensPlayer().contains("/play/live.php?stream=201"))

        // Coming back keeps the genre and marks the channel playing; the hidden genre is left out.
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { "893  Sports HD  ▶" in screen.texts() })
        assertEquals(listOf("Recent", "★ Favorites", "News", "CANADA Sports  •"), screen.live().take(4))
        assertFalse(screen.texts().any { it.startsWith("Adult") })

        screen.focus("News", "up")
        screen.key("center")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { "1  News One" in screen.texts() })
        assertTrue("3  News Three" in screen.texts())

        // Focusing a channel shows its guide: now and next.
        screen.key("right")
        screen.focus("News One", "up")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { screen.texts().any { it.startsWith("Next: ") } })
        assertTrue(screen.texts().contains("Now: Morning News") || screen.texts().contains("Now: Headlines") || screen.texts().contains("Now: Weather"))

        // A long press marks it favorite; it shows under Favorites.
        screen.longPress()
        assertTrue(screen.lines().toString(), screen.settleUntil(10_000) { "★ 1  News One" in screen.texts() })

        // With the remote: Right to Catch-up, Center opens the list on its first programme, Down and Center play the
        // second through its catch-up link; back on Live TV nothing plays by itself, even in a run that played
        // no channel before (its first entry found none to resume).
        SessionCache.lastChannelId = null
        screen.key("right")
        assertEquals("[Catch-up]", screen.focusedText())
        screen.key("center")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { screen.focusedText()?.matches(Regex("\\[\\d\\d:\\d\\d  .+]")) == true })
        val first = screen.lines().indexOfFirst { it.startsWith("> ") }
        screen.key("down")
        assertEquals(first + 1, screen.lines().indexOfFirst { it.startsWith("> ") })
        val programme = screen.focusedText()!!.substringAfter("  ").removeSuffix("]")
        screen.key("center")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { PlayerSession.playContext?.subtitle == programme })
        assertTrue(screen.opensPlayer().contains("/play/timeshift.php"))
        screen.settle(5_000)
        assertTrue(screen.lines().toString(), "Recent" in screen.texts())

        // Choosing a channel hands its link to the player route.
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { "2  News Two" in screen.texts() })
        screen.tap("2  News Two")
        assertTrue(screen.opensPlayer().contains("/play/live.php?stream=102"))

        // Favorites lists the marked channel; Recent the channels played, latest first.
        screen.tap("★ Favorites")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { screen.live().drop(4).firstOrNull() == "★ 1  News One" && "2  News Two" !in screen.texts() })
        screen.tap("Recent")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { screen.live().drop(4) == listOf("2  News Two  ▶", "★ 1  News One", "893  Sports HD") })

        // The app started again: Live TV resumes the last channel played.
        SessionCache.lastChannelId = null
        screen.activity.finish()
        val again = ScreenDriver()
        assertTrue(again.settleUntil(60_000) { "Movies" in again.texts() })
        again.openLiveTv()
        assertTrue(again.opensPlayer().contains("stream=102"))
    }

    @Test
    fun channelUpAndDownWrapAroundTheListAndSelectTheChannel() {
        val channels = (1..3).map { LiveChannel("$it", "Ch $it", null, "1") }
        ChannelPager.channels = channels
        ChannelPager.currentIndex = 0
        val idle = CoroutineScope(Job().apply { cancel() })
        val selected = mutableStateOf<Any?>(null)
        val state = { v: Any? -> mutableStateOf(v) }
        val noSource = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TvDataSource::class.java)) { _, _, _ -> null } as TvDataSource
        val step = ChannelActions(idle, selected, state(true), state(false), state(5L), null, noSource, state(0L), state(null))
        step.invoke(-1)
        assertEquals(2, ChannelPager.currentIndex)
        assertEquals(channels[2], selected.value)
        assertEquals("3", SessionCache.lastChannelId)
        step.invoke(4)
        assertEquals(0, ChannelPager.currentIndex)
        assertEquals(channels[0], selected.value)
    }

    @Test
    fun upInTheLivePlayerPlaysTheNextChannelsStream() {
        val (screen, s) = ScreenDriver.atMain()
        standIns = s
        screen.openLiveTv()
        assertTrue(screen.lines().toString(), screen.settleUntil(60_000) { screen.texts().firstOrNull() == "Sports HD" })
        ChannelPager.channels = runBlocking(Dispatchers.IO) { ActiveSession.dataSource!!.fetchLiveChannels("1") }
        ChannelPager.currentIndex = 0
        screen.key("up")
        assertTrue(screen.lines().toString(), screen.settleUntil(30_000) { screen.texts().firstOrNull() == "News Two" })
        assertTrue(PlayerSession.playbackItem!!.url.contains("/play/live.php?stream=102"))
        // The view's player is a new one, ready once the stand-in answered the new channel's stream request.
        fun view(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it)) } }
        assertTrue(screen.settleUntil(30_000) { view(screen.activity.window.decorView)!!.player!!.playbackState == Player.STATE_READY })
    }
}
