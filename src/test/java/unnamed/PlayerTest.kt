/*
 * Plays a movie on the app's player screen against a local HttpServer that returns only headers.
 * It checks the clock text, the request headers, resume saving and the view's resize mode. play()
 * fills PlayerSession and then navigates with a Navigator found by reflection in the root
 * composition's group tree. Saved positions are read back through FavoriteRepository. Each test
 * starts at main through ScreenDriver.atMain and stops both servers afterwards.
 */
package unnamed

import androidx.media3.ui.PlayerView
import android.view.View
import android.view.ViewGroup
import com.calnotro.tv.PulseApp
import com.calnotro.tv.ScreenDriver
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.StreamKind
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ProvisioningStandIn
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /** A media server: records each request's headers and answers with a 90-minute duration. */
    private val requests = Collections.synchronizedList(ArrayList<Map<String, String?>>())
    /**
     * Bound to loopback on a free port. It replies 200 with no body (length -1) and an
     * X-Content-Duration of 5400 s, which the screen shows as 1:30:00.
     */
    private val media = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(mapOf("path" to exchange.requestURI.path, "ua" to exchange.requestHeaders.getFirst("User-Agent"),
                "referer" to exchange.requestHeaders.getFirst("Referer")))
            exchange.responseHeaders.set("X-Content-Duration", "5400")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val url = "http://127.0.0.1:${media.address.port}/movie/5001.mp4"
    private lateinit var standIns: ProvisioningStandIn

    @After
    fun stop() {
        media.stop(0)
        standIns.server.stop()
    }

    private fun start(): ScreenDriver = ScreenDriver.atMain().let { (screen, servers) -> standIns = servers; screen }

    private fun movie(startMs: Long, adult: Boolean = false) =
        PlayContext(StreamKind.MOVIE, "5001", "Harbor Run", null, "{}", startPositionMs = startMs, isAdult = adult)

    /** Opens the player on [context] as the browse screen does: PlayerSession, then RouteNavigationAction kind 2. */
    private fun ScreenDriver.play(context: PlayContext, item: PlaybackItem = PlaybackItem("Harbor Run", url, "PulseTest/1.0", mapOf("Referer" to "http://portal.test/"))) {
        PlayerSession.playbackItem = item
        PlayerSession.playContext = context
        RouteNavigationAction(navigator(), 2).invoke()
        settle(100)
    }

    private fun resumeMs(id: String) = runBlocking(Dispatchers.IO) { FavoriteRepository.loadResumePosition(StreamKind.MOVIE, id) }

    @Test
    fun aMovieResumesWithItsLinksHeadersSavesOnLeavingAndResumesThereAgain() {
        val screen = start()
        screen.play(movie(60_000))
        assertTrue(screen.texts().toString(), screen.settleUntil(30_000) { "1:00 / 1:30:00" in screen.texts() })
        // single() also proves exactly one request was made, carrying the item's user agent and
        // Referer header.
        assertEquals(mapOf("path" to "/movie/5001.mp4", "ua" to "PulseTest/1.0", "referer" to "http://portal.test/"), requests.single())
        assertEquals("Harbor Run", screen.texts().first())

        // It plays on: 25 s later, Back leaves and the position is saved.
        screen.settle(25_000)
        assertTrue(screen.texts().toString(), "1:25 / 1:30:00" in screen.texts())
        screen.key("back")
        assertTrue(screen.texts().toString(), "Movies" in screen.texts())
        // The save may land after Back returns, so wait for 85–87 s: the 60 s start plus about 25
        // s of play.
        assertTrue(screen.settleUntil(30_000) { resumeMs("5001") in 85_000L..87_000L })

        // Opened again from the saved position, it starts there.
        val saved = resumeMs("5001")
        screen.play(movie(saved))
        assertTrue(screen.settleUntil(30_000) { screen.texts()[1].endsWith(" / 1:30:00") })
        // The shown clock may be up to one second past the saved position, once the position is
        // converted from ms.
        assertTrue(screen.texts().toString(), seconds(screen) - saved / 1000 in 0..1)
    }

    @Test
    fun progressIsSavedEvery10SecondsWhilePlayingAndPauseAndSeekMoveTheClock() {
        val screen = start()
        screen.play(movie(0))
        assertTrue(screen.settleUntil(30_000) { "0:00 / 1:30:00" in screen.texts() })
        screen.key("right")
        screen.key("right")
        screen.settle(20_000)
        // 20 s of play after two 10 s seeks: the reporter has saved at least once past 15 s, while still on the player.
        assertTrue(screen.settleUntil(10_000) { resumeMs("5001") >= 30_000L })
        screen.key("center")
        // 600 ms lets the pause take effect before the clock is read; it must not move in the
        // following 5 s.
        screen.settle(600)
        val paused = seconds(screen)
        screen.settle(5_000)
        assertEquals(paused, seconds(screen))
        screen.key("left")
        screen.settle(600)
        // Left seeks back 10 s from the paused time.
        assertEquals(paused - 10, seconds(screen))
    }

    @Test
    fun anAdultItemSavesNoPosition() {
        val screen = start()
        screen.play(movie(60_000, adult = true))
        assertTrue(screen.settleUntil(30_000) { "1:00 / 1:30:00" in screen.texts() })
        screen.settle(25_000)
        screen.key("back")
        screen.settle(10_000)
        // Even after 25 s of play and Back, the adult item leaves nothing, so the load reads 0.
        assertEquals(0L, resumeMs("5001"))
    }

    @Test
    fun theAspectSettingSetsTheViewsResizeMode() {
        val screen = start()
        // Zoom (1) is Media3's RESIZE_MODE_ZOOM, 4.
        PulseApp.instance.prefs.prefs.edit().putInt("aspect_mode", 1).commit()
        screen.play(movie(0))
        assertEquals(4, playerView(screen.activity.window.decorView)!!.resizeMode)
        screen.key("back")
        PulseApp.instance.prefs.prefs.edit().putInt("aspect_mode", 2).commit()
        screen.play(movie(0))
        // Fill (2) gives Media3's RESIZE_MODE_FILL, 3.
        assertEquals(3, playerView(screen.activity.window.decorView)!!.resizeMode)
    }

    /** The position shown, in seconds. */
    private fun seconds(screen: ScreenDriver): Int =
        screen.texts()[1].substringBefore(" /").split(":").fold(0) { total, part -> total * 60 + part.toInt() }

    /**
     * Depth-first search for the first PlayerView under v; null when there is none.
     */
    private fun playerView(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    /** The nav controller of MainActivity's root composition, found in its slots. */
    private fun ScreenDriver.navigator(): Navigator {
        fun find(v: View): ComposeView? = v as? ComposeView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Reads the private composition field of the first ComposeView; search then walks the root
        // Group's slots, then its children, depth-first, for a Navigator.
        val composition = ComposeView::class.java.getDeclaredField("composition").apply { isAccessible = true }.get(find(activity.window.decorView))
        val root = Composition::class.java.getDeclaredField("root").apply { isAccessible = true }.get(composition) as Group
        fun search(g: Group): Navigator? = g.slots.firstOrNull { it is Navigator } as Navigator? ?: g.children.firstNotNullOfOrNull { search(it) }
        return search(root)!!
    }
}
