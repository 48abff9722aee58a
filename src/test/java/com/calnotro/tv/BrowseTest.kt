package com.calnotro.tv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.StreamKind
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ProvisioningStandIn
import unnamed.ActiveSession
import unnamed.FavoriteRepository
import unnamed.MoviePlaybackLoader
import unnamed.PlayerSession
import unnamed.mutableStateOf

/** The Movies and Series sections of the main route, driven with the remote against the stand-in portal's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class BrowseTest {
    private lateinit var screen: ScreenDriver
    private lateinit var standIns: ProvisioningStandIn

    @Before
    fun start() {
        PlayerSession.playbackItem = null
        PlayerSession.playContext = null
        ScreenDriver.atMain().let { screen = it.first; standIns = it.second }
    }

    /** The session memory (section, last categories) would carry over into the next test class. */
    @After
    fun stop() {
        standIns.server.stop()
        unnamed.MainRouteScreen.lastSection = 0
        unnamed.MediaCache.lastMovieCategory = null
        unnamed.MediaCache.lastSeriesCategory = null
    }

    /** The clickable view holding [text]: focused, then the remote's center key. */
    private fun press(text: String) {
        assertTrue(text, clickable(text).requestFocus())
        screen.key("center")
    }

    private fun clickable(text: String): View {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text && v.isShown) {
                var p: View? = v
                while (p != null && !p.isClickable) p = p.parent as? View
                return p
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(screen.activity.window.decorView) ?: throw AssertionError("no [$text] in ${screen.texts()}")
    }

    private fun shows(text: String) = screen.settleUntil(20_000) { text in screen.texts() }

    /** The player route is on: the main route's sections are gone and the player input is filled. */
    private fun playing() = screen.settleUntil(20_000) { "Movies" !in screen.texts() && PlayerSession.playContext != null }

    @Test
    fun moviesByCategorySearchFavoritesAndPlayingFromTheResumePosition() {
        press("Movies")
        assertTrue(screen.texts().toString(), shows("Harbor Run"))
        assertTrue("Night Train" in screen.texts())
        press("Drama")
        assertTrue(shows("Quiet Fields"))
        assertFalse("Harbor Run" in screen.texts())

        // Search: the field takes the focus, and the titles whose name holds the query show.
        press("\uD83D\uDD0D Search")
        assertTrue(shows("Type to search movies & series"))
        assertTrue(screen.settleUntil(2_000) { screen.focusedText()?.contains("{") == true })
        screen.type("harbor")
        assertTrue(screen.texts().toString(), shows("Harbor Run"))
        assertFalse("Night Train" in screen.texts())

        // A long press marks a favorite: it gets a star and is listed under Favorites, and the other way round.
        press("Action")
        assertTrue(shows("Night Train"))
        clickable("Night Train").performLongClick()
        assertTrue(shows("\u2605"))
        press("\u2605 Favorites")
        assertTrue(shows("Night Train"))
        assertFalse(screen.texts().toString(), "Harbor Run" in screen.texts())
        clickable("Night Train").performLongClick()
        assertTrue(screen.texts().toString(), shows("No favorite movies yet"))

        // Choosing a movie fills the player input with its link and resume position and goes to the player route.
        // (as the player saves it: the movie's JSON with the position)
        val payload = Gson().toJson(Movie("5002", "Night Train", null, "10", cmd = "/media/5002.mpg"))
        runBlocking { FavoriteRepository.saveResume(StreamKind.MOVIE, "5002", "Night Train", null, payload, 60_000L, 600_000L) }
        press("Recent")
        assertTrue(shows("Night Train"))
        press("Night Train")
        assertTrue(screen.texts().toString(), playing())
        val context = PlayerSession.playContext!!
        assertEquals(listOf(StreamKind.MOVIE, "5002", 60_000L, false), listOf(context.kind, context.itemId, context.startPositionMs, context.isAdult))
        assertTrue(PlayerSession.playbackItem!!.url, PlayerSession.playbackItem!!.url.contains("/stream/movie/5002.mp4"))
    }

    /** A movie's load cancelled while its link is fetched (the screen left) passes the cancellation on: no error, no player input. */
    @Test
    fun aMovieLoadCancelledWhileItsLinkIsFetchedReportsNoError() {
        val error = mutableStateOf<String?>(null)
        val movie = Movie("5002", "Night Train", null, "10", cmd = "/media/5002.mpg")
        val loader = MoviePlaybackLoader(movie, { }, ActiveSession.dataSource!!, mutableStateOf(emptyList()), mutableStateOf(true), error)
        runBlocking {
            val job = launch(start = CoroutineStart.UNDISPATCHED) { loader.load() }
            job.cancel()
            job.join()
        }
        assertNull(error.value)
        assertNull(PlayerSession.playContext)
    }

    @Test
    fun aCensoredCategoryOpensOnlyWithTheAccountsPin() {
        press("Movies")
        assertTrue(shows("Adult"))
        press("Adult")
        assertTrue(shows("Enter PIN"))
        screen.type("1111")
        press("Unlock")
        assertTrue(shows("Wrong PIN"))
        assertFalse("After Hours" in screen.texts())
        screen.key("back")
        assertTrue(screen.settleUntil(5_000) { "Enter PIN" !in screen.texts() })
        assertFalse("After Hours" in screen.texts())

        press("Adult")
        assertTrue(shows("Enter PIN"))
        screen.type("4321")
        press("Unlock")
        assertTrue(screen.texts().toString(), shows("After Hours"))
        assertFalse("Enter PIN" in screen.texts())
        // Its titles play as adult content: the player keeps no progress for them.
        press("After Hours")
        assertTrue(playing())
        assertTrue(PlayerSession.playContext!!.isAdult)
    }

    @Test
    fun aSeriesOpensWithItsSeasonsAndAnEpisodePlays() {
        press("Series")
        assertTrue(screen.texts().toString(), shows("Harbor Lights"))
        press("Harbor Lights")
        assertTrue(screen.texts().toString(), shows("EPISODES \u00b7 Season 1"))
        assertTrue("SEASONS" in screen.texts())
        assertTrue("A port town and its ferry crew." in screen.texts())
        assertEquals(3, screen.texts().count { it.matches(Regex("\\d\\. .*")) })

        press("Season 2")
        assertTrue(shows("EPISODES \u00b7 Season 2"))
        assertTrue(screen.settleUntil(5_000) { screen.texts().count { it.matches(Regex("\\d\\. .*")) } == 2 })
        val episode = screen.texts().first { it.startsWith("2. ") }
        press(episode)
        assertTrue(screen.texts().toString(), playing())
        val context = PlayerSession.playContext!!
        assertEquals(listOf(StreamKind.SERIES, "Harbor Lights S2E2", 0L), listOf(context.kind, context.name, context.startPositionMs))
        assertTrue(PlayerSession.playbackItem!!.url.isNotEmpty())
    }
}
