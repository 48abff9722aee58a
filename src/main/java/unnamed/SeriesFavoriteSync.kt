/*
 * Toggles a series' favorite status and reloads the favorite ids. Only while the "__fav__"
 * pseudo-category is selected does it also reload that category, so the list on show reflects the
 * change.
 */
package unnamed

import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series

suspend fun seriesFavoriteSync(
    series: Series,
    isMovie: Boolean,
    favoriteIdsState: MutableStateRef<Set<*>>,
    selectedCategoryState: MutableStateRef<String?>,
    moviesState: MutableStateRef<List<Movie>>,
    loadingState: MutableStateRef<Boolean>,
    seriesState: MutableStateRef<List<Series>>,
    searchResultsState: MutableStateRef<List<*>>,
    dataSource: TvDataSource
) {
    FavoriteRepository.toggleSeriesFavorite(series)
    loadFavorites(isMovie, favoriteIdsState)
    if (selectedCategoryState.value == "__fav__") {
        loadCategoryItems(
            isMovie, moviesState, loadingState, seriesState,
            searchResultsState, dataSource, "__fav__"
        )
    }
}
