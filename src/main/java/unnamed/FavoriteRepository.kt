/*
 * Reads and writes per-profile favorites and resume positions in the app database, with every
 * query scoped by profileId(). Favorites are keyed by the kind strings "LIVE", "MOVIE" and
 * "SERIES", and each stores the item serialized with json. A resume save either deletes the row
 * when the position is near the start or end, or inserts it and then trims that kind's rows. Each
 * toggle checks isFavorite first, then deletes or inserts, and returns the new favorite state.
 */
package unnamed

import android.os.CancellationSignal

import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.db.FavoriteEntity
import com.calnotro.tv.data.db.ResumeEntity
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import com.google.gson.Gson

/** Thin coroutine helpers around the Room DAOs for favorites + resume progress. */
object FavoriteRepository {

    /**
     * A single shared Gson turns the whole model into the stored favorite payload.
     */
    val json = Gson()

    fun liveFavoritesFlow() = FavoriteModelFlow(favoriteDao().observeByKind(profileId(), "LIVE"), 2)

    fun favoriteDao() = PulseApp.instance.db.favoriteDao
    fun resumeDao() = PulseApp.instance.db.catalogDao
    /**
     * Falls back to -1 when there is no data source or no current profile, so queries then match
     * only rows stored under -1.
     */
    fun profileId(): Long = ActiveSession.dataSource?.getCurrentProfile()?.id ?: -1L

    /**
     * Takes only the first emitted favorites list for the kind and maps it to ids; every kind
     * other than MOVIE and SERIES, LIVE included, goes through the live flow.
     */
    suspend fun loadFavoriteIds(kind: StreamKind) = when (kind) {
        StreamKind.MOVIE -> CollectionCalls.seal(
            (FlowCalls.firstValue(FavoriteModelFlow(favoriteDao().observeByKind(profileId(), "MOVIE"), 3)) as Iterable<Movie>).map { it.id }
        )
        StreamKind.SERIES -> CollectionCalls.seal(
            (FlowCalls.firstValue(FavoriteModelFlow(favoriteDao().observeByKind(profileId(), "SERIES"), 4)) as Iterable<Series>).map { it.id }
        )
        else -> CollectionCalls.seal(
            (FlowCalls.firstValue(liveFavoritesFlow()) as Iterable<LiveChannel>).map { it.id }
        )
    }

    suspend fun loadResumePosition(kind: StreamKind, id: String): Long {
        val resumes = resumeDao()
        val profile = profileId()
        // The three placeholders are bound by 1-based index below, in the order profile, kind
        // name, item id.
        val query = SqlQuery.create("SELECT positionMs FROM resume WHERE profileId=? AND kind=? AND itemId=?", 3)
        query.bindLong(profile, 1)
        query.bindString(kind.name, 2)
        query.bindString(id, 3)
        // A missing row comes back as null, which is returned as position 0.
        val position = RoomCalls.query(resumes.database, CancellationSignal(), QueryCallable(resumes, query, 1)) as Long?
        return position ?: 0L
    }

    suspend fun saveResume(
        kind: StreamKind,
        id: String,
        title: String,
        artwork: String?,
        payload: String,
        position: Long,
        duration: Long,
    ) {
        // Progress near the start or the end of a non-live item is cleared instead of kept.
        if (kind != StreamKind.LIVE && (position < 15000L || duration > 0L && position > duration * 0.95)) {
            // Worked case: with duration 100000 ms, position 96000 is above 95000 and the row is
            // deleted. Any position under 15000 ms is deleted whatever the duration, and a
            // duration of 0 turns off the end check.
            val resumes = resumeDao()
            RoomCalls.execute(resumes.database, DeleteCallable(resumes, profileId(), kind.name, id, 1))
            return
        }
        val resumes = resumeDao()
        // The last field records the save time in epoch milliseconds.
        val entity = ResumeEntity(profileId(), kind.name, id, title, artwork, payload, position, duration, System.currentTimeMillis())
        RoomCalls.execute(resumes.database, InsertCallable(resumes, 3, entity))
        val kindResumes = resumeDao()
        // Runs after every stored save, so trimming sees the row that was just written.
        RoomCalls.execute(kindResumes.database, TrimResumeCallable(kindResumes, profileId(), kind.name))
    }

    /**
     * Returns true when the channel was added and false when it was removed.
     */
    suspend fun toggleLiveFavorite(channel: LiveChannel): Boolean = channel.let {
        val exists = favoriteDao().isFavorite(profileId(), "LIVE", it.id)
        if (exists) {
            val favorites = favoriteDao()
            RoomCalls.execute(favorites.database, DeleteCallable(favorites, profileId(), "LIVE", it.id, 0))
        } else {
            val favorites = favoriteDao()
            // Keeps the full channel as JSON next to its name and logo.
            val entity = FavoriteEntity(profileId(), "LIVE", it.id, it.name, it.logo, json.toJson(it))
            RoomCalls.execute(favorites.database, InsertCallable(favorites, 2, entity))
        }
        !exists
    }

    /**
     * Works the same way as the live toggle, with the poster stored as the artwork.
     */
    suspend fun toggleMovieFavorite(movie: Movie): Boolean = movie.let {
        val exists = favoriteDao().isFavorite(profileId(), "MOVIE", it.id)
        if (exists) {
            val favorites = favoriteDao()
            RoomCalls.execute(favorites.database, DeleteCallable(favorites, profileId(), "MOVIE", it.id, 0))
        } else {
            val favorites = favoriteDao()
            val entity = FavoriteEntity(profileId(), "MOVIE", it.id, it.name, it.poster, json.toJson(it))
            RoomCalls.execute(favorites.database, InsertCallable(favorites, 2, entity))
        }
        !exists
    }

    suspend fun toggleSeriesFavorite(series: Series): Boolean = series.let {
        val exists = favoriteDao().isFavorite(profileId(), "SERIES", it.id)
        if (exists) {
            val favorites = favoriteDao()
            RoomCalls.execute(favorites.database, DeleteCallable(favorites, profileId(), "SERIES", it.id, 0))
        } else {
            val favorites = favoriteDao()
            val entity = FavoriteEntity(profileId(), "SERIES", it.id, it.name, it.poster, json.toJson(it))
            RoomCalls.execute(favorites.database, InsertCallable(favorites, 2, entity))
        }
        !exists
    }
}
