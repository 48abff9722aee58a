/*
 * Runs the catalog repository against a local portal server on a real HTTP port, seeded from a
 * JSON catalog file. Each test builds a CachedCatalogRepository over a ProfileSession and the app
 * database's catalog DAO, then walks one path: handshake, live genres and channels, EPG, catch-up,
 * VOD, series, search and the cache. Because every repository shares one DAO, a repository built
 * later reads what an earlier one stored, and the restart and cache tests depend on that. The
 * profile is built from the server's baseUrl, so setup must register the portal and start the
 * server first.
 */
package unnamed

import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.db.CatalogEntity
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.PortalType
import com.calnotro.tv.data.model.Profile
import com.calnotro.tv.data.model.StreamKind
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PortalStandIn
import standin.StandInServer
import standin.loadCatalog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** ProfileSession behind CachedCatalogRepository, as the connect flow joins them, against the portal stand-in. */
@RunWith(RobolectricTestRunner::class)
class PortalCatalogTest {
    private val server = StandInServer(0)
    private lateinit var profile: Profile
    private lateinit var dao: CatalogDao
    private lateinit var source: TvDataSource

    @Before
    fun start() {
        // Registers the portal routes before start(); the catalog path is relative to the working
        // directory the tests run in.
        PortalStandIn(server, loadCatalog(File("stubs/standin/portal-catalog.json")))
        server.start()
        // Profile id 1L is the key the cache test uses when it reads and overwrites rows directly
        // through the DAO.
        profile = Profile(1L, "4K", PortalType.STALKER, server.baseUrl, macAddress = "00:1A:79:00:00:01")
        dao = PulseApp.instance.db.getCatalogDao()
        source = CachedCatalogRepository(ProfileSession(profile), dao)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun handshakeFallsBackToTheAnsweringEndpointAndReadsTheAccount() = runBlocking(Dispatchers.IO) {
        // The expiry and the other account value are the ones the catalog file gives this MAC.
        assertEquals(AccountInfo("2027-12-31 23:59:59", "4321"), source.verifyAccountAndDownloadContent())
    }

    @Test
    fun wrongMacIsRefused() = runBlocking(Dispatchers.IO) {
        // Only the MAC differs from the accepted profile, so the refusal can come only from the
        // device check.
        val stranger = CachedCatalogRepository(ProfileSession(profile.copy(macAddress = "00:1A:79:FF:FF:FF")), dao)
        try {
            stranger.fetchLiveCategories()
            fail("a refused device got live genres")
        } catch (e: IllegalStateException) {
            // The message doubles as the failure text, so a different error shows its own wording.
            assertTrue(e.message, e.message!!.contains("handshake failed"))
        }
    }

    @Test
    fun liveGenresAndTheirChannelsAcrossPages() = runBlocking(Dispatchers.IO) {
        val genres = source.fetchLiveCategories()
        // The order is kept as served; only genre "9" is flagged as censored.
        assertEquals(listOf("1", "2", "9"), genres.map { it.id })
        assertEquals(listOf(false, false, true), genres.map { it.censored })
        val channels = source.fetchLiveChannels("1")
        assertEquals(listOf("101", "102", "103"), channels.map { it.id })
        assertTrue(channels.all { it.categoryId == "1" })
        // The logo comes back as a full URL on the server's base.
        assertEquals(server.baseUrl + "/logos/news1.png", channels[0].logo)
        // "archive" 0 with "enable_tv_archive" 1 still has an archive.
        assertEquals(listOf(true, true, false), channels.map { it.archive })
    }

    @Test
    fun channelLinkAndEpgNowAndNext() = runBlocking(Dispatchers.IO) {
        val channel = source.fetchLiveChannels("1").first()
        val item = source.fetchChannelPlayback(channel)
        assertTrue(item.url, item.url.startsWith(server.baseUrl + "/play/live.php?stream=101"))
        assertEquals("News One", item.title)
        // The clock is read before the call and again after it, so the first entry must cover the
        // moment of the request.
        val before = System.currentTimeMillis()
        val epg = source.fetchShortEpg(channel)
        assertEquals(2, epg.size)
        assertTrue(epg[0].start <= System.currentTimeMillis() && before < epg[0].end)
        // The next entry starts exactly where the current one ends.
        assertEquals(epg[0].end, epg[1].start)
    }

    @Test
    fun catchUpOfAnAiredProgrammeGoesThroughTimeshift() = runBlocking(Dispatchers.IO) {
        val channel = source.fetchLiveChannels("1").first()
        val entries = source.fetchArchiveEntries(channel)
        val now = System.currentTimeMillis()
        assertTrue(entries.size > 24)
        // 48 * 3_600_000 = 172,800,000 ms, so every entry has already ended and started within the
        // last two days.
        assertTrue(entries.all { it.end <= now && it.start >= now - 48 * 3_600_000L })
        // The second-to-last entry is an aired programme that is not the most recent one.
        val entry = entries[entries.size - 2]
        val url = source.fetchCatchupPlayback(channel, entry).url.toHttpUrl()
        assertEquals("/play/timeshift.php", url.encodedPath)
        // The probe found the panel on this machine's clock, so the start is in local time.
        assertEquals(SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(entry.start), url.queryParameter("start"))
        assertEquals("60", url.queryParameter("duration"))
        // The probed clock is saved under "timeshift_clock" as the base URL, then "|", then the
        // result.
        assertTrue(PulseApp.instance.prefs.prefs.getString("timeshift_clock", "")!!.startsWith(server.baseUrl + "|"))
    }

    @Test
    fun vodCategoriesMoviesAndMovieLinks() = runBlocking(Dispatchers.IO) {
        val categories = source.fetchMovieCategories()
        assertEquals(listOf("10", "11", "19"), categories.map { it.id })
        // single() also fails unless exactly one category has id "19".
        assertTrue(categories.single { it.id == "19" }.censored)
        val movies = source.fetchMovies("10")
        assertEquals(listOf("Harbor Run", "Night Train"), movies.map { it.name })
        assertEquals(server.baseUrl + "/posters/5001.jpg", movies[0].poster)
        assertTrue(source.fetchMoviePlayback(movies[0]).url.startsWith(server.baseUrl + "/stream/movie/5001.mp4"))
        // A `/media/` cmd goes through the movie's file id.
        assertTrue(source.fetchMoviePlayback(movies[1]).url.startsWith(server.baseUrl + "/stream/movie/5002.mp4"))
    }

    @Test
    fun seriesSeasonsEpisodesAndAnEpisodeLink() = runBlocking(Dispatchers.IO) {
        assertEquals(listOf("s:30"), source.fetchSeriesCategories().map { it.id })
        val series = source.fetchSeries("s:30").single()
        assertEquals("Harbor Lights", series.name)
        val seasons = source.fetchSeasons(series)
        // seasons[1] is season 2, the season the episode link below is built from.
        assertEquals(listOf(1, 2), seasons.map { it.number })
        val episodes = source.fetchSeasonEpisodes(series, seasons[1])
        assertEquals(listOf(1, 2), episodes.map { it.episode })
        val item = source.fetchEpisodePlayback(series, episodes[1])
        assertEquals("Harbor Lights · S2E2", item.title)
        assertTrue(item.url, item.url.startsWith(server.baseUrl + "/stream/series/7001:2/2.mp4"))
    }

    @Test
    fun searchTakesInTheSeriesNamespaceFromTheCachedCategories() = runBlocking(Dispatchers.IO) {
        // Before the series categories are fetched, the search finds only the movie.
        assertEquals(listOf("Harbor Run"), source.searchContent("harbor").map { it.name })
        source.fetchSeriesCategories()
        // A new session over the same table, as after a restart.
        val restarted = CachedCatalogRepository(ProfileSession(profile), dao)
        // The second repository has fetched nothing itself, so the series hit can come only from
        // categories stored in the shared table.
        val hits = restarted.searchContent("harbor")
        assertEquals(listOf("Harbor Lights", "Harbor Run"), hits.map { it.name })
        assertEquals(listOf(true, false), hits.map { it.isSeries })
        assertEquals("s:30", hits[0].categoryId)
    }

    @Test
    fun cacheServesFreshEntriesRefetchesOldOnesAndFallsBackToStaleOnFailure() = runBlocking(Dispatchers.IO) {
        val portalGenres = source.fetchLiveCategories()
        val stored = dao.find(1L, "live_cats_v2")!!
        val marker = Gson().toJson(listOf(Category("c", "Cached", StreamKind.LIVE)))
        // Keeping the stored updatedAt leaves the row fresh, and the marker payload shows whether
        // the answer came from the cache or the portal.
        dao.upsert(CatalogEntity("live_cats_v2", 1L, stored.updatedAt, marker))
        assertEquals(listOf("c"), source.fetchLiveCategories().map { it.id })
        // A row seven hours old is expected to count as stale and be fetched again.
        val sevenHoursAgo = System.currentTimeMillis() - 7 * 3_600_000L
        dao.upsert(CatalogEntity("live_cats_v2", 1L, sevenHoursAgo, marker))
        assertEquals(portalGenres, source.fetchLiveCategories())
        // The stale marker is written again because the refetch on the previous line replaced it
        // with the portal's genres.
        dao.upsert(CatalogEntity("live_cats_v2", 1L, sevenHoursAgo, marker))
        // With the server down, the refetch fails and the stale row is expected to be served
        // instead of an error.
        server.stop()
        assertEquals(listOf("c"), source.fetchLiveCategories().map { it.id })
    }
}
