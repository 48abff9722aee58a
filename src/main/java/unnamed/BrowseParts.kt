// The parts BrowseScreen (UiHelpers.kt) builds: the effect and callback classes it passes on,
// the category click handler, the widgets BrowseWidgets/ChipContent/EpisodeRowContent/PosterCardContent, the restart blocks, and the screen's memory (MediaCache, SeriesReturnPoint).
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "ClassName")

package unnamed

import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Episode
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Season
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import android.widget.ProgressBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The browse screens' memory for the session: the lists shown last, the lists per category, the last category of each kind. */
object MediaCache {
    /**
     * These are plain vars in a process-wide object, so their values outlast any one screen and
     * have no locking around them.
     */
    var movies: List<Movie> = emptyList()
    var series: List<Series> = emptyList()
    val movieCache = HashMap<String, List<Movie>>()
    val seriesCache = HashMap<String, List<Series>>()
    /**
     * Each stays null until openCategory records a category of its kind, and each call writes just
     * one of the two, chosen by isMovie.
     */
    var lastMovieCategory: String? = null
    var lastSeriesCategory: String? = null
}

/**
 * The series and season an episode was opened from, so that coming back from the player reopens them; and
 * kotlinx's withContext(context, block) called with its continuation, which the live loader names here too.
 */
object SeriesReturnPoint {
    /**
     * SeriesReopenTask returns without doing anything while this is null, and otherwise reopens
     * this series at seasonIndex.
     */
    var series: Series? = null
    var seasonIndex = 0

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runOn(context: kotlin.coroutines.CoroutineContext, block: Any, completion: kotlin.coroutines.Continuation<*>): Any? {
        // kotlinx's withContext is wrapped in a suspend lambda so that it can be reached through
        // its JVM calling form.
        val withContext: suspend (kotlin.coroutines.CoroutineContext, suspend kotlinx.coroutines.CoroutineScope.() -> Any?) -> Any? =
            { c, b -> kotlinx.coroutines.withContext(c, b) }
        // Casting to a three-argument function exposes the hidden continuation parameter. The call
        // returns the block's result if it finishes without suspending, or COROUTINE_SUSPENDED, in
        // which case completion is resumed later with the result. block must be a suspend function
        // with a CoroutineScope receiver.
        return (withContext as (Any?, Any?, Any?) -> Any?).invoke(context, block, completion)
    }
}

/**
 * This holds the one category id that CategoryClickHandler exempts from the PIN.
 */
object CategoryIds {
    /** The portal's "all" category, never locked. */
    @JvmStatic fun all() = "*"
}

/** The categories of the browse screen's kind: VOD categories for movies, series categories otherwise. */
suspend fun loadCategoryList(isMovie: Boolean, repository: TvDataSource): List<Category> =
    if (isMovie) repository.fetchMovieCategories() else repository.fetchSeriesCategories()

/** A movie category's titles. */
class MovieCategoryFetch(private val dataSource: TvDataSource, private val categoryId: String, completion: Any?) : SuspendTask() {
    // The fetch runs in the caller's context with no switch to Dispatchers.IO here, unlike
    // SeasonClickHandler and SearchTask, and any exception from it passes to the caller.
    override suspend fun run(scope: CoroutineScope): Any? = dataSource.fetchMovies(categoryId)
}

/** A series category's series. */
class SeriesCategoryFetch(private val dataSource: TvDataSource, private val categoryId: String, completion: Any?) : SuspendTask() {
    /**
     * This has the same shape as MovieCategoryFetch: the fetch runs in the caller's context and
     * its failures propagate.
     */
    override suspend fun run(scope: CoroutineScope): Any? = dataSource.fetchSeries(categoryId)
}

/** An episode's playback item, for EpisodePlaybackLoader. */
class EpisodePlaybackFetch(private val repository: TvDataSource, private val series: Series, private val episode: Episode, completion: Any?) : SuspendTask() {
    /**
     * The data source's playback item is returned as it is, and any exception from the fetch
     * reaches whoever runs this task.
     */
    override suspend fun run(scope: CoroutineScope): Any? = repository.fetchEpisodePlayback(series, episode)
}

/** Shows [category]'s items: selects it, records it as the kind's last category, empties the query and loads the items. */
private fun openCategory(scope: CoroutineScope, isMovie: Boolean, category: Category, selected: MutableStateRef<String?>, query: MutableStateRef<String>,
                         movies: MutableStateRef<List<Movie>>, loading: MutableStateRef<Boolean>, series: MutableStateRef<List<Series>>,
                         results: MutableStateRef<List<*>>, dataSource: TvDataSource) {
    // The selection is written before the load starts, so the chip counts as selected while its
    // items are still loading.
    selected.value = category.id
    if (isMovie) MediaCache.lastMovieCategory = category.id else MediaCache.lastSeriesCategory = category.id
    // Clearing the query means a switch of category drops any search text.
    query.value = ""
    // The load runs in a new coroutine of scope, so this returns at once. Each click starts its
    // own load, and nothing here cancels an earlier one.
    scope.launch { loadCategoryItems(isMovie, movies, loading, series, results, dataSource, category.id) }
}

/** A category chip's click: a censored category (not "all") asks for the PIN first; any other opens. */
class CategoryClickHandler(
    private val scope: CoroutineScope, private val focusedState: MutableStateRef<Any?>, private val lockedState: MutableStateRef<Category?>,
    private val selectedState: MutableStateRef<String?>, private val queryState: MutableStateRef<String>, private val movieState: MutableStateRef<List<Movie>>,
    private val loadingState: MutableStateRef<Boolean>, private val seriesState: MutableStateRef<List<Series>>, private val resultsState: MutableStateRef<List<*>>,
    private val dataSource: TvDataSource, private val category: Category, private val isMovie: Boolean,
) : ClickCallback {
    override fun invoke(): Any? {
        // focusedState takes the id before the lock check, so even a locked category is recorded
        // as focused.
        focusedState.value = category.id
        // The "all" id is exempt even when it is flagged censored. A non-null lockedState holds
        // the category that awaits its PIN, and that category opens only through
        // CategoryUnlockHandler.
        if (category.censored && category.id != CategoryIds.all()) lockedState.value = category
        else openCategory(scope, isMovie, category, selectedState, queryState, movieState, loadingState, seriesState, resultsState, dataSource)
        return Unit
    }
}

/** The PIN dialog's unlock: closes it and opens the locked category. */
class CategoryUnlockHandler(
    private val scope: CoroutineScope, private val selectedState: MutableStateRef<String?>, private val queryState: MutableStateRef<String>,
    private val movieState: MutableStateRef<List<Movie>>, private val loadingState: MutableStateRef<Boolean>, private val seriesState: MutableStateRef<List<Series>>,
    private val resultsState: MutableStateRef<List<*>>, private val focusedState: MutableStateRef<Any?>, private val lockedState: MutableStateRef<Category?>,
    private val dataSource: TvDataSource, private val category: Category, private val isMovie: Boolean,
) : ClickCallback {
    override fun invoke(): Any? {
        // lockedState is cleared first, then focus is put back on this category, and then it opens
        // exactly as an unlocked click would.
        lockedState.value = null
        focusedState.value = category.id
        openCategory(scope, isMovie, category, selectedState, queryState, movieState, loadingState, seriesState, resultsState, dataSource)
        return Unit
    }
}

/** The sidebar's items: one chip (CategoryListContent) per category. */
class CategorySidebarItems(
    private val categoryState: MutableStateRef<List<Category>>, private val isMovie: Boolean, private val scope: CoroutineScope, private val dataSource: TvDataSource,
    private val selectedState: MutableStateRef<String?>, private val focusedState: MutableStateRef<Any?>, private val lockedState: MutableStateRef<Category?>,
    private val queryState: MutableStateRef<String>, private val movieState: MutableStateRef<List<Movie>>, private val loadingState: MutableStateRef<Boolean>,
    private val seriesState: MutableStateRef<List<Series>>, private val resultsState: MutableStateRef<List<*>>,
) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // The list is read once per invocation, so the item count and the row content see the same
        // snapshot.
        val categories = categoryState.value
        val row = CategoryListContent(categories, isMovie, scope, dataSource, selectedState, focusedState, lockedState, queryState, movieState, loadingState,
            seriesState, resultsState)
        (p1 as LazyListIntervalContent).items(categories.size, null, null, object : ActionBody {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = row.invoke(p1, p2, p3, p4)
        })
        return Unit
    }
}

/** The poster grid's items: search results, movies or series; a click opens the movie or the series panel, a long click toggles the favorite. */
class PosterGridItems(
    private val results: List<*>, private val isMovie: Boolean, private val selectedState: MutableStateRef<String?>, private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager, private val scope: CoroutineScope, private val dataSource: TvDataSource, private val onOpenPlayer: ClickCallback,
    private val openingState: MutableStateRef<Boolean>, private val seasonsState: MutableStateRef<List<Season>>, private val seasonIndexState: MutableStateRef<Int>,
    private val episodesState: MutableStateRef<List<Episode>>, private val selectedSeriesState: MutableStateRef<Series?>, private val alertState: MutableStateRef<String?>,
    private val streamListState: MutableStateRef<List<Category>>, private val movieState: MutableStateRef<List<Movie>>, private val favoriteIdsState: MutableStateRef<Set<*>>,
    private val loadingState: MutableStateRef<Boolean>, private val seriesState: MutableStateRef<List<Series>>, private val resultsState: MutableStateRef<List<*>>,
) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // The sentinel id "__search__" selects the search results given at construction. Any other
        // selection shows the movie or series state, depending on isMovie.
        val items: List<Any?> = if (selectedState.value == "__search__") results else if (isMovie) movieState.value else seriesState.value
        (p1 as LazyListIntervalContent).items(items.size, null, null, object : ActionBody {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                // p2 is the item's position within items, and p3 is the composer.
                val item = items[(p2 as Number).toInt()]
                val composer = p3 as Composer
                if (item is Movie) {
                    // A Movie flagged isSeries is rebuilt as a Series from its id, name, poster,
                    // category and plot, so it opens the series panel and toggles as a series
                    // favorite. streamCmd and added stay null.
                    val series = if (item.isSeries) Series(item.id, item.name, item.poster, item.categoryId, item.plot) else null
                    PosterCard(item.name, item.poster ?: "", object : ClickCallback {
                        // A click branches on that same series value: a series opens its panel at
                        // season 0, and anything else goes to onMovieSelected.
                        override fun invoke(): Any? = if (series != null) openSeries(series) else
                            onMovieSelected(scope, focusManager, onOpenPlayer, openingState, streamListState, alertState, dataSource, keyboard, item)
                    }, item.id in favoriteIdsState.value, object : ClickCallback {
                        // The long click launches a coroutine that toggles, then reloads the
                        // favorite ids, and then reloads the items only when the favorites view
                        // "__fav__" is showing. That order matters, because reloading before the
                        // toggle would read the old set.
                        override fun invoke(): Any? = scope.launch {
                            if (series != null) FavoriteRepository.toggleSeriesFavorite(series) else FavoriteRepository.toggleMovieFavorite(item)
                            loadFavorites(isMovie, favoriteIdsState)
                            if (selectedState.value == "__fav__") loadCategoryItems(isMovie, movieState, loadingState, seriesState, resultsState, dataSource, "__fav__")
                        }
                    }, composer, 0, 0)
                } else {
                    // Anything that is not a Movie is cast to Series, and another type would throw
                    // ClassCastException.
                    val series = item as Series
                    PosterCard(series.name, series.poster ?: "", object : ClickCallback {
                        override fun invoke(): Any? = openSeries(series)
                    }, series.id in favoriteIdsState.value, object : ClickCallback {
                        override fun invoke(): Any? = scope.launch {
                            seriesFavoriteSync(series, isMovie, favoriteIdsState, selectedState, movieState, loadingState, seriesState, resultsState, dataSource)
                        }
                    }, composer, 0, 0)
                }
                return Unit
            }
        })
        return Unit
    }

    /**
     * Series opened from the grid always start at season 0. SeriesReopenTask instead passes
     * SeriesReturnPoint.seasonIndex.
     */
    private fun openSeries(series: Series) = onSeriesSelected(keyboard, focusManager, scope, openingState, dataSource, seasonsState, seasonIndexState,
        episodesState, selectedSeriesState, alertState, series, 0)
}

/** Opening a series: its seasons, the episodes of the season at [seasonIndex], then the panel; a failure goes to the alert. */
class SeriesOpenTask(
    private val seasonIndex: Int, private val series: Series, private val dataSource: TvDataSource, private val seasonsState: MutableStateRef<*>,
    private val seasonIndexState: MutableStateRef<*>, private val episodesState: MutableStateRef<*>, private val selectedSeriesState: MutableStateRef<*>,
    private val openingState: MutableStateRef<Boolean>, private val alertState: MutableStateRef<*>, completion: Any?,
) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        try {
            // Seasons are fetched on Dispatchers.IO. Any Exception from either fetch skips every
            // state write below and sets the alert instead.
            val seasons = withContext(Dispatchers.IO) { dataSource.fetchSeasons(series) }
            // An out-of-range index falls back to 0: for example, index 3 with two seasons opens
            // the first season. With no seasons the index is 0 and no episodes are fetched.
            val index = if (seasonIndex in seasons.indices) seasonIndex else 0
            val episodes = if (seasons.isEmpty()) emptyList() else withContext(Dispatchers.IO) { SeasonSelectionJob(dataSource, series, seasons, index).run() }
            (seasonsState as MutableStateRef<Any?>).value = seasons
            (seasonIndexState as MutableStateRef<Any?>).value = index
            (episodesState as MutableStateRef<Any?>).value = episodes
            (selectedSeriesState as MutableStateRef<Any?>).value = series
        } catch (e: Exception) {
            (alertState as MutableStateRef<Any?>).value = e.message
        }
        // This line is reached both on success and after any Exception, so the opening flag is
        // cleared in either case.
        setStateFlag(openingState, false)
        return Unit
    }
}

/** A season chip's click: that season's episodes. */
class SeasonClickHandler(
    private val scope: CoroutineScope, private val selectedSeriesState: MutableStateRef<Series?>, private val seasonsState: MutableStateRef<List<Season>>,
    private val seasonIndexState: MutableStateRef<Int>, private val loadingState: MutableStateRef<Boolean>, private val episodesState: MutableStateRef<List<Episode>>,
    private val dataSource: TvDataSource,
) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // Without a selected series the click does nothing and returns Unit rather than a Job.
        val series = selectedSeriesState.value ?: return Unit
        val index = (p1 as Number).toInt()
        // The seasons list is captured now, so the job fetches from the list shown at the time of
        // the click.
        val seasons = seasonsState.value
        // The index is written before the fetch, so the chip moves at once while loading is shown.
        seasonIndexState.value = index
        loadingState.value = true
        // Each click launches its own job and nothing cancels an earlier one, so with overlapping
        // clicks, whichever job finishes last decides episodesState.
        return scope.launch {
            episodesState.value = try {
                withContext(Dispatchers.IO) { SeasonSelectionJob(dataSource, series, seasons, index).run() }
            } catch (e: Exception) {
                // Cancellation is rethrown, which leaves episodesState and loadingState untouched.
                // Any other failure shows an empty list.
                if (e is CancellationException) throw e
                emptyList()
            }
            loadingState.value = false
        }
    }
}

/** An episode's click: the same preamble as a movie's, then EpisodePlaybackLoader, which fills the player input and opens the player. */
class EpisodeClickHandler(
    private val series: Series, private val keyboard: SoftwareKeyboardController?, private val focusManager: FocusManager, private val scope: CoroutineScope,
    private val openingState: MutableStateRef<Boolean>, private val onOpenPlayer: ClickCallback, private val dataSource: TvDataSource,
    private val streamListState: MutableStateRef<List<Category>>, private val seasonIndexState: MutableStateRef<Int>, private val alertState: MutableStateRef<String?>,
) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // The keyboard is hidden and the focus manager is called before the loader starts.
        if (keyboard != null) (keyboard as DelegatingSoftwareKeyboardController).hide()
        (focusManager as androidx.compose.ui.focus.b).a(8, true, true)
        // openingState is set here, and the same state is passed on to EpisodePlaybackLoader.
        setStateFlag(openingState, true)
        // p1 must be an Episode, because the cast throws otherwise.
        return Dispatch.L(scope, null, null, EpisodePlaybackLoader(series, p1 as Episode, onOpenPlayer, dataSource, streamListState as MutableStateRef<Any?>, seasonIndexState as MutableStateRef<Any?>,
            openingState as MutableStateRef<Any?>, alertState as MutableStateRef<Any?>, null), 3)
    }
}

/** Coming back from the player: reopens the series and season an episode was played from. */
class SeriesReopenTask(
    private val keyboard: SoftwareKeyboardController?, private val focusManager: FocusManager, private val scope: CoroutineScope, private val openingState: MutableStateRef<Boolean>,
    private val dataSource: TvDataSource, private val seasonsState: MutableStateRef<*>, private val seasonIndexState: MutableStateRef<*>,
    private val episodesState: MutableStateRef<*>, private val selectedSeriesState: MutableStateRef<*>, private val alertState: MutableStateRef<*>, completion: Any?,
) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        // Nothing is reopened unless a series has been recorded in SeriesReturnPoint.
        val series = SeriesReturnPoint.series ?: return Unit
        // The task's stored scope is passed on, not the scope parameter of run.
        onSeriesSelected(keyboard, focusManager, this.scope, openingState, dataSource, seasonsState, seasonIndexState, episodesState, selectedSeriesState,
            alertState, series, SeriesReturnPoint.seasonIndex)
        return Unit
    }
}

/** Keyed on the selected category; what it did did not survive, the last category is recorded where its kind is known. */
class SelectedCategoryEffect(private val selectedCategoryState: MutableStateRef<String?>, completion: Any?) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope): Any? = Unit
}

/** On choosing Search: the focus and the keyboard go to the search field. */
class SearchFocusEffect(
    private val keyboard: SoftwareKeyboardController?, private val selectedCategoryState: MutableStateRef<String?>, private val searchFocusRequester: FocusHandle,
    private val searchResultsState: MutableStateRef<List<*>>, completion: Any?,
) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        // Returns at once unless "__search__" is the selection.
        if (selectedCategoryState.value != "__search__") return Unit
        // After the chip that was clicked has taken the focus back.
        delay(100)
        // The requester must already be attached to the search field. The keyboard is asked to
        // show after focus is requested.
        searchFocusRequester.requestFocus()
        (keyboard as DelegatingSoftwareKeyboardController?)?.show()
        return Unit
    }
}

/** The search: while Search is selected, each query's results (none for a blank query). */
class SearchTask(
    private val selectedCategoryState: MutableStateRef<String?>, private val queryState: MutableStateRef<String>, private val resultsState: MutableStateRef<List<*>>,
    private val loadingState: MutableStateRef<Boolean>, private val dataSource: TvDataSource, completion: Any?,
) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        if (selectedCategoryState.value != "__search__") return Unit
        // Trimming makes a query of only spaces count as empty: for example, "  " clears the
        // results without a fetch and leaves loadingState as it was.
        val query = queryState.value.trim()
        if (query.isEmpty()) {
            resultsState.value = emptyList<Movie>()
            return Unit
        }
        // The loading flag is raised only when a fetch will actually happen.
        loadingState.value = true
        resultsState.value = try {
            withContext(Dispatchers.IO) { dataSource.searchContent(query) }
        } catch (e: Exception) {
            // Cancellation is rethrown, which leaves loadingState true. Any other failure shows no
            // results.
            if (e is CancellationException) throw e
            emptyList<Movie>()
        }
        loadingState.value = false
        return Unit
    }
}

/** When the episode list changes, the first episode takes the focus. */
class EpisodeFocusEffect(private val episodes: List<Episode>, private val focusRequester: FocusHandle, completion: Any?) : SuspendTask() {
    /**
     * requestFocus's result is returned when there are episodes. An empty list returns Unit and
     * leaves the focus where it is.
     */
    override suspend fun run(scope: CoroutineScope): Any? = if (episodes.isNotEmpty()) focusRequester.requestFocus() else Unit
}

/** The season row's items: one chip per season, the selected one marked. */
class SeasonRowItems(private val selected: Int, private val onSeason: IndexCallback, private val seasons: List<Season>) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListIntervalContent).items(seasons.size, null, null, object : ActionBody {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                val index = (p2 as Number).toInt()
                val season = seasons[index]
                // A blank name falls back to "Season " plus the number: for example, number 2 with
                // the name " " gives "Season 2".
                val label = if (season.name.isBlank()) "Season " + season.number else season.name
                // index == selected marks at most one chip, and a selected value outside 0 until
                // seasons.size marks none.
                SeasonChip(label, index == selected, object : ClickCallback { override fun invoke(): Any? = onSeason(index) }, p3 as Composer, 0)
                return Unit
            }
        })
        return Unit
    }
}

/** The episode list's items; the first carries the focus requester. */
class EpisodeListItems(private val episodes: List<Episode>, private val focusRequester: FocusHandle, private val onEpisode: IndexCallback, private val tag: Int) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListIntervalContent).items(episodes.size, null, null, object : ActionBody {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                val index = (p2 as Number).toInt()
                val episode = episodes[index]
                // Only the row at index 0 receives focusRequester, so a focus request lands on the
                // first episode. The click hands onEpisode the Episode itself, which is the type
                // EpisodeClickHandler casts to.
                EpisodeItem(episode, if (index == 0) focusRequester else null, object : ClickCallback { override fun invoke(): Any? = onEpisode(episode) },
                    p3 as Composer, 0)
                return Unit
            }
        })
        return Unit
    }
}

/** Sets the state to null: closes the series panel (10), the alert (11), the PIN dialog (12). */
class ClearStateAction(private val state: MutableStateRef<*>, private val tag: Int) : ClickCallback {
    override fun invoke(): Any? {
        (state as MutableStateRef<Any?>).value = null
        return Unit
    }
}

/** The search field's value change. */
class QueryChangeHandler(private val state: MutableStateRef<String>, private val tag: Int) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // p1 must be a String. The raw text is stored as typed, and trimming happens later in
        // SearchTask.
        state.value = p1 as String
        return Unit
    }
}

/** The search field's focus change: the keyboard shows when it takes the focus. */
class SearchFocusChangeHandler(private val tag: Int, private val keyboard: SoftwareKeyboardController?) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        // Losing focus does not hide the keyboard. Only gaining focus shows it, and a null
        // controller does nothing.
        if ((p1 as FocusState).isFocused) (keyboard as DelegatingSoftwareKeyboardController?)?.show()
        return Unit
    }
}

/** The poster card's long click when none is given: nothing. */
class NoLongClick(private val tag: Int) : ClickCallback {
    override fun invoke(): Any? = Unit
}

/** Content of the chips: a category's name with a lock when it is locked (tag 1), or a season's label. */
class ChipContent private constructor(private val text: String, private val flag: Boolean, private val chip: Boolean) : SlotFunction {
    /**
     * The two constructors differ in argument types. (Int, String, Boolean) builds a category chip
     * whose flag means locked, and (String, Boolean) builds a season label whose flag means
     * selected.
     */
    constructor(tag: Int, label: String, locked: Boolean) : this(label, locked, true)
    constructor(text: String, selected: Boolean) : this(text, selected, false)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        Layouts.row(androidx.compose.foundation.layout.a.g(ModifierCompanion, 12f, 8f), 6f, true, composer) {
            // Category chips keep the default font weight, while season labels are semi-bold.
            TextComponents.Text(text, null, BrowseColors.text, TextUnits.sp(14), null, if (chip) null else FontWeights.semiBold, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, it, 0, 0, 0)
            // The second text appears only for a category chip whose flag is set. A season label's
            // selected flag never draws it.
            if (chip && flag) TextComponents.Text("\uD83D\uDD12", null, BrowseColors.secondaryText, TextUnits.sp(12), null, null, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, it, 0, 0, 0)
        }
        return Unit
    }
}

/** Content of an episode row: its number and title. */
class EpisodeRowContent(private val tag: Int, private val episode: Episode) : SlotFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The label is the episode number, a dot and the title: for example, episode 3 titled
        // "Pilot" gives "3. Pilot". The season is not shown.
        TextComponents.Text("${episode.episode}. ${episode.title}", androidx.compose.foundation.layout.a.g(ModifierCompanion, 14f, 10f), BrowseColors.text, TextUnits.sp(15), null, null, Fonts.BODY, 0L, null, null, 0L,
            2, false, 1, 0, null, null, p2 as Composer, 0, 0, 0)
        return Unit
    }
}

/** Content of a poster card: the placeholder with the title's initial, and a star when the title is a favorite. */
class PosterCardContent(private val posterUrl: String, private val shape: Shape, private val title: String, private val favorite: Boolean) : SlotFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        PosterPlaceholder(title, shape, composer, 0)
        // The replace group wraps the optional mark, so composition keeps the same group structure
        // whether favorite is true or false.
        composer.startReplaceGroup(-2051853017)
        if (favorite) TextComponents.Text("\u2605", null, BrowseColors.white, TextUnits.sp(16), null, null, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 0, 0)
        composer.end(false)
        return Unit
    }
}

/** The browse screen's colours. */
object BrowseColors {
    @JvmField val white = 0xFFFFFFFFL
    @JvmField val background = Palette.background
    @JvmField val sidePanel = 0xFF151A24L
    @JvmField val chip = 0xFF1F2633L
    @JvmField val card = Palette.cardColor
    @JvmField val placeholder = 0xFF6B7385L
    @JvmField val text = Palette.textPrimary
    @JvmField val secondaryText = Palette.textSecondary
}

/** The browse screen's widgets: the alert, the spinner, a message, the PIN dialog, the focus border and the card scale. */
object BrowseWidgets {
    /** The chips and cards draw their focus border themselves (ClickableNode), so the modifier stays as it is. */
    @JvmStatic fun focusBorder(modifier: Modifier, interactionSource: MutableInteractionSource, shape: Shape, composer: Composer, changed: Int): Modifier = modifier

    /** The Surface's default scale. */
    @JvmStatic fun cardScale(): Any? = null

    @JvmStatic fun spinner(modifier: Modifier?, composer: Composer, changed: Int) {
        // The first lambda creates a platform ProgressBar inside a UiNode from the current
        // context. The second applies the modifier, or the empty modifier when it is null.
        composer.emitNode({ UiNode(ProgressBar(ComposeView.currentContext)) }, { it.setModifier(modifier ?: ModifierCompanion) }, null)
    }

    @JvmStatic fun message(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
        Layouts.box(modifier ?: androidx.compose.foundation.layout.c.c, true, composer) {
            TextComponents.Text(text, null, BrowseColors.secondaryText, TextUnits.sp(16), null, null, Fonts.BODY, 0L, null, null, 0L, 2, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
        }
    }

    /** The alert: the message and OK, which dismisses it; nothing while there is no message. */
    @JvmStatic fun alert(alert: String?, onDismiss: ClickCallback, composer: Composer, changed: Int) {
        // The replace group is opened and closed whether or not a dialog shows, which keeps the
        // group structure stable.
        composer.startReplaceGroup(-1916371450)
        if (alert != null) {
            Dialogs.dialog(onDismiss, true, { c, _ ->
                dialogColumn(c as Composer) { col ->
                    TextComponents.Text(alert, null, BrowseColors.text, TextUnits.sp(16), null, null, Fonts.BODY, 0L, null, null, 0L, 2, false, 0, 0, null, null, col, 0, 0, 1 shl 13)
                    // OK calls the same onDismiss that dismissing the dialog does.
                    textButton("OK", onDismiss, col)
                }
            }, composer)
        }
        composer.end(false)
    }

    /** The PIN dialog: Unlock calls [onUnlock] when the entered PIN is the account's, and otherwise says it is wrong. */
    @JvmStatic fun pinDialog(pin: String?, onUnlock: ClickCallback, onDismiss: ClickCallback, composer: Composer, changed: Int) {
        composer.startReplaceGroup(-1916362027)
        // The two remembered slots are read in a fixed order, entered text first and the refusal
        // flag second. Reordering them would swap the stored values on recomposition.
        var entered = composer.rememberedValue()
        if (entered === ComposerSentinels.EMPTY) {
            entered = mutableStateOf("")
            composer.updateRememberedValue(entered)
        }
        var wrong = composer.rememberedValue()
        if (wrong === ComposerSentinels.EMPTY) {
            wrong = mutableStateOf(false)
            composer.updateRememberedValue(wrong)
        }
        val input = entered as MutableStateRef<String>
        val refused = wrong as MutableStateRef<Boolean>
        Dialogs.dialog(onDismiss, true, { c, _ ->
            dialogColumn(c as Composer) { col ->
                TextComponents.Text("Enter PIN", null, BrowseColors.text, TextUnits.sp(20), null, FontWeights.bold, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, col, 0, 0, 0)
                OutlinedTextFieldKt.OutlinedTextField(input.value, object : IndexCallback {
                    // Typing clears the refusal, so the wrong-PIN line disappears as soon as the
                    // entry is edited.
                    override fun invoke(p1: Any?): Any? { input.value = p1 as String; refused.value = false; return Unit }
                }, androidx.compose.foundation.layout.c.k(ModifierCompanion, 200f), true, false, null, null, null, null, null, null, null, null, refused.value, null, null,
                    null, true, 1, 1, null, null, null, col, 0, 0, 0)
                // The group surrounds the optional wrong-PIN text, so the structure stays the same
                // whether it shows or not.
                col.startReplaceGroup(-1916340071)
                if (refused.value) TextComponents.Text("Wrong PIN", null, BrowseColors.secondaryText, TextUnits.sp(14), null, null, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, col, 0, 0, 0)
                col.end(false)
                textButton("Unlock", object : ClickCallback {
                    override fun invoke(): Any? {
                        // The entered text is compared exactly with pin, so a null pin never
                        // equals any entry. A wrong entry sets the flag and empties the field.
                        if (input.value == pin) onUnlock() else { refused.value = true; input.value = "" }
                        return Unit
                    }
                }, col)
            }
        }, composer)
        composer.end(false)
    }

    private fun dialogColumn(composer: Composer, content: (Composer) -> Unit): Any? {
        Layouts.column(androidx.compose.foundation.layout.a.f(androidx.compose.foundation.BackgroundKt.background(ModifierCompanion, BrowseColors.card, RoundedShapes.rounded(12)), 24f), 12f, true, composer, content)
        return Unit
    }

    private fun textButton(label: String, onClick: ClickCallback, composer: Composer) {
        Buttons.button(onClick, ModifierCompanion, { _, c, _ ->
            TextComponents.Text(label, null, BrowseColors.text, TextUnits.sp(16), null, FontWeights.semiBold, Fonts.BODY, 0L, null, null, 0L, 2, false, 1, 0, null, null, c as Composer, 0, 0, 0)
        }, composer)
    }
}

// ---- restart blocks: each redraws its composable with the same arguments ----
class ChipButtonRestart(private val label: String, private val selected: Boolean, private val isPrimary: Boolean, private val requestInitialFocus: Boolean,
          private val onClick: ClickCallback, private val changed: Int) : ComposableFunction {
    /**
     * Or-ing in 1 sets bit 0, the force bit, so the restarted call runs its body instead of
     * skipping it. updateChangedFlags then adjusts the rest of the mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        ChipButton(label, selected, isPrimary, requestInitialFocus, onClick, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1))
}

/** Tag 5: EpisodeItem(episode, focusRequester, onClick); tag 4: BrowseScreen(kind, onOpenPlayer, onResult). */
class BrowseRestart(private val first: Any?, private val second: Any?, private val third: Any?, private val changed: Int, private val tag: Int) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flags = ComposerUtils.updateChangedFlags(changed or 1)
        // One class serves two composables, chosen by tag: 5 rebuilds EpisodeItem and any other
        // tag rebuilds BrowseScreen. The casts assume first, second and third were stored in that
        // composable's argument order.
        return if (tag == 5) EpisodeItem(first as Episode, second as FocusHandle?, third as ClickCallback, p1 as Composer, flags)
        else BrowseScreen(first as StreamKind, second as ClickCallback, third as IndexCallback?, p1 as Composer, flags)
    }
}

class PosterCardRestart(private val title: String, private val posterUrl: String, private val onClick: ClickCallback, private val selected: Boolean,
          private val onLongClick: ClickCallback?, private val changed: Int, private val defaults: Int) : ComposableFunction {
    /**
     * defaults is passed through unchanged, so parameters omitted on the first call are defaulted
     * again on every restart.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        PosterCard(title, posterUrl, onClick, selected, onLongClick, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1), defaults)
}

class PosterPlaceholderRestart(private val text: String, private val shape: Shape, private val changed: Int, private val tag: Int) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? = PosterPlaceholder(text, shape, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1))
}

class SeasonChipRestart(private val text: String, private val selected: Boolean, private val onClick: ClickCallback, private val changed: Int, private val tag: Int) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? = SeasonChip(text, selected, onClick, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1))
}

class SeriesDetailsRestart(private val series: Series, private val seasons: List<Season>, private val index: Int, private val episodes: List<Episode>, private val loading: Boolean,
          private val onSeason: IndexCallback, private val onEpisode: IndexCallback, private val changed: Int) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        SeriesDetails(series, seasons, index, episodes, loading, onSeason, onEpisode, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1))
}
