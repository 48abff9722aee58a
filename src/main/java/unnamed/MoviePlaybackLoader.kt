/*
 * Loads a movie's playback item on the IO dispatcher and publishes it, with a play context, to
 * PlayerSession. The context combines the movie's resume position from FavoriteRepository, the
 * movie as Gson JSON, a year and rating subtitle, and an adult flag taken from its category.
 * Shared state refs carry the loading flag and any error message, and onLoaded runs only once both
 * session fields are set.
 */
package unnamed

import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.StreamKind
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class MoviePlaybackLoader(
    private val movie: Movie,
    private val onLoaded: () -> Any?,
    private val repository: TvDataSource,
    private val categories: MutableStateRef<List<Category>>,
    private val loading: MutableStateRef<Boolean>,
    private val errorMessage: MutableStateRef<String?>
) {
    suspend fun load() {
        try {
            // A failure here or in any later step clears loading and reports the exception
            // message, which may be null; a cancellation passes on untouched.
            val item: PlaybackItem = withContext(Dispatchers.IO) { repository.fetchMoviePlayback(movie) }
            val resumePosition = FavoriteRepository.loadResumePosition(StreamKind.MOVIE, this.movie.id)
            // When no category matches, including when the list is empty, the movie counts as not
            // censored.
            val category = categories.value.firstOrNull { it.id == this.movie.categoryId }
            val censored = category != null && category.censored

            // PlayerSession.playContext is assigned below, and onLoaded is called only after both
            // fields hold the new values.
            PlayerSession.playbackItem = item

            val json = Gson().toJson(this.movie)
            // Subtitle such as "2020 · ★7.5", skipping missing parts.
            val subtitle = listOfNotNull(
                this.movie.year,
                this.movie.rating?.let { "\u2605$it" }
            ).joinToString(" \u00b7 ")
            PlayerSession.playContext = PlayContext(
                StreamKind.MOVIE,
                this.movie.id,
                this.movie.name,
                this.movie.poster,
                json,
                startPositionMs = resumePosition,
                subtitle = subtitle,
                isAdult = censored
            )
            // Loading is cleared before onLoaded runs, so the callback already sees it as false.
            setStateFlag(this.loading, false)
            this.onLoaded()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            setStateFlag(loading, false)
            errorMessage.value = e.message
        }
    }
}
