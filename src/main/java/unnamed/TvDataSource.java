package unnamed;

import com.calnotro.tv.data.model.EpgEntry;
import com.calnotro.tv.data.model.Episode;
import com.calnotro.tv.data.model.LiveChannel;
import com.calnotro.tv.data.model.Movie;
import com.calnotro.tv.data.model.Profile;
import com.calnotro.tv.data.model.Season;
import com.calnotro.tv.data.model.Series;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method that takes a Continuation is a suspending call and returns its result, or a
 * suspension marker, as Object. Only getCurrentProfile and saveCategories complete synchronously.
 */
public interface TvDataSource {
    Object fetchCategories(Continuation continuation);

    Object fetchCategory(String str, Continuation continuation);

    Object fetchChannelDetails(LiveChannel liveChannel, Continuation continuation);

    Object fetchChannelPlayback(LiveChannel liveChannel, Continuation continuation);

    /**
     * Looking up an EPG entry needs both the channel and the entry.
     */
    Object fetchEpgEntry(LiveChannel liveChannel, EpgEntry epgEntry, Continuation continuation);

    Object fetchFavorites(String str, Continuation continuation);

    Object fetchLiveChannels(Continuation continuation);

    Object fetchMovieDetails(Movie movie, Continuation continuation);

    Object fetchMovies(Continuation continuation);

    /**
     * Episodes are looked up per season, so both the series and the season are required.
     */
    Object fetchSeasonEpisodes(Series series, Season season, Continuation continuation);

    Object fetchSeries(String str, Continuation continuation);

    Object fetchSeriesDetails(Series series, Continuation continuation);

    Profile getCurrentProfile();

    Object markEpisodeWatched(Series series, Episode episode, Continuation continuation);

    Object refreshLibrary(Continuation continuation);

    void saveCategories(List list);

    Object searchContent(String str, Continuation continuation);

    Object toggleFavoriteChannel(LiveChannel liveChannel, Continuation continuation);
}
