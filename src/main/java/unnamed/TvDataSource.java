/*
 * Lists the data operations the TV screens use: category lists for live, movie and series content,
 * content within a category, seasons and episodes, EPG and archive entries, playback items for
 * each content kind, search, and account checks. Implementations decide where the data comes from.
 */
package unnamed;

import com.calnotro.tv.data.model.Category;
import com.calnotro.tv.data.model.EpgEntry;
import com.calnotro.tv.data.model.Episode;
import com.calnotro.tv.data.model.LiveChannel;
import com.calnotro.tv.data.model.Movie;
import com.calnotro.tv.data.model.PlaybackItem;
import com.calnotro.tv.data.model.Profile;
import com.calnotro.tv.data.model.Season;
import com.calnotro.tv.data.model.Series;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method that takes a Continuation is a suspending call and returns its result, or a
 * suspension marker, as Object. Only getCurrentProfile and importCategories complete synchronously.
 */
public interface TvDataSource {
    Object fetchMovieCategories(Continuation<? super List<Category>> continuation);

    /**
     * Returns the series in the category whose id is given.
     */
    Object fetchSeries(String categoryId, Continuation<? super List<Series>> continuation);

    /**
     * Returns a list of EPG entries for a single live channel.
     */
    Object fetchShortEpg(LiveChannel liveChannel, Continuation<? super List<EpgEntry>> continuation);

    /**
     * Returns a playback item for the channel's live stream.
     */
    Object fetchChannelPlayback(LiveChannel liveChannel, Continuation<? super PlaybackItem> continuation);

    /**
     * Catch-up playback needs both the channel and the EPG entry to start from.
     */
    Object fetchCatchupPlayback(LiveChannel liveChannel, EpgEntry epgEntry, Continuation<? super PlaybackItem> continuation);

    /**
     * Search results come back as a Movie list, whatever kind of content the query matches.
     */
    Object searchContent(String query, Continuation<? super List<Movie>> continuation);

    /**
     * A single call both checks the account and downloads content. Its result is the account info.
     */
    Object verifyAccountAndDownloadContent(Continuation<? super AccountInfo> continuation);

    Object fetchMoviePlayback(Movie movie, Continuation<? super PlaybackItem> continuation);

    Object fetchSeriesCategories(Continuation<? super List<Category>> continuation);

    /**
     * Episodes are looked up by series and season together, so the season must belong to the given
     * series.
     */
    Object fetchSeasonEpisodes(Series series, Season season, Continuation<? super List<Episode>> continuation);

    /**
     * Returns the movies in the category whose id is given.
     */
    Object fetchMovies(String categoryId, Continuation<? super List<Movie>> continuation);

    Object fetchSeasons(Series series, Continuation<? super List<Season>> continuation);

    /**
     * Returns at once, without suspending.
     */
    Profile getCurrentProfile();

    Object fetchEpisodePlayback(Series series, Episode episode, Continuation<? super PlaybackItem> continuation);

    Object fetchLiveCategories(Continuation<? super List<Category>> continuation);

    /**
     * Takes categories straight from the caller and returns nothing, so it does no suspending
     * work.
     */
    void importCategories(List<Category> categories);

    /**
     * Returns the live channels in the category whose id is given.
     */
    Object fetchLiveChannels(String categoryId, Continuation<? super List<LiveChannel>> continuation);

    /**
     * Returns archived EPG entries for the channel. Catch-up playback takes one of these entries.
     */
    Object fetchArchiveEntries(LiveChannel liveChannel, Continuation<? super List<EpgEntry>> continuation);
}
