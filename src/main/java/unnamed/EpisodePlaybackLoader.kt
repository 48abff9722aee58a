/*
 * Loads playback for one series episode in two suspending steps: a fetch run on the IO dispatcher,
 * then a lookup of the saved resume position. The fetched item and content id are saved in fields
 * between the steps, so a resume at label 2 can use them. A failure other than cancellation sets
 * loadingState to false and puts the exception message in errorState instead of calling onReady.
 * Cancellation is rethrown.
 */
package unnamed

import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Episode
import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the playback item, reads the resume position, fills PlayerSession and SeriesReturnPoint, then
 * calls onReady.
 */
class EpisodePlaybackLoader(
    @JvmField val series: Series,
    @JvmField val episode: Episode,
    @JvmField val onReady: () -> Any?,
    @JvmField val repository: TvDataSource,
    @JvmField val categoriesState: MutableStateRef<Any?>,
    @JvmField val seasonIndexState: MutableStateRef<Any?>,
    @JvmField val loadingState: MutableStateRef<Any?>,
    @JvmField val errorState: MutableStateRef<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), dw {
    /**
     * Holds the fetched item across the suspension of the resume-position lookup. It is null if
     * the fetch returned null.
     */
    @JvmField
    var playbackItem: PlaybackItem? = null

    @JvmField
    var contentId: String? = null

    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        EpisodePlaybackLoader(
            series,
            episode,
            onReady,
            repository,
            categoriesState,
            seasonIndexState,
            loadingState,
            errorState,
            completion,
        )

    override fun k(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as EpisodePlaybackLoader).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // The label is read once. Branches 1 and 2 check the resumed result inside the try, so a
        // failed step is reported through errorState rather than thrown.
        val state = label
        val episode = this.episode
        val series = this.series
        when (state) {
            0 -> CoreUtils.throwOnFailure(result)
            1, 2 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val item: PlaybackItem?
            val id: String
            val position: Any?
            if (state == 2) {
                id = contentId!!
                item = playbackItem
                CoreUtils.throwOnFailure(result)
                position = result
            } else {
                val fetched: Any?
                if (state == 1) {
                    CoreUtils.throwOnFailure(result)
                    fetched = result
                } else {
                    val fetch = EpisodePlaybackFetch(repository, series, episode, null)
                    label = 1
                    fetched = SuspendCalls.withContext(Dispatchers.IO, fetch, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                // After the fetch, the content id is built from the series id, season and episode.
                // For example, 42, 2 and 5 give 42_2_5, which is the key for the resume lookup and
                // the id in the PlayContext.
                item = fetched as PlaybackItem?
                id = "${series.id}_${episode.season}_${episode.episode}"
                playbackItem = item
                contentId = id
                // Label 2 is set before the lookup, so a resume reads contentId and playbackItem
                // back instead of fetching again.
                label = 2
                position = (suspend { FavoriteRepository.loadResumePosition(StreamKind.SERIES, id) }).startCoroutineUninterceptedOrReturn(this)
                if (position === suspended) {
                    return suspended
                }
            }
            // The lookup result must be a Number. Anything else throws a ClassCastException, which
            // the catch turns into an error message.
            val resumePosition = (position as Number).toLong()
            // Content counts as censored only when a category with the series' categoryId exists
            // and is marked censored; no match means isAdult is false.
            val category =
                (categoriesState.value as List<*>)
                    .firstOrNull { (it as Category).id == series.categoryId } as Category?
            val censored = category != null && category.censored
            PlayerSession.playbackItem = item
            val title = "${series.name} S${episode.season}E${episode.episode}"
            // The series is serialized with Gson and passed into the PlayContext along with the
            // resume position.
            val json = Gson().toJson(series)
            PlayerSession.playContext =
                PlayContext(
                    StreamKind.SERIES,
                    id,
                    title,
                    series.poster,
                    json,
                    startPositionMs = resumePosition,
                    isAdult = censored,
                )
            SeriesReturnPoint.series = series
            // seasonIndexState must hold a Number, and its current value becomes the return
            // point's season index.
            SeriesReturnPoint.seasonIndex = (seasonIndexState.value as Number).toInt()
            loadingState.value = false
            onReady()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            loadingState.value = false
            errorState.value = exception.message
        }
        return Unit
    }
}
