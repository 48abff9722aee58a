/*
 * Fetches the live categories and then chooses what the screen shows. With keepCategory it
 * restores the saved category. Otherwise it resumes the last watched live channel, or plays a
 * channel from a category whose name contains CANADA. Every result is written into the
 * MutableStateRef holders passed in. SessionCache keeps the chosen category and channel ids
 * between runs. Fetches run on the IO dispatcher, selectCategory loads the chosen category's
 * channels, and ChannelUi.playChannel starts playback.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import java.util.Locale

/**
 * Loads categories, then either selects a category or resumes a live channel and starts playback.
 * Any exception but a cancellation sets errorMessage and clears loading.
 */
internal class ChannelSelectionLoader(
    private val keepCategory: Boolean,
    private val source: MutableStateRef<Any?>,
    private val dataSource: TvDataSource,
    private val hiddenIds: Set<String>,
    private val categories: MutableStateRef<List<Category>>,
    private val loading: MutableStateRef<Boolean>,
    private val selectedCategoryId: MutableStateRef<String?>,
    private val channels: MutableStateRef<Any?>,
    private val channelsLoading: MutableStateRef<Any?>,
    private val playingChannelId: MutableStateRef<String?>,
    private val scope: CoroutineScope,
    private val selectedChannel: MutableStateRef<Any?>,
    private val showOverlay: MutableStateRef<Any?>,
    private val autoPlay: MutableStateRef<Any?>,
    private val positionMs: MutableStateRef<Any?>,
    private val player: ExoPlayer?,
    private val durationMs: MutableStateRef<Any?>,
    private val opened: MutableStateRef<Any?>,
    private val errorMessage: MutableStateRef<String?>,
) {
    /**
     * waitForSource runs first, so categories are requested only after it returns. Every step sits
     * inside the try, so a failure at any point ends in the error branch.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            waitForSource(source)

            val rawCats = withContext(Dispatchers.IO) { dataSource.fetchLiveCategories() }

            // Remove hidden categories and insert special "Recent" and "Favorites"
            val visibleCats = rawCats.filterNot { it.id in hiddenIds }
            // The two special entries are always put first, so the list holds at least two items
            // even when every fetched category is hidden. For fetched ids a and b with b hidden,
            // the result is [__recent__, __fav__, a].
            val withSpecial = listOf(
                Category("__recent__", "Recent", StreamKind.LIVE),
                Category("__fav__", "★ Favorites", StreamKind.LIVE)
            ) + visibleCats

            categories.value = withSpecial
            loading.value = false

            // The saved id is used only if it is still listed and not censored. Failing that, the
            // first uncensored real category is taken, then the first real one even if censored.
            // If only the two special entries exist, first throws and the error branch reports it.
            if (keepCategory) {
                // Reuse the saved category while it is still listed and not censored
                val firstId = SessionCache.lastCategoryId
                    ?.takeIf { t -> categories.value.any { it.id == t && !it.censored } }
                    ?: categories.value
                        .firstOrNull { it.id !in setOf("__fav__", "__recent__") && !it.censored }
                        ?.id ?: categories.value.first { it.id !in setOf("__fav__", "__recent__") }.id

                selectedCategoryId.value = firstId
                // lastCategoryId holds the chosen category id, which the lookup above reads back on the
                // next run.
                SessionCache.lastCategoryId = firstId
                selectCategory(channels, channelsLoading, dataSource, firstId)
            } else {
                // Resume the last watched live channel, else pick one from the first "CANADA" category
                val lastChannel = runCatching {
                    (FavoriteModelFlow(
                        FavoriteRepository.resumeDao()
                            .observeByKind(FavoriteRepository.profileId(), "LIVE"),
                        5
                    ).first() as List<LiveChannel>).firstOrNull()
                }.getOrNull()

                // The resumed channel is used only when its category survived the hidden filter.
                // runCatching turns any failure while reading the resume list into no channel,
                // which falls through to the CANADA search.
                val selection: Pair<String, LiveChannel>? =
                    if (lastChannel != null && categories.value.any { it.id == lastChannel.categoryId }) {
                        Pair(lastChannel.categoryId, lastChannel)
                    } else {
                        val fallbackCategory = categories.value
                            .firstOrNull { it.name.uppercase(Locale.ROOT).contains("CANADA") }
                        if (fallbackCategory == null) {
                            null
                        } else {
                            // This local channels list shadows the channels property, and
                            // selectCategory further down still receives the property.
                            val channels = withContext(Dispatchers.IO) { dataSource.fetchLiveChannels(fallbackCategory.id) }
                            // Prefer channel number 893, else the first channel
                            val channel = channels.firstOrNull { it.number == 893 } ?: channels.firstOrNull()
                            if (channel != null) Pair(fallbackCategory.id, channel) else null
                        }
                    }

                // With neither a resumed channel nor a usable fallback, the first real category is
                // selected without the censored check. The return skips all playback state.
                if (selection == null) {
                    val firstId = categories.value.first { it.id !in setOf("__fav__", "__recent__") }.id
                    selectedCategoryId.value = firstId
                    SessionCache.lastCategoryId = firstId
                    selectCategory(channels, channelsLoading, dataSource, firstId)
                    return
                }

                val (categoryId, channel) = selection
                selectedCategoryId.value = categoryId
                SessionCache.lastCategoryId = categoryId
                selectCategory(channels, channelsLoading, dataSource, categoryId)

                playingChannelId.value = channel.id
                // Stored before playback starts, so it is kept even if playChannel throws.
                SessionCache.lastChannelId = channel.id
                ChannelUi.playChannel(
                    scope,
                    selectedChannel,
                    showOverlay,
                    autoPlay,
                    positionMs,
                    player,
                    dataSource,
                    durationMs,
                    opened,
                    channel
                )
            }
        } catch (error: CancellationException) {
            // CancellationException is itself an Exception, so it is rethrown here before the
            // general branch can report cancellation as an error.
            throw error
        } catch (error: Exception) {
            // error.message can be null, so errorMessage may stay null after a failure. Clearing
            // loading covers failures that happen before the categories were stored.
            errorMessage.value = error.message
            loading.value = false
        }
    }
}
