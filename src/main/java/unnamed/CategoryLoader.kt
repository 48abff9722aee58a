package unnamed

import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal class CategoryLoader(
    private val source: MutableStateRef<Set<*>>,
    private val isPrimary: Boolean,
    private val repository: TvDataSource,
    private val filter: IndexCallback?,
    private val kind: StreamKind,
    private val loading: MutableStateRef<Boolean>,
    private val errorMessage: MutableStateRef<String?>,
    private val categories: MutableStateRef<List<Category>>,
    private val displayCategories: MutableStateRef<List<Category>>,
    private val selectedCategoryId: MutableStateRef<String?>,
    private val firstState: MutableStateRef<List<Movie>>,
    private val secondState: MutableStateRef<Boolean>,
    private val thirdState: MutableStateRef<List<Series>>,
    private val fourthState: MutableStateRef<List<*>>,
) {
    suspend fun load() {
        try {
            loadFavorites(isPrimary, source)
            // Only the list fetch runs on the IO dispatcher; every state write happens back on the
            // caller's context.
            val all = withContext(Dispatchers.IO) { loadCategoryList(isPrimary, repository) }
            // The full list is kept unfiltered; the filter only affects what is displayed.
            categories.value = all
            val filtered = if (filter != null) all.filter { filter(it) as Boolean } else all
            // Three fixed entries always come first, so the display list has them even when no
            // category passes the filter.
            val display = buildList(10) {
                add(Category("__search__", "\ud83d\udd0d Search", kind))
                add(Category("__recent__", "Recent", kind))
                add(Category("__fav__", "\u2605 Favorites", kind))
                addAll(filtered)
            }
            displayCategories.value = display
            // Loading is cleared before items are fetched, so the list shows while items are still
            // loading.
            loading.value = false

            var emptyCat = selectedCategoryId.value
            // The search entry is never kept; other ids only while they still match a visible category
            val keepExisting = emptyCat == "__recent__" ||
                emptyCat == "__fav__" ||
                (emptyCat != null && emptyCat != "__search__" &&
                    filtered.isNotEmpty() && filtered.any { it.id == emptyCat && !it.censored })
            if (!keepExisting) {
                // Prefer the first uncensored category, else the first of any; an empty filtered
                // list leaves null, and nothing is selected or loaded.
                emptyCat = filtered.firstOrNull { !it.censored }?.id ?: filtered.firstOrNull()?.id
            }
            emptyCat?.let {
                selectedCategoryId.value = it
                // The selection is also recorded in MediaCache for the primary or secondary side.
                if (isPrimary) MediaCache.lastMovieCategory = it else MediaCache.lastSeriesCategory = it
                loadCategoryItems(
                    isPrimary,
                    firstState, secondState, thirdState, fourthState,
                    repository,
                    it,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure stops loading; the message may be null.
            errorMessage.value = e.message
            loading.value = false
        }
    }
}
