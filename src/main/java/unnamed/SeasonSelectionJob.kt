package unnamed

import com.calnotro.tv.data.model.Season
import com.calnotro.tv.data.model.Series

/* Loads the episodes of the season at seasonIndex. */
class SeasonSelectionJob(
    private val dataSource: TvDataSource?,
    private val series: Series,
    private val seasons: List<Season>,
    private val seasonIndex: Int,
) {
    /**
     * Needs a non-null dataSource and a seasonIndex inside seasons. Otherwise it throws before
     * fetching.
     */
    suspend fun run() = dataSource!!.fetchSeasonEpisodes(series, seasons[seasonIndex])
}
