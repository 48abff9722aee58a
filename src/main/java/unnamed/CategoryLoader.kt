/*
 * Loads the movie or series category list, builds the list shown to the user and picks a category
 * whose items are then loaded. Results go into the MutableStateRef holders passed in: `categories`
 * gets the full list, `displayCategories` the shown list, and `selectedCategoryId` the chosen id.
 * Favorites are loaded first, then the category list is fetched on Dispatchers.IO. Any failure
 * other than cancellation puts its message in `errorMessage` and clears `loading`.
 */
package unnamed

import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal class CategoryLoader(
    private val favoriteIds: MutableStateRef<Set<*>>,
    private val isMovie: Boolean,
    private val repository: TvDataSource,
    private val filter: IndexCallback?,
    private val kind: StreamKind,
    private val loading: MutableStateRef<Boolean>,
    private val errorMessage: MutableStateRef<String?>,
    private val categories: MutableStateRef<List<Category>>,
    private val displayCategories: MutableStateRef<List<Category>>,
    private val selectedCategoryId: MutableStateRef<String?>,
    private val movieState: MutableStateRef<List<Movie>>,
    private val itemsLoading: MutableStateRef<Boolean>,
    private val seriesState: MutableStateRef<List<Series>>,
    private val searchResults: MutableStateRef<List<*>>,
) {
    suspend fun load() {
        try {
            loadFavorites(isMovie, favoriteIds)
            val all = withContext(Dispatchers.IO) { loadCategoryList(isMovie, repository) }
            categories.value = all
            // `categories` keeps the unfiltered list; only the displayed and selectable entries
            // pass through `filter`, whose result is cast to Boolean.
            val filtered = if (filter != null) all.filter { filter(it) as Boolean } else all
            // The three fixed entries always come before the filtered categories; 10 is only an
            // initial capacity.
            val display = buildList(10) {
                add(Category("__search__", "\ud83d\udd0d Search", kind))
                add(Category("__recent__", "Recent", kind))
                add(Category("__fav__", "\u2605 Favorites", kind))
                addAll(filtered)
            }
            displayCategories.value = display
            // This is cleared before the item load starts, so it covers only the category list.
            loading.value = false

            var selected = selectedCategoryId.value
            // The search entry is never kept; other ids only while they still match a visible category
            val keepExisting = selected == "__recent__" ||
                selected == "__fav__" ||
                (selected != null && selected != "__search__" &&
                    filtered.isNotEmpty() && filtered.any { it.id == selected && !it.censored })
            if (!keepExisting) {
                // Falls back to the first uncensored category, then to any first category.
                // Example: with filtered [A (censored), B] and "__search__" selected, B is chosen.
                // With an empty list no items are loaded.
                selected = filtered.firstOrNull { !it.censored }?.id ?: filtered.firstOrNull()?.id
            }
            selected?.let {
                selectedCategoryId.value = it
                // The selection is also recorded in MediaCache for the movie or series side.
                if (isMovie) MediaCache.lastMovieCategory = it else MediaCache.lastSeriesCategory = it
                loadCategoryItems(
                    isMovie,
                    movieState, itemsLoading, seriesState, searchResults,
                    repository,
                    it,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as an error.
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message
            loading.value = false
        }
    }
}
