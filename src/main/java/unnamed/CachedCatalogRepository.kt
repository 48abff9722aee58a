/*
 * Puts a per-profile JSON cache, stored through CatalogDao, in front of a ProfileSession and
 * exposes the pair as a TvDataSource. Each cached list call reads one row keyed by profile id and
 * a string key, returns it if it is younger than its TTL, and otherwise asks the delegate and
 * stores any non-empty answer. If the delegate throws, a stored row of any age is decoded instead,
 * and the error is rethrown only when no row exists. Playback, EPG, archive and profile calls go
 * straight to the delegate. Series categories and search also push category lists into the
 * delegate through importCategories.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnotro.tv.data.db.CatalogEntity
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.EpgEntry
import com.calnotro.tv.data.model.Episode
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Profile
import com.calnotro.tv.data.model.Season
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.looksLikeSeriesCategory

class CachedCatalogRepository(
    private val delegate: ProfileSession,
    private val catalogDao: CatalogDao
) : TvDataSource {

    /**
     * One Gson instance serves every method, both to encode rows before upsert and to decode them
     * through TypeToken list types.
     */
    private val json = Gson()
    /**
     * Read once at construction, so every cache key in this instance is scoped to the profile the
     * session had at that moment.
     */
    private val profileId = delegate.profile.id

    // 6 hours
    private val categoriesTtlMillis = 21_600_000L

    // 1 hour
    private val contentTtlMillis = 3_600_000L

    override fun getCurrentProfile(): Profile = delegate.getCurrentProfile()

    override suspend fun verifyAccountAndDownloadContent() = delegate.verifyAccountAndDownloadContent()

    override suspend fun fetchSeriesCategories(): List<Category> {
        val key = "series_cats_v2"
        // A failed DAO read becomes null and is handled exactly like a missing row.
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        // Freshness is measured from updatedAt: a row written 5 hours ago (18,000,000 ms <
        // 21,600,000) is used, while one written 7 hours ago falls through to the delegate, as
        // does a row whose JSON fails to decode.
        val cachedCats = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < categoriesTtlMillis }
            ?.let { runCatching<List<Category>> { json.fromJson(it.json, object : TypeToken<List<Category>>() {}.type) }.getOrNull() }

        // The delegate is asked only when no fresh, decodable cache entry exists.
        val value: List<Category> = cachedCats ?: try {
            delegate.fetchSeriesCategories().also { cats ->
                if (cats.isNotEmpty()) {
                    // Cache write failures are swallowed, and empty lists are never stored, so an
                    // empty answer is asked for again on the next call.
                    runCatching {
                        catalogDao.upsert(
                            CatalogEntity(profileId, key, json.toJson(cats))
                        )
                    }
                }
            }
        } catch (error: Exception) {
            // This stale fallback ignores the TTL, but its decode is not wrapped, so unreadable
            // JSON here throws a Gson exception in place of the delegate's error.
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Category>>() {}.type)
        }

        // An empty list skips the series check below but is still imported, so the delegate's
        // categories are replaced with nothing.
        if (value.isEmpty()) {
            delegate.importCategories(value)
            return value
        }

        // A category counts as series-like if its id starts with "s:" or looksLikeSeriesCategory
        // accepts its name; a single match is enough to keep the whole list.
        val looksLikeSeries =
            value.any { it.id.startsWith("s:") || looksLikeSeriesCategory(it.name) }

        // When none of the categories look like series ones, fetch them again and replace the cache.
        val repaired = if (looksLikeSeries) {
            value
        } else {
            // The repair pass calls the delegate a second time; if that call fails or returns an
            // empty list, the unrepaired value is kept, and a non-empty result overwrites the
            // cached row.
            runCatching { delegate.fetchSeriesCategories() }.getOrNull()?.takeIf { it.isNotEmpty() }?.also { fresh ->
                runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(fresh))) }
            }
                ?: value
        }

        // The delegate is always handed the final list, whether it came from the cache, the
        // network or the repair pass.
        delegate.importCategories(repaired)
        return repaired
    }

    override suspend fun fetchMovieCategories(): List<Category> {
        val key = "movie_cats_v2"
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < categoriesTtlMillis }
            ?.let { runCatching<List<Category>> { json.fromJson(it.json, object : TypeToken<List<Category>>() {}.type) }.getOrNull() }
        // Same cache-then-delegate flow as series categories, with the 6-hour TTL, but with no
        // series check and no import.
        return valueFromCache ?: try {
            delegate.fetchMovieCategories().also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Category>>() {}.type)
        }
    }

    override suspend fun fetchSeries(categoryId: String?): List<Series> {
        // A null categoryId maps to the key "series_all", so the unfiltered list gets its own row
        // next to each per-category row.
        val key = "series_" + (categoryId ?: "all")
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < contentTtlMillis }
            ?.let { runCatching<List<Series>> { json.fromJson(it.json, object : TypeToken<List<Series>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchSeries(categoryId).also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Series>>() {}.type)
        }
    }

    override suspend fun fetchMovies(categoryId: String?): List<Movie> {
        // Keys follow the pattern "movie_" plus the category id, or "movie_all" when categoryId is
        // null.
        val key = "movie_" + (categoryId ?: "all")
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < contentTtlMillis }
            ?.let { runCatching<List<Movie>> { json.fromJson(it.json, object : TypeToken<List<Movie>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchMovies(categoryId).also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Movie>>() {}.type)
        }
    }

    /**
     * Search results are never cached; only the category hand-off uses the cache.
     */
    override suspend fun searchContent(query: String): List<Movie> {
        // Hand the cached series categories to the delegate first
        val cached = runCatching { catalogDao.find(profileId, "series_cats_v2") }.getOrNull()
        if (cached != null) {
            // Decode or import failures are swallowed so the search itself still runs.
            runCatching {
                val cachedCats: List<Category> = json.fromJson(cached.json, object : TypeToken<List<Category>>() {}.type)
                delegate.importCategories(cachedCats)
            }
        }
        return delegate.searchContent(query)
    }

    /**
     * Archive, catch-up, EPG and playback lookups pass straight through, so each call reaches the
     * delegate.
     */
    override suspend fun fetchArchiveEntries(channel: LiveChannel) = delegate.fetchArchiveEntries(channel)

    override suspend fun fetchCatchupPlayback(channel: LiveChannel, entry: EpgEntry) = delegate.fetchCatchupPlayback(channel, entry)

    override suspend fun fetchShortEpg(channel: LiveChannel) = delegate.fetchShortEpg(channel)

    override suspend fun fetchChannelPlayback(channel: LiveChannel) = delegate.fetchChannelPlayback(channel)

    override suspend fun fetchMoviePlayback(movie: Movie) = delegate.fetchMoviePlayback(movie)

    override suspend fun fetchSeasons(series: Series): List<Season> {
        // Season lists are cached per series id, with one row per series for this profile.
        val key = "seasons_" + series.id
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < contentTtlMillis }
            ?.let { runCatching<List<Season>> { json.fromJson(it.json, object : TypeToken<List<Season>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchSeasons(series).also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Season>>() {}.type)
        }
    }

    override suspend fun fetchSeasonEpisodes(series: Series, season: Season): List<Episode> {
        // Episodes are keyed by both series id and season id, so each season of each series has
        // its own row.
        val key = "episodes_v2_${series.id}_${season.id}"
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < contentTtlMillis }
            ?.let { runCatching<List<Episode>> { json.fromJson(it.json, object : TypeToken<List<Episode>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchSeasonEpisodes(series, season).also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Episode>>() {}.type)
        }
    }

    /**
     * Episode playback goes straight to the delegate, like the other playback calls.
     */
    override suspend fun fetchEpisodePlayback(series: Series, episode: Episode) = delegate.fetchEpisodePlayback(series, episode)

    override suspend fun fetchLiveChannels(categoryId: String?): List<LiveChannel> {
        // Live channel rows use "live_" plus the category id, or "live_all" when categoryId is
        // null, with the 1-hour TTL.
        val key = "live_" + (categoryId ?: "all")
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < contentTtlMillis }
            ?.let { runCatching<List<LiveChannel>> { json.fromJson(it.json, object : TypeToken<List<LiveChannel>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchLiveChannels(categoryId).also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<LiveChannel>>() {}.type)
        }
    }

    /**
     * Importing goes straight to the delegate and never writes to the cache.
     */
    override fun importCategories(cats: List<Category>) = delegate.importCategories(cats)

    /**
     * Live categories follow the movie-category flow, with the 6-hour TTL and no series check.
     */
    override suspend fun fetchLiveCategories(): List<Category> {
        val key = "live_cats_v2"
        val cached = runCatching { catalogDao.find(profileId, key) }.getOrNull()
        val valueFromCache = cached
            ?.takeIf { System.currentTimeMillis() - it.updatedAt < categoriesTtlMillis }
            ?.let { runCatching<List<Category>> { json.fromJson(it.json, object : TypeToken<List<Category>>() {}.type) }.getOrNull() }
        return valueFromCache ?: try {
            delegate.fetchLiveCategories().also { value ->
                if (value.isNotEmpty()) {
                    runCatching { catalogDao.upsert(CatalogEntity(profileId, key, json.toJson(value))) }
                }
            }
        } catch (error: Exception) {
            if (cached == null) throw error
            json.fromJson(cached.json, object : TypeToken<List<Category>>() {}.type)
        }
    }
}
