package unnamed

import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series

suspend fun seriesFavoriteSync(
    series: Series,
    forceRefresh: Boolean,
    favoritesFlow: MutableStateRef<Set<*>>,
    categoryFlow: MutableStateRef<String?>,
    syncFlow: MutableStateRef<List<Movie>>,
    loadingFlag: MutableStateRef<Boolean>,
    countFlow: MutableStateRef<List<Series>>,
    tagState: MutableStateRef<List<*>>,
    seriesRepo: TvDataSource
) {
    FavoriteRepository.toggleSeriesFavorite(series)
    loadFavorites(forceRefresh, favoritesFlow)
    // Reload only when the favorites pseudo-category is showing, because the toggle just changed
    // its contents.
    if (categoryFlow.value == "__fav__") {
        loadCategoryItems(
            forceRefresh, syncFlow, loadingFlag, countFlow,
            tagState, seriesRepo, "__fav__"
        )
    }
}
