/*
 * Talks to a set-top-box style portal over HTTP for one profile and maps its JSON replies into
 * channels, categories, movies, series, seasons, episodes, EPG entries and playable URLs. Nearly
 * every public fetch first calls handshake(), which finds a responding endpoint, stores the token,
 * and returns that endpoint for the following request() calls. request() attaches the MAC cookie
 * and, once a token exists, a bearer header, then parses the body, which is usually unwrapped from
 * its `js` envelope. Stream URLs come from `create_link` calls, through createLink for live
 * channels and resolveStreamUrl for vod, with fallbacks through `/media/file_<id>.mpg` and, for
 * catch-up, timeshift or archive URLs. The mutable token, working endpoint, parental password and
 * series-catalog flag are shared by all methods, and nothing guards them against concurrent use.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.EpgEntry
import com.calnotro.tv.data.model.Episode
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.Profile
import com.calnotro.tv.data.model.Season
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import com.calnotro.tv.data.model.looksLikeSeriesCategory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * Stalker portal session for a single [Profile]. The handshake result (working endpoint and token)
 * is cached for the lifetime of this instance.
 */
class ProfileSession(val profile: Profile) : TvDataSource {
    private val baseUrl: String = profile.portalUrl.trimEnd('/')
    /**
     * Sent as the `mac` cookie on each request() call and as the `mac` parameter of get_profile,
     * so surrounding whitespace from user input is removed.
     */
    private val macAddress: String = profile.macAddress.trim()
    /**
     * Candidate API endpoints, which handshake() tries in this order; the first one that returns a
     * token is the one all later calls use.
     */
    private val endpoints: List<String> =
        listOf(
            "$baseUrl/portal.php",
            "$baseUrl/stalker_portal/server/load.php",
            "$baseUrl/server/load.php",
            "$baseUrl/c/portal.php",
        )
    /**
     * Matches the first run of digits, for example 12 in "Episode 12 - Part 3"; it is used to
     * derive season and episode numbers from titles.
     */
    private val numberRegex = Regex("(\\d+)")

    /**
     * Set only by handshake(); while it is null, request() sends no Authorization header.
     */
    private var token: String? = null
    /**
     * Caches the endpoint that answered the handshake, so later handshake() calls return
     * immediately without network traffic.
     */
    private var workingUrl: String? = null
    /**
     * Filled from get_profile in verifyAccountAndDownloadContent and stays null until that method
     * has run.
     */
    private var parentPassword: String? = null

    /** null until probed; then whether the portal serves a series catalog we can list. */
    private var hasSeriesCategories: Boolean? = null
    override fun getCurrentProfile(): Profile = profile

    /** Resolve the stream for a channel by creating a fresh play link for its `cmd`. */
    override suspend fun fetchChannelPlayback(channel: LiveChannel): PlaybackItem {
        // Live channels without a `cmd` cannot be resolved, because create_link needs it, so this
        // throws an IllegalStateException instead.
        val cmd = channel.cmd ?: error("No stream command for channel")
        return PlaybackItem(
            title = channel.name,
            url = createLink("itv", cmd),
            userAgent = USER_AGENT,
        )
    }

    /**
     * Series rows from the dedicated series catalog carry an "s:" category id and use the
     * synthesized-episode path; all other rows list episodes through vod.
     */
    override suspend fun fetchSeasonEpisodes(
        series: Series,
        season: Season,
    ): List<Episode> {
        // The "s:" prefix is added by fetchSeriesCategories, fetchSeriesByCategory and
        // searchSeries, so this check picks the matching protocol for the row.
        return if (series.categoryId.startsWith("s:")) fetchSeriesEpisodes(series, season)
        else fetchEpisodes(series, season)
    }

    /**
     * Strips the "s:" namespace before querying, so the portal receives its own category id; a
     * null category always goes to the vod listing.
     */
    override suspend fun fetchSeries(catId: String?): List<Series> =
        if (catId != null && catId.startsWith("s:")) {
            // For example, "s:14" is queried as category "14" of type series, and the resulting
            // rows keep "s:14" as their categoryId.
            fetchSeriesByCategory(catId.removePrefix("s:"))
        } else {
            fetchVodByCategory(catId)
        }
    /**
     * Same vod category list that fetchSeriesCategories may also return, but tagged as movies.
     */
    override suspend fun fetchMovieCategories(): List<Category> = fetchCategories(StreamKind.MOVIE, "vod")
    override suspend fun fetchMovies(categoryId: String?): List<Movie> {
        // Sorted server-side by `added` while paging, then re-sorted by name below, so the final
        // order is alphabetical without regard to case.
        val arr = requestList("vod", "category", categoryId, sortby = "added")
        // Rows without an id are dropped; a missing name shows as a dash, and the poster prefers
        // the screenshot over the cover.
        return arr.mapNotNull { o ->
            val id = o.str("id") ?: return@mapNotNull null
            // A null category is stored as an empty string, so callers never see a null
            // categoryId.
            Movie(
                id = id,
                name = o.str("name") ?: "—",
                poster = resolveLogoUrl(o.str("screenshot_uri") ?: o.str("cover")),
                categoryId = categoryId ?: "",
                rating = o.str("rating_imdb"),
                year = o.str("year"),
                cmd = o.str("cmd"),
                added = o.str("added"),
                isSeries = o.str("is_series") == "1",
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }
    /**
     * The result also sets hasSeriesCategories, which later decides whether searchContent queries
     * the series catalog.
     */
    override suspend fun fetchSeriesCategories(): List<Category> {
        // A vod category that looks like a series namespace: treat the portal as vod-only.
        val vodCategories = fetchCategories(StreamKind.SERIES, "vod")
        // An empty vod list skips this check, so a portal with no vod categories still gets probed
        // for a series catalog.
        if (vodCategories.isNotEmpty() && vodCategories.any { looksLikeSeriesCategory(it.name) }) {
            hasSeriesCategories = false
            return vodCategories
        }
        // Otherwise look for a dedicated `type=series` category namespace.
        val seriesCategories =
            try {
                // Portals without a series type may fail here; that counts as "no series catalog".
                // Cancellation is rethrown so coroutine cancellation still propagates.
                fetchCategories(StreamKind.SERIES, "series")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
        // An empty or failed series listing falls back to vod categories, and the flag is set to
        // false so that search stays vod-only.
        if (seriesCategories.isEmpty()) {
            hasSeriesCategories = false
            return vodCategories
        }
        // Only from here on does searchContent also search the series catalog.
        hasSeriesCategories = true
        // Prefixing with "s:" lets fetchSeries, fetchSeasons and fetchSeasonEpisodes route these
        // ids to the series protocol; for example id "7" becomes "s:7".
        return seriesCategories.map { it.copy(id = "s:${it.id}") }  // "s:" namespace routed by fetchSeries
    }
    /**
     * Tries the movie's own cmd first, then a file-id guess; each step uses resolveStreamUrl,
     * which also tries the `auto ` form of a bare cmd.
     */
    override suspend fun fetchMoviePlayback(movie: Movie): PlaybackItem {
        // A blank cmd is treated like a missing one, so it skips straight to the file-id fallback.
        val cmd = movie.cmd?.takeIf { it.isNotBlank() }
        // Commands already in `/media/` form skip the first attempt, because the fallback below
        // builds exactly that form from a fresh file id.
        if (cmd != null && !cmd.startsWith("/media/") && !cmd.startsWith("auto /media/")) {
            val url =
                try {
                    resolveStreamUrl(cmd, series = null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed first attempt is swallowed (except cancellation) so that the
                    // fallback still runs; only the fallback's error reaches the caller.
                    null
                }
            if (url != null) return PlaybackItem(movie.name, url, USER_AGENT)
        }
        // Fallback: resolve via the movie's first listed file as `/media/file_<id>.mpg`, then
        // via whatever cmd we have.
        val fileId = fetchFirstVodId(movie.id, movie.categoryId)
        // Prefers the listed file id, for example id 55 gives "/media/file_55.mpg". Without one it
        // reuses the raw cmd, and with neither it throws.
        val guess = fileId?.let { "/media/file_$it.mpg" } ?: movie.cmd ?: error("No stream command")
        return PlaybackItem(
            title = movie.name,
            url = resolveStreamUrl(guess, series = null),
            userAgent = USER_AGENT,
        )
    }

    /**
     * handshake() throws if no endpoint answers, so account verification fails early; the two
     * follow-up calls are optional and become null on any error.
     */
    override suspend fun verifyAccountAndDownloadContent(): AccountInfo {
        val token = handshake()

        // Fetch profile to discover the parental PIN.
        val profile =
            runCatching {
                // The request carries the profile's serial number and fixed device fields; the
                // bearer token from handshake() is attached by request().
                request(
                    token,
                    mapOf(
                        "type" to "stb",
                        "action" to "get_profile",
                        "hd" to "1",
                        "auth_second_step" to "0",
                        "mac" to macAddress,
                        "device_id" to "",
                        "device_id2" to "",
                        "sn" to this.profile.serialNumber,
                        "stb_type" to "MAG254",
                        "client_type" to "STB",
                        "num_banks" to "2",
                        "image_version" to "218",
                        "video_out" to "hdmi",
                        "hw_version" to "1.7-BD-00",
                    ),
                ).unwrapJs() as? JsonObject
            }.getOrNull()

        // Saved in the field as well as returned, so the PIN stays available on this session after
        // verification.
        parentPassword = profile?.str("parent_password")

        // Fetch account info for expiry/subscription display.
        val account =
            runCatching {
                // A failure here does not fail verification; expiresAt is simply null.
                request(
                    token,
                    mapOf(
                        "type" to "account_info",
                        "action" to "get_main_info",
                    ),
                ).unwrapJs() as? JsonObject
            }.getOrNull()

        // The expiry comes from `end_date`, with a fallback to another field when that one is
        // blank or absent.
        return AccountInfo(
            expiresAt = account?.let { o -> o.str("end_date") ?: o.str("phone") },
            parentalPassword = parentPassword,
        )
    }

    /** Live channels of one genre. */
    override suspend fun fetchLiveChannels(categoryId: String?): List<LiveChannel> {
        // A null genre is sent as "*", and its channels get an empty categoryId.
        val allChannels =
            requestList(
                "itv",
                "genre",
                categoryId,
            )
        // Rows without an id are skipped; the logo prefers `logo` over `screenshot_uri` and goes
        // through resolveLogoUrl.
        return allChannels.mapNotNull { o ->
            val id = o.str("id") ?: return@mapNotNull null
            // Archive support is read from either of two flags; a missing or non-numeric duration
            // gives archiveHours 0, which later code raises to one hour.
            LiveChannel(
                id = id,
                name = o.str("name") ?: "—",
                logo = resolveLogoUrl(o.str("logo") ?: o.str("screenshot_uri")),
                categoryId = categoryId ?: "",
                number = o.str("number")?.toIntOrNull(),
                cmd = o.str("cmd"),
                archive = o.str("archive") == "1" || o.str("enable_tv_archive") == "1",
                archiveHours = o.str("tv_archive_duration")?.toIntOrNull() ?: 0,
            )
        }
    }

    /**
     * The handshake is outside runCatching, so an unreachable portal throws here, while any
     * failure after it returns an empty list.
     */
    override suspend fun fetchShortEpg(channel: LiveChannel): List<EpgEntry> {
        val endpoint = handshake()
        return runCatching {
            // Despite its name, endpoint is the URL returned by handshake(), which request() uses
            // as the base of the query.
            val body = request(
                endpoint,
                mapOf("type" to "itv", "action" to "get_short_epg", "ch_id" to channel.id),
            )
            // Returns from fetchShortEpg itself when the reply is not an array; this is a
            // non-local return out of the inline lambda.
            val arr = body.unwrapJs() as? JsonArray ?: return emptyList()
            // A non-object element makes asJsonObject throw; runCatching turns that into an empty
            // list for the whole EPG.
            arr.map { el ->
                val o = el.asJsonObject
                // The portal gives Unix seconds, and these are converted to milliseconds; a
                // missing timestamp becomes 0 ms instead of failing.
                EpgEntry(
                    title = o.str("name") ?: o.str("t_time") ?: "",
                    start = (o.str("start_timestamp")?.toLongOrNull() ?: 0) * 1000,
                    end = (o.str("stop_timestamp")?.toLongOrNull() ?: 0) * 1000,
                    description = o.str("descr"),
                )
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Seasons come from the `type=series` listing for `s:` categories, otherwise from the vod
     * `get_ordered_list` with the series id as `movie_id`.
     */
    override suspend fun fetchSeasons(seriesRow: Series): List<Season> {
        // Uses the same "s:" routing rule as fetchSeasonEpisodes, so the season ids produced here
        // match what the episode lookup expects.
        return if (seriesRow.categoryId.startsWith("s:")) {
            fetchSeriesSeasons(seriesRow)
        } else {
            fetchVodSeasons(seriesRow)
        }
    }

    /**
     * The title reads like "Show · S1E2", built from the episode's season and episode numbers.
     */
    override suspend fun fetchEpisodePlayback(
        series: Series,
        episode: Episode,
    ): PlaybackItem {
        // An episode with a `cmd` resolves via create_link; otherwise look up its file id and
        // play `/media/file_<id>.mpg`.
        val cmd = episode.cmd?.takeIf { it.isNotBlank() }
        // Episodes synthesized from the series catalog share the season's cmd, so the episode
        // number sent as `series` tells the portal which one to play.
        if (cmd != null) {
            return PlaybackItem(
                title = "${series.name} · S${episode.season}E${episode.episode}",
                url = resolveStreamUrl(cmd, series = episode.episode),
                userAgent = USER_AGENT,
            )
        }
        // Vod episodes without a cmd need a file lookup by series, season and episode id; if there
        // is no file, this throws.
        val fileId = fetchVodFileId(series.id, episode.seasonId, episode.id)
            ?: error("No stream file for this episode")
        return PlaybackItem(
            title = "${series.name} · S${episode.season}E${episode.episode}",
            url = resolveStreamUrl("/media/file_$fileId.mpg", series = null),
            userAgent = USER_AGENT,
        )
    }

    /**
     * Catch-up playback for an EPG entry: the portal's `timeshift.php` when the live link is a
     * `/play/live.php` link, otherwise an `archive-<start>-<duration>.m3u8` URL next to the live
     * stream.
     */
    override suspend fun fetchCatchupPlayback(
        channel: LiveChannel,
        entry: EpgEntry,
    ): PlaybackItem {
        // A fresh live link is needed both for the timeshift rewrite and for the archive URL
        // fallback, which reuses its query string.
        val cmd = channel.cmd ?: error("No stream command for channel")
        val base = createLink("itv", cmd)
        val startSec = entry.start / 1000
        // Entries shorter than a minute, or with an end before their start, are given 60 seconds
        // so the archive URL never has a zero or negative duration.
        val durSec = ((entry.end - entry.start) / 1000).coerceAtLeast(60)
        val endSec = entry.end / 1000

        // A timeshift URL is used only for `/play/live.php` links that carry a play_token; other
        // links build an archive URL next to the live one.
        val url =
            resolveTimeshiftUrl(base, startSec, endSec) ?: run {
                // The query string is split off before the last path segment is replaced, then
                // appended again after the new file name.
                val q = base.indexOf('?')
                val qs = if (q >= 0) base.substring(q) else ""
                val noQ = if (q >= 0) base.substring(0, q) else base
                val basePath = noQ.substringBeforeLast('/')
                "$basePath/archive-$startSec-$durSec.m3u8$qs"
            }
        return PlaybackItem(
            title = "${channel.name} · Catch-up",
            url = url,
            userAgent = USER_AGENT,
        )
    }

    /** Search vod titles; when the portal has a separate series catalog, search it too. */
    override suspend fun searchContent(query: String): List<Movie> {
        // A blank query returns at once, so no handshake or request is made for it.
        if (query.isBlank()) return emptyList()

        // Each hit keeps its own `category_id` instead of a fixed category, because a search spans
        // all categories.
        val arr = requestList("vod", "category", null, sortby = "added", extra = mapOf("search" to query))
        val movies = arr.mapNotNull { o ->
            val id = o.str("id") ?: return@mapNotNull null
            Movie(
                id = id,
                name = o.str("name") ?: "—",
                poster = resolveLogoUrl(o.str("screenshot_uri") ?: o.str("cover")),
                categoryId = o.str("category_id") ?: "",
                rating = o.str("rating_imdb"),
                year = o.str("year"),
                cmd = o.str("cmd"),
                added = o.str("added"),
                isSeries = o.str("is_series") == "1",
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        // Only a confirmed true adds series results; null (not yet probed) and false both keep
        // search vod-only.
        if (hasSeriesCategories != true) return movies

        // Series hits are merged and the list is re-sorted by name, so vod and series results are
        // interleaved alphabetically.
        return (movies + searchSeries(query)).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }

    /**
     * Channels without archive support get no entries; otherwise real EPG data is preferred over
     * synthetic start points.
     */
    override suspend fun fetchArchiveEntries(channel: LiveChannel): List<EpgEntry> {
        if (!channel.archive) return emptyList()
        // Try real EPG entries from the broadcast table (works on some Stalker panels).
        val epg = runCatching { fetchEpgTable(channel) }.getOrDefault(emptyList())
        if (epg.isNotEmpty()) return epg
        // Fallback: synthesise archive-start points from the panel's own advertised window
        // (`tv_archive_duration`, hours).
        val nowSec = System.currentTimeMillis() / 1000
        // The window is clamped to 1 to 336 hours (two weeks); a channel with archiveHours 0 is
        // treated as having one hour.
        val windowHours = channel.archiveHours.coerceIn(1, 336)
        // Only offsets that fit inside the window are kept; for example 3 hours gives 15, 30, 60,
        // 120 and 180 minutes.
        val lookbacksMin = listOf(15L, 30L, 60L, 120L, 180L, 360L, 720L, 1440L, 2880L, 4320L, 5760L, 10080L)
            .filter { it <= windowHours * 60L }
        // Each entry starts minAgo minutes before now and ends now, so playing one catches up from
        // that point to live.
        return lookbacksMin.map { minAgo ->
            val ts = nowSec - minAgo * 60
            val label = when {
                // For example, 30 gives "30 min ago", 120 gives "2 hours ago", 1440 gives "1 day
                // ago" and 4320 gives "3 days ago".
                minAgo < 60L -> "$minAgo min ago"
                minAgo < 1440L -> "${minAgo / 60} hour${if (minAgo / 60 == 1L) "" else "s"} ago"
                else -> "${minAgo / 1440} day${if (minAgo / 1440 == 1L) "" else "s"} ago"
            }
            // These entries have no description; the title is the only label shown for them.
            EpgEntry(title = "Start from $label", start = ts * 1000, end = nowSec * 1000, description = null)
        }
    }

    /** Remembers whether the saved categories use the `s:` series namespace. */
    override fun importCategories(cats: List<Category>) {
        // An empty list leaves the flag unchanged, so a session that has not probed yet stays at
        // null and does not search series.
        if (cats.isNotEmpty()) {
            hasSeriesCategories =
                cats.any { it.id.startsWith("s:") }
        }
    }

    /**
     * Live genres use action get_genres inside fetchCategories; vod and series use get_categories.
     */
    override suspend fun fetchLiveCategories(): List<Category> =
        fetchCategories(StreamKind.LIVE, "itv")

    // --- core HTTP + protocol ---

    private suspend fun fetchCategories(
        kind: StreamKind,
        type: String,
    ): List<Category> {
        // Most list fetches run through here, so they all depend on the handshake having found an
        // endpoint.
        val endpoint = handshake()
        val action = if (type == "itv") "get_genres" else "get_categories"
        val arr = request(endpoint, mapOf("type" to type, "action" to action)).unwrapJs() as? JsonArray
            ?: return emptyList()
        return arr.mapNotNull { el ->
            val o = el.asJsonObject
            val id = o.str("id")
            // Rows with no id, or with the ids "*" or "0", are skipped, so the result holds only
            // concrete categories.
            if (id == null || id == "*" || id == "0") return@mapNotNull null
            // Prefers `title` over `name`, falling back to a dash; censored is true only for the
            // exact string "1".
            Category(id, o.str("title") ?: o.str("name") ?: "—", kind, o.str("censored") == "1")
        }
    }

    /** All rows of a `get_ordered_list` listing, up to [maxPages] pages, the first row per id. */
    private suspend fun requestList(
        type: String,
        filterKey: String,
        filterValue: String?,
        maxPages: Int = 30,
        sortby: String = "number",
        extra: Map<String, String> = emptyMap(),
    ): List<JsonObject> =
        OrderedListLoader(this, maxPages, type, filterKey, filterValue, sortby, extra).load()

    /**
     * Runs the blocking OkHttp call on the IO dispatcher; the HTTP status is not checked, so any
     * body is parsed as JSON.
     */
    suspend fun request(
        endpoint: String,
        params: Map<String, String>,
    ): JsonElement =
        withContext(Dispatchers.IO) {
            // The first argument is the endpoint URL returned by handshake().
            // Params are appended as query parameters, encoded by HttpUrl.
            val url = endpoint.toHttpUrl().newBuilder().apply {
                // addQueryParameter percent-encodes values, so commands with spaces such as "auto
                // /media/..." are sent safely.
                params.forEach { (key, value) -> addQueryParameter(key, value) }
            }.build()
            // Every request imitates a set-top box: the fixed user agent plus the MAC cookie that
            // identifies the device.
            val builder = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .header("Cookie", "mac=$macAddress")
            // Attached only after handshake() stores a token; handshake requests themselves go out
            // without it on a fresh session.
            token?.let { builder.header("Authorization", "Bearer $it") }
            // An empty or missing body becomes "" before parsing; malformed JSON makes the parser
            // throw, which callers either catch or pass on.
            HttpClientHolder.get().newCall(builder.build()).execute().use { response ->
                JsonParser.parseString(response.body?.string().orEmpty())
            }
        }

    /**
     * Used for live channels, with a single attempt; a reply without an http URL in `cmd` turns
     * into an error message the user can read.
     */
    suspend fun createLink(
        type: String,
        cmd: String,
    ): String {
        // Fetched here so that standalone callers get a valid endpoint and token without calling
        // handshake() first.
        val endpoint = handshake()
        val js = request(
            endpoint,
            mapOf(
                "type" to type,
                "action" to "create_link",
                "cmd" to cmd,
                "forced_storage" to "0",
            ),
        ).unwrapJs() as? JsonObject
        val cmdUrl = js?.str("cmd")?.extractHttpUrl().orEmpty()
        val portalError = js?.str("error")
        // The portal's `nothing_to_play` code is mapped to a subscription message; other codes are
        // shown verbatim, and no code gives a generic message.
        if (!cmdUrl.startsWith("http")) {
            error(
                when (portalError) {
                    "nothing_to_play" -> "This title isn't available on your subscription"
                    else ->
                        if (!portalError.isNullOrEmpty()) {
                            "Portal error: $portalError"
                        } else {
                            "Stream unavailable"
                        }
                },
            )
        }
        return cmdUrl
    }

    /**
     * Resolve a movie or episode `cmd` to a stream URL. A bare `cmd` is tried as-is and in its
     * `auto ` form; the error of the last attempt is reported.
     */
    private suspend fun resolveStreamUrl(
        cmd: String,
        series: Int?,
    ): String {
        // Sent empty for movies; for series-catalog episodes it carries the episode number.
        val seriesParam = series?.toString() ?: ""
        val candidates =
            when {
                // A command already prefixed with "auto " or already an http URL is tried only
                // once.
                cmd.startsWith("auto ") || cmd.startsWith("http") -> listOf(cmd)
                else -> listOf(cmd, "auto $cmd")
            }
        // For example "/media/file_5.mpg" is tried as is and then as "auto /media/file_5.mpg"; the
        // first reply with an http URL wins.
        val endpoint = handshake()
        var lastError: String? = null
        for (candidate in candidates) {
            val js = request(
                endpoint,
                mapOf(
                    "type" to "vod",
                    "action" to "create_link",
                    "cmd" to candidate,
                    "series" to seriesParam,
                    "forced_storage" to "",
                    "disable_ad" to "0",
                    "download" to "0",
                    "force_ch_link_check" to "0",
                ),
            ).unwrapJs() as? JsonObject
            val url = js?.str("cmd")?.extractHttpUrl().orEmpty()
            if (url.startsWith("http")) return url
            // Overwritten on each failed attempt, so only the last candidate's error code reaches
            // the message below.
            lastError = js?.str("error")
        }
        // Unlike createLink, `nothing_to_play` here produces a vod-specific message.
        error(
            when (lastError) {
                "nothing_to_play" -> "VOD isn't available on this line (provider-side)"
                else ->
                    if (!lastError.isNullOrEmpty()) {
                        "Portal error: $lastError"
                    } else {
                        "Stream unavailable"
                    }
            },
        )
    }

    /** First endpoint that answers the handshake with a token; cached once found. */
    suspend fun handshake(): String {
        // The cached endpoint also means a token that has expired is never renegotiated within
        // this instance.
        workingUrl?.let { return it }
        // A network error, bad JSON or a missing token on one endpoint just moves on to the next
        // candidate.
        for (url in endpoints) {
            val js =
                runCatching {
                    request(
                        url,
                        mapOf(
                            "type" to "stb",
                            "action" to "handshake",
                        ),
                    ).unwrapJs()
                }.getOrNull() as? JsonObject
            // str() returns null for blank values, so an empty token counts as a failed handshake.
            val captured = js?.str("token")
            if (!captured.isNullOrBlank()) {
                // The token is stored before the endpoint is cached, so every later request()
                // carries it.
                token = captured
                workingUrl = url
                return url
            }
        }
        // Reached only when all four endpoints fail; the message points the user at the portal URL
        // and device settings.
        throw IllegalStateException("Portal not reachable (handshake failed) — check URL & device")
    }

    /**
     * Fetches one day of the broadcast table at a time, from today backwards, then keeps only
     * programmes that have aired inside the archive window.
     */
    private suspend fun fetchEpgTable(channel: LiveChannel): List<EpgEntry> {
        val endpoint = handshake()
        val nowSec = System.currentTimeMillis() / 1000
        // Clamped the same way as in fetchArchiveEntries, so both paths agree on the window.
        val windowHours = channel.archiveHours.coerceIn(1, 336)
        val cutoffSec = nowSec - windowHours * 3600L
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cal = Calendar.getInstance()
        val entries = mutableListOf<EpgEntry>()
        // Covers the window plus a margin of two days, capped at nine; for example 48 hours gives
        // 4 days and 0 hours gives 2.
        val days = (channel.archiveHours / 24 + 2).coerceIn(1, 9)
        for (i in 0 until days) {
            // The date is formatted in the device's default time zone, because
            // Calendar.getInstance() uses it.
            val date = fmt.format(cal.time)
            // A failed day is skipped
            runCatching {
                val res =
                    request(
                        endpoint,
                        mapOf(
                            "type" to "itv",
                            "action" to "get_simple_data_table",
                            "ch_id" to channel.id,
                            "date" to date,
                            "p" to "1",
                        ),
                    ).unwrapJs()
                // The table may come inside a `data` field or as a bare array; both forms are
                // accepted.
                val data = (res as? JsonObject)?.getAsJsonArray("data") ?: res as? JsonArray
                data?.forEach { el ->
                    val o = el.asJsonObject
                    // Rows without a start time are skipped; a missing stop time makes the
                    // programme 30 minutes (1800 s) long.
                    val startSec = o.str("start_timestamp")?.toLongOrNull() ?: return@forEach
                    val stopSec = o.str("stop_timestamp")?.toLongOrNull() ?: (startSec + 1800)
                    val title = o.str("name") ?: o.str("t_time") ?: "Programme"
                    entries.add(
                        EpgEntry(
                            title = title,
                            start = startSec * 1000,
                            end = stopSec * 1000,
                            description = o.str("descr"),
                        ),
                    )
                }
            }
            // Steps back one calendar day, so the next request asks for the previous date.
            cal.add(Calendar.DAY_OF_YEAR, -1)
        }
        // Only return entries that have aired and are within the channel's archive window.
        return entries
            .filter { it.end / 1000 <= nowSec && it.start / 1000 >= cutoffSec }
            .distinctBy { it.start }
            .sortedBy { it.start }
    }

    /** Id of the first file listed for a single movie. */
    private suspend fun fetchFirstVodId(
        movieId: String,
        categoryId: String?,
    ): String? {
        val endpoint = handshake()
        val params = buildMap {
            put("type", "vod")
            put("action", "get_ordered_list")
            put("movie_id", movieId)
            put("p", "1")
            // "".all(isDigit) is true, hence the blank check; ids such as "s:3" are never sent as
            // a category.
            if (!categoryId.isNullOrBlank() && categoryId.all(Char::isDigit)) put("category", categoryId)
        }
        // A reply that is not an object, or has no `data` array, yields null, and the caller then
        // falls back to the movie's own cmd.
        val data = request(endpoint, params).unwrapJs() as? JsonObject ?: return null
        val arr = data.getAsJsonArray("data") ?: return null
        return arr.firstOrNull()?.asJsonObject?.str("id")
    }

    /**
     * Find the numeric file id (what `file_<id>` is built from) for one episode by querying its
     * `(movie, season, episode)` slot.
     */
    private suspend fun fetchVodFileId(
        seriesId: String,
        seasonId: String,
        episodeId: String,
    ): String? {
        // Queries one exact slot with category "*", and the first row's id is taken as the file
        // id.
        val endpoint = handshake()
        val data =
            request(
                endpoint,
                mapOf(
                    "type" to "vod",
                    "action" to "get_ordered_list",
                    "movie_id" to seriesId,
                    "season_id" to seasonId,
                    "episode_id" to episodeId,
                    "category" to "*",
                    "fav" to "0",
                    "sortby" to "added",
                    "hd" to "0",
                    "not_ended" to "0",
                    "p" to "1",
                ),
            ).unwrapJs() as? JsonObject ?: return null
        // Returns null when the slot lists nothing, which fetchEpisodePlayback turns into an
        // error.
        return data.getAsJsonArray("data")?.firstOrNull()?.asJsonObject?.str("id")
    }

    /**
     * Resolve a logo/poster path to an absolute URL on the portal. Leave http(s) URLs untouched.
     */
    private fun resolveLogoUrl(raw: String?): String? {
        // Blank or null paths produce no URL, so the model field stays null.
        val s = raw?.takeIf { it.isNotBlank() } ?: return null
        return when {
            s.startsWith("http") -> s
            // Paths starting with a slash are joined to baseUrl; for example "/img/a.png" becomes
            // baseUrl + "/img/a.png".
            s.startsWith("/") -> baseUrl + s
            else -> baseUrl + "/stalker_portal/misc/logos/320/" + s
        }
    }

    /** Episodes for a synthesized series season, built from the series' `series` number list. */
    private suspend fun fetchSeriesEpisodes(
        series: Series,
        season: Season,
    ): List<Episode> {
        // The series listing is fetched again on each call, with the season rows from
        // fetchSeriesSeasons matched here by id.
        val all = fetchSeriesPages(series)
        val match = all.firstOrNull { it.str("id") == season.id } ?: return emptyList()
        // A season without a cmd yields no episodes, because all synthesized episodes would play
        // through it.
        val cmd = match.str("cmd") ?: return emptyList()
        // Episode numbers come from the `series` array; entries that do not parse as ints are
        // dropped.
        val epNums =
            match.get("series")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { runCatching { it.asInt }.getOrNull() }
                ?: emptyList()
        // Duplicates are removed and numbers are sorted, so [3,1,3] gives episodes 1 and 3 with
        // ids "<season>#1" and "<season>#3".
        return epNums.distinct().sorted().map { n ->
            Episode(
                id = "${season.id}#$n",
                title = "Episode $n",
                season = season.number,
                episode = n,
                seasonId = season.id,
                cmd = cmd,
            )
        }
    }

    /** Rows of the `type=series` listing for one series (at most 10 pages), deduplicated by id. */
    private suspend fun fetchSeriesPages(series: Series): List<JsonObject> {
        // Pages are fetched one after another until a stop condition is met; the first page is
        // requested before the loop.
        val endpoint = handshake()
        val all = mutableListOf<JsonObject>()
        var page = 1
        var response =
            request(
                endpoint,
                mapOf(
                    "type" to "series",
                    "action" to "get_ordered_list",
                    "movie_id" to series.id,
                    "p" to page.toString(),
                ),
            )
        while (true) {
            val data = response.unwrapJs() as? JsonObject ?: break
            val items = data.getAsJsonArray("data") ?: break
            items.forEach { all.add(it.asJsonObject) }
            // Without a `total_items` count, the total equals what is already collected, so paging
            // stops after the first page.
            val total = data.str("total_items")?.toIntOrNull() ?: all.size
            // Stops on an empty page, when the reported total has been reached, or after page 10,
            // so a portal that ignores `p` cannot loop forever.
            if (items.size() == 0 || all.size >= total || page >= 10) break
            page++
            response =
                request(
                    endpoint,
                    mapOf(
                        "type" to "series",
                        "action" to "get_ordered_list",
                        "movie_id" to series.id,
                        "p" to page.toString(),
                    ),
                )
        }
        // Rows repeated across pages are dropped by id, keeping the first occurrence.
        return all.distinctBy { it.str("id") }
    }

    /**
     * Each series row becomes one season; rows without an id are mapped to null and removed by
     * filterNotNull.
     */
    private suspend fun fetchSeriesSeasons(series: Series): List<Season> =
        fetchSeriesPages(series).mapIndexed { i, o ->
            val id = o.str("id") ?: return@mapIndexed null
            val name = o.str("name")
            // The number comes from `season_number`, then the first number in the name, then the
            // part after ':' of the id, then the list position plus one.
            val num = o.str("season_number")?.toIntOrNull() ?: name?.let { numberRegex.find(it)?.value?.toIntOrNull() }
                ?: id.substringAfter(':', "").toIntOrNull() ?: (i + 1)
            // For example, name "Season 2" with no season_number gives number 2; a row with no
            // name is named "Season <num>".
            Season(id = id, seriesId = series.id, number = num, name = name ?: "Season $num")
        }.filterNotNull().sortedBy { it.number }

    /**
     * The category is prefixed with "s:" so that seasons and episodes of these rows take the
     * series-catalog path.
     */
    private suspend fun fetchSeriesByCategory(categoryId: String): List<Series> {
        val arr = requestList("series", "category", categoryId, sortby = "added")
        return arr
            .mapNotNull { o ->
                val id = o.str("id") ?: return@mapNotNull null
                Series(
                    id = id,
                    name = o.str("name") ?: "—",
                    poster = resolveLogoUrl(o.str("screenshot_uri") ?: o.str("cover")),
                    categoryId = "s:$categoryId",
                    plot = o.str("description"),
                    added = o.str("added"),
                )
            }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }

    /** Search the `type=series` listing; every hit is marked as a series in the `s:` namespace. */
    private suspend fun searchSeries(search: String): List<Movie> {
        // Reuses the paged listing with a search filter, the same way searchContent does for vod.
        val arr =
            requestList(
                "series",
                "category",
                null,
                sortby = "added",
                extra = mapOf("search" to search),
            )
        // No cmd is kept for these hits; their "s:" categoryId marks them for the series path.
        return arr.mapNotNull { o ->
            val id = o.str("id") ?: return@mapNotNull null
            Movie(
                id = id,
                name = o.str("name") ?: "—",
                poster = resolveLogoUrl(o.str("screenshot_uri") ?: o.str("cover")),
                categoryId = "s:${o.str("category_id") ?: ""}",
                rating = o.str("rating_imdb"),
                year = o.str("year"),
                added = o.str("added"),
                isSeries = true,
            )
        }
    }

    /**
     * Seasons for a vod-typed series row, from the vod `get_ordered_list` with the series id as
     * `movie_id`.
     */
    private suspend fun fetchVodSeasons(series: Series): List<Season> {
        // Reads only the first page, so series with more seasons than one page holds are cut
        // short.
        val endpoint = handshake()
        val data =
            request(
                endpoint,
                buildMap {
                    put("type", "vod")
                    put("action", "get_ordered_list")
                    put("movie_id", series.id)
                    put("p", "1")
                    // Non-numeric or blank category ids, such as "s:..." or "", are left out of
                    // the query.
                    if (series.categoryId.all(Char::isDigit) && series.categoryId.isNotBlank()) put("category", series.categoryId)
                },
            ).unwrapJs() as? JsonObject ?: return emptyList()
        val arr = data.getAsJsonArray("data") ?: return emptyList()
        return arr
            .mapIndexedNotNull { i, el ->
                val o = el.asJsonObject
                val id = o.str("id") ?: return@mapIndexedNotNull null
                // Without `season_number`, the position in the reply plus one is used.
                val num = o.str("season_number")?.toIntOrNull() ?: (i + 1)
                // A blank season_name falls through to `name`, and then to "Season <num>".
                val name = (
                    o.str("season_name")?.takeIf {
                        it.isNotBlank()
                    }
                        ?: o.str("name")
                        ?: "Season $num"
                    )
                Season(id = id, seriesId = series.id, number = num, name = name)
            }.sortedBy { it.number }
    }

    /**
     * Vod rows are offered as series; each one keeps its cmd as streamCmd for direct playback.
     */
    private suspend fun fetchVodByCategory(categoryId: String?): List<Series> {
        val arr = requestList("vod", "category", categoryId, sortby = "added")
        return arr
            .mapNotNull { o ->
                val id = o.str("id") ?: return@mapNotNull null
                Series(
                    id = id,
                    name = o.str("name") ?: "—",
                    poster = resolveLogoUrl(o.str("screenshot_uri") ?: o.str("cover")),
                    categoryId = categoryId ?: "",
                    plot = o.str("description"),
                    streamCmd = o.str("cmd"),
                    added = o.str("added"),
                )
            }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }

    /**
     * Reads only the first page of episodes for the season.
     */
    private suspend fun fetchEpisodes(
        series: Series,
        season: Season,
    ): List<Episode> {
        // Episodes come from the vod endpoint with movie_id = series id and season_id = season id;
        // the episode number is the first number in the title, else the list position.
        val endpoint = handshake()
        val data =
            request(
                endpoint,
                mapOf(
                    "type" to "vod",
                    "action" to "get_ordered_list",
                    "movie_id" to series.id,
                    "season_id" to season.id,
                    "p" to "1",
                ),
            ).unwrapJs() as? JsonObject ?: return emptyList()
        val arr = data.getAsJsonArray("data") ?: return emptyList()
        return arr
            .mapIndexedNotNull { i, el ->
                val o = el.asJsonObject
                val id = o.str("id") ?: return@mapIndexedNotNull null
                val title = o.str("name") ?: "Episode ${i + 1}"
                // For example, title "Ep. 7 The Return" gives 7, while a title without digits uses
                // its position plus one.
                val epNum = numberRegex.find(title)?.value?.toIntOrNull() ?: (i + 1)
                Episode(
                    id = id,
                    title = title,
                    season = season.number,
                    episode = epNum,
                    seasonId = season.id,
                )
            }.sortedBy { it.episode }
    }

    /**
     * Turn a `/play/live.php` link carrying a `play_token` into a `timeshift.php` link for the
     * given window. Returns `null` for any other link.
     */
    private suspend fun resolveTimeshiftUrl(
        base: String,
        startSec: Long,
        endSec: Long,
    ): String? {
        // Unparseable links and links whose path does not end in /play/live.php return null, which
        // makes the caller use the archive URL.
        val live = base.toHttpUrlOrNull() ?: return null
        if (!live.encodedPath.endsWith("/play/live.php")) return null
        val playToken = live.queryParameter("play_token")
        if (playToken.isNullOrBlank()) return null
        // Only the last path segment changes; the live link's query, including play_token, is kept
        // for timeshift.php.
        val timeshift = live.newBuilder()
            .encodedPath(live.encodedPath.removeSuffix("live.php") + "timeshift.php")
            .build()
        // The probe builds one-minute timeshift URLs for a given offset and start, which the
        // offset loader uses to test the panel's clock.
        val probe = object : SuspendBlock {
            override fun invoke(offsetMinutes: Any?, probeStart: Any?): Any? =
                timeshiftUrl(timeshift, probeStart as Long, offsetMinutes as Int, 1L)
        }
        // Panel clock offset in minutes, probed with one-minute links; checkStream blocks, hence IO.
        val offsetMinutes = withContext(Dispatchers.IO) {
            TimeshiftOffsetLoader(baseUrl, this@ProfileSession, probe).load(this)
        }
        // Never ask for more than has aired (two minutes of slack), at least one minute.
        val nowSec = System.currentTimeMillis() / 1000
        // The end is capped at two minutes before now and rounded up to whole minutes; for example
        // 61 seconds gives 2 and 3600 seconds gives 60.
        val durationMin = ((minOf(endSec, nowSec - 120) - startSec + 59) / 60).coerceAtLeast(1L)
        return timeshiftUrl(timeshift, startSec, offsetMinutes, durationMin).toString()
    }

    /** `start` in the panel's local time as `yyyy-MM-dd:HH-mm`, `duration` in minutes. */
    private fun timeshiftUrl(
        url: HttpUrl,
        startSec: Long,
        offsetMinutes: Int,
        durationMin: Long,
    ): HttpUrl {
        // The start is written in the panel's local time; for example offset 60 and startSec 0
        // give "1970-01-01:01-00".
        val format = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        // A fixed-offset zone without daylight saving rules, built from the probed offset in
        // milliseconds.
        format.timeZone = SimpleTimeZone(offsetMinutes * 60000, "panel")
        return url.newBuilder()
            .setQueryParameter("start", format.format(Date(startSec * 1000)))
            .setQueryParameter("duration", durationMin.toString())
            .build()
    }

    /**
     * Follow the link's redirect by hand and request the first byte of the target: `true` on
     * 2xx, `false` on 4xx, `null` without a redirect or on any other status.
     */
    fun checkStream(url: HttpUrl): Boolean? {
        // Redirects are handled by hand so that the Location header can be read; the 10-second
        // call timeout bounds each of the two requests.
        val client = HttpClientHolder.get().newBuilder()
            .followRedirects(false)
            .callTimeout(10L, TimeUnit.SECONDS)
            .build()
        // The first response body is closed at once; only its Location header, resolved against
        // the original URL, is kept.
        val redirect =
            client.newCall(
                Request.Builder()
                    .url(url)
                    .header("User-Agent", USER_AGENT)
                    .header("Cache-Control", "no-cache")
                    .build(),
            ).execute().use { response ->
                response.header("Location")?.let { url.resolve(it) }
            }
        // A response without a redirect gives no verdict, so callers get null instead of false.
        if (redirect == null) return null
        // Asks for a single byte (Range 0-0), so a working stream is confirmed without downloading
        // it.
        return client.newCall(
            Request.Builder()
                .url(redirect)
                .header("User-Agent", USER_AGENT)
                .header("Range", "bytes=0-0")
                .header("Cache-Control", "no-cache")
                .build(),
        ).execute().use { response ->
            when (response.code) {
                in 200..299 -> true
                in 400..499 -> false
                else -> null
            }
        }
    }

    /** Unwrap the portal's `{"js": ...}` envelope. */
    fun JsonElement.unwrapJs(): JsonElement =
        if (this is JsonObject && has("js")) get("js") else this

    /** Non-blank string value of a field, or null. */
    fun JsonObject.str(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    /** The URL part of a `cmd` such as `ffmpeg http://...`: from `http` to the first space. */
    private fun String.extractHttpUrl(): String {
        val start = indexOf("http")
        val fromHttp = if (start >= 0) substring(start) else this
        return fromHttp.trim().substringBefore(" ")
    }

    companion object {
        /**
         * Sent on every portal request, on both checkStream requests and with every PlaybackItem,
         * so the player identifies itself the same way as the API calls.
         */
        private const val USER_AGENT =
            "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 " +
                "(KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2721 Mobile Safari/533.3"
    }
}
