/*
 * Builds the Live TV screen as three columns: genres, the chosen genre's channels, and a guide
 * pane for the focused channel. LiveTvScreen remembers one LiveTvState and drives it through
 * launched effects keyed on state values. These effects run the entry load, fetch the now and next
 * programmes when the selected channel changes, focus the genres once they arrive, run the
 * catch-up block while that list is open, and open the player when opened receives an item.
 * CategoryItems and ChannelItems read the same state to build their lazy rows. selectCategory
 * fills the channel list that ChannelPager shares with the player. catchupList draws the archive
 * entries and registers CatchupListRestart so it can recompose on its own.
 */
package unnamed

import android.view.KeyEvent
import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.EpgEntry
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Returns once [source] holds the screen's data source. */
suspend fun waitForSource(source: MutableStateRef<Any?>) {
    // Polls every 100 ms and keeps looping while the value stays null, so only cancelling the
    // calling coroutine ends a wait for a source that never arrives.
    while (source.value == null) delay(100L)
}

/**
 * Lists the channels of the category [categoryId] in [channels]: the favorite channels for "__fav__", the
 * channels last played (latest first) for "__recent__", else the portal's channels of that genre. A failed
 * load lists nothing. The list is also the one the player steps through.
 */
@Suppress("UNCHECKED_CAST")
suspend fun selectCategory(channels: MutableStateRef<Any?>, loading: MutableStateRef<Any?>, dataSource: TvDataSource, categoryId: String) {
    // The flag is raised before the load so the indicator shows at once, and it is lowered only
    // after the list is published below, on the success path and the empty-on-failure path alike.
    loading.value = true
    val list = try {
        withContext(Dispatchers.IO) {
            // Two ids are reserved: "__fav__" and "__recent__" are read from the favorite store,
            // taking only the first emission of each flow. Any other id goes to the portal as a
            // genre id.
            when (categoryId) {
                "__fav__" -> FavoriteRepository.liveFavoritesFlow().first() as List<LiveChannel>
                "__recent__" -> FavoriteModelFlow(FavoriteRepository.resumeDao().observeByKind(FavoriteRepository.profileId(), "LIVE"), 5).first() as List<LiveChannel>
                else -> dataSource.fetchLiveChannels(categoryId)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled scope stops here instead of publishing an empty list.
        throw e
    } catch (e: Exception) {
        // Any other failure lists nothing rather than keeping the previous genre's channels;
        // errorMessage is not touched here.
        emptyList()
    }
    // ChannelPager is set to the same list the screen shows, so channel up/down in the player
    // walks exactly these rows; playChannel looks up currentIndex in it.
    ChannelPager.channels = list
    channels.value = list
    loading.value = false
}

/** The Live TV screen's state and work, made once per screen. */
@Suppress("UNCHECKED_CAST")
class LiveTvState(val scope: CoroutineScope, val dataSource: TvDataSource) {
    /**
     * Holds the data source from creation, so a waitForSource on it returns at its first check.
     */
    val source = mutableStateOf<Any?>(dataSource)
    val categories = mutableStateOf<List<Category>>(emptyList())
    /**
     * Starts true, so the loading indicator shows before load has run.
     */
    val loading = mutableStateOf(true)
    val selectedCategoryId = mutableStateOf<String?>(null)
    val channels = mutableStateOf<Any?>(emptyList<LiveChannel>())
    val channelsLoading = mutableStateOf<Any?>(false)
    val selectedChannel = mutableStateOf<Any?>(null)
    /**
     * Read as open only when it equals true; ChannelSelectCallback lowers it when a different
     * channel gets the focus.
     */
    val catchupOpen = mutableStateOf<Any?>(false)
    val autoPlay = mutableStateOf<Any?>(false)
    val positionMs = mutableStateOf<Any?>(0L)
    val durationMs = mutableStateOf<Any?>(0L)
    /**
     * Receives the PlaybackItem once a link is resolved; openPlayer sets it back to null, so each
     * item opens the player once.
     */
    val opened = mutableStateOf<Any?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * Seeded from SessionCache, so the channel last played keeps its playing mark when the screen
     * is entered again.
     */
    val playingChannelId = mutableStateOf<String?>(SessionCache.lastChannelId)
    val favouriteIds = mutableStateOf<Any?>(emptySet<String>())
    val nowNext = mutableStateOf<List<EpgEntry>>(emptyList())
    val catchupEntries = mutableStateOf<Any?>(emptyList<EpgEntry>())
    val catchupLoading = mutableStateOf<Any?>(false)
    /**
     * categoryFocus is attached to one genre card, and catchupFocus is attached to the Catch-up
     * button.
     */
    val categoryFocus = FocusHandle()
    val channelFocus = FocusHandle()
    val catchupFocus = FocusHandle()

    /**
     * On entry: the favorite ids, then the genres (ChannelSelectionLoader). The first entry of the process
     * resumes the last channel played; later entries keep the genre last chosen.
     */
    val load: suspend CoroutineScope.() -> Unit = {
        favouriteIds.value = withContext(Dispatchers.IO) { FavoriteRepository.loadFavoriteIds(StreamKind.LIVE) }
        val hidden = PulseApp.instance.prefs.getHiddenCategories() as Set<String>
        ChannelSelectionLoader(
            SessionCache.lastChannelId != null, source, dataSource, hidden, categories, loading, selectedCategoryId,
            channels, channelsLoading, playingChannelId, scope, selectedChannel, catchupOpen, autoPlay, positionMs,
            null, durationMs, opened, errorMessage,
        )(this)
    }

    /** The now and next programmes of the selected channel. */
    val loadGuide: suspend CoroutineScope.() -> Unit = {
        val channel = selectedChannel.value as LiveChannel?
        nowNext.value = emptyList()
        if (channel != null) {
            // Only the first two entries are kept: index 0 is shown as Now and index 1 as Next.
            nowNext.value = try {
                withContext(Dispatchers.IO) { dataSource.fetchShortEpg(channel) }.take(2)
            } catch (e: Exception) {
                // A failed fetch shows no programmes, and no error message is set.
                emptyList()
            }
        }
    }

    /**
     * A do-nothing block the catch-up effect gets while the list is closed, so that effect always
     * has something to run.
     */
    val noCatchup: suspend CoroutineScope.() -> Unit = {}

    /**
     * Runs whenever the genre list changes; it requests focus only for a non-empty list, since
     * only then does a card carry categoryFocus.
     */
    val focusCategories: suspend CoroutineScope.() -> Unit = {
        if (categories.value.isNotEmpty()) categoryFocus.requestFocus()
    }

    /** Right from a channel goes to its guide's Catch-up button, which the focus search would pass by for the tabs above. */
    val rightToCatchup: (Any?) -> Any? = { event ->
        (event as KeyEvent).action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
            (selectedChannel.value as LiveChannel?)?.archive == true && catchupOpen.value != true && catchupFocus.requestFocus()
    }

    /** An item handed to the player opens the player route. */
    fun openPlayer(onOpenPlayer: ClickCallback): suspend CoroutineScope.() -> Unit = {
        if (opened.value != null) {
            // Cleared before the callback, so the effect, which is keyed on this value, reruns,
            // finds null and opens nothing a second time.
            opened.value = null
            onOpenPlayer.invoke()
        }
    }

    /**
     * The choice is kept both in the screen state and in SessionCache, so later entries keep this
     * genre; the channel load is launched in the screen scope and not awaited.
     */
    fun chooseCategory(category: Category) {
        selectedCategoryId.value = category.id
        SessionCache.lastCategoryId = category.id
        scope.launch { selectCategory(channels, channelsLoading, dataSource, category.id) }
    }
}

/** The left column's rows: a card per genre; center lists the genre's channels. */
class CategoryItems(private val state: LiveTvState) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        val categories = state.categories.value
        // The card that carries categoryFocus is the selected genre's. With no match, indexOfFirst
        // gives -1, which is coerced to 0. Example: with no genre chosen yet, the first card takes
        // the focus.
        val focused = categories.indexOfFirst { it.id == state.selectedCategoryId.value }.coerceAtLeast(0)
        (p1 as LazyListIntervalContent).items(categories.size, ItemsBlock(0, DispatchFunction(12), categories), ItemContent(6, categories), object : ActionBody {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                val index = p2 as Int
                val category = categories[index]
                val modifier = if (index == focused) androidx.compose.ui.focus.FocusModifierKt.focusRequester(ModifierCompanion, state.categoryFocus) else ModifierCompanion
                // The selected genre gets a trailing bullet, so a genre named News reads "News
                // •".
                val label = if (category.id == state.selectedCategoryId.value) "${category.name}  •" else category.name
                Cards.card({ state.chooseCategory(category) }, modifier, null, true, 0f, null, null, null, null, null, null, { _, c, _ ->
                    text(label, Palette.textPrimary, 16, c as Composer)
                    Unit
                }, p3 as Composer, 0, 0, 0)
                return Unit
            }
        })
        return Unit
    }
}

/** The middle column's rows: ChannelListContent for each channel of the chosen genre. */
class ChannelItems(private val state: LiveTvState) : IndexCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The state is typed Any?, but it holds a List<LiveChannel>: either the initial empty list
        // or the one selectCategory sets.
        val channels = state.channels.value as List<LiveChannel>
        // Favorites and Recent are passed as filtered lists to ChannelListContent; portal genres
        // are not.
        val filtered = state.selectedCategoryId.value.let { it == "__fav__" || it == "__recent__" }
        val rows = ChannelListContent(
            channels, filtered, state.channelFocus, state.scope, state.dataSource, null, state.favouriteIds,
            state.playingChannelId, state.selectedChannel, state.catchupOpen, state.channelsLoading, state.catchupOpen,
            state.autoPlay, state.positionMs, state.durationMs, state.opened, state.errorMessage, state.playingChannelId,
            state.channels, state.selectedCategoryId,
        )
        (p1 as LazyListIntervalContent).items(channels.size, ItemsBlock(0, DispatchFunction(4), channels), ItemContent(6, channels), KeyedComposable(-1331406223, rows, true))
        return Unit
    }
}

/**
 * Shared label helper for this screen and the catch-up list; only the text, colour and size vary
 * between calls.
 */
private fun text(value: String, color: Long, sp: Int, composer: Composer) =
    TextComponents.Text(value, androidx.compose.foundation.layout.a.g(ModifierCompanion, 12f, 8f), color, TextUnits.sp(sp), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 0, 1 shl 13)

/**
 * Formats entry start times as 24-hour hours and minutes in the default time zone, reading
 * entry.start as epoch milliseconds via Date.
 */
private val clock = SimpleDateFormat("HH:mm", Locale.US)

object ChannelScreens {
    /**
     * The catch-up list of [channel]: its guide entries, each a card that plays the entry ([onSelect] with the
     * entry), the first taking the focus once they are there; "Loading…" while [loading]; Back closes it ([onClose]).
     */
    @JvmStatic
    fun catchupList(channel: LiveChannel?, items: List<*>, loading: Boolean, onSelect: IndexCallback, onClose: ClickCallback, composer: Composer, changed: Int) {
        // Restart group: endRestartGroup at the end is given a CatchupListRestart holding these
        // same arguments, so this list can be recomposed by itself.
        composer.startRestartGroup(1640270312)
        // Back is enabled for as long as the list is shown and runs onClose.
        Effects.backHandler(true, onClose, composer, 0, 0)
        // The focus handle survives recomposition. On the first pass the remembered slot is not a
        // FocusHandle, so a new one is made and stored.
        val firstFocus = composer.rememberedValue() as? FocusHandle ?: FocusHandle().also { composer.updateRememberedValue(it) }
        val takeFocus: suspend CoroutineScope.() -> Unit = { if (items.isNotEmpty()) firstFocus.requestFocus() }
        // Keyed on items, so focus moves to the first entry each time a new list arrives; an empty
        // list requests nothing, because no card carries the handle.
        Effects.launchedEffect(composer, takeFocus, items)
        Layouts.column(ModifierCompanion, 6f, false, composer) { column ->
            text("Catch-up · ${channel?.name ?: ""}", Palette.accent, 18, column)
            column.startReplaceGroup(1640274021)
            // While loading, only "Loading…" shows; "No programmes" appears only after loading
            // ends with an empty list.
            if (loading) text("Loading…", Palette.textSecondary, 14, column)
            else if (items.isEmpty()) text("No programmes", Palette.textSecondary, 14, column)
            column.end(false)
            LazyLists.lazyColumn(ModifierCompanion, null, null, false, SpacedArrangement(6f), null, null, true, object : IndexCallback {
                override fun invoke(p1: Any?): Any? {
                    (p1 as LazyListIntervalContent).items(items.size, null, ItemContent(6, items), object : ActionBody {
                        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                            val entry = items[p2 as Int] as EpgEntry
                            // Only the card at index 0 gets firstFocus. Choosing a card passes its
                            // EpgEntry to onSelect.
                            Cards.card({ onSelect.invoke(entry) }, if (p2 == 0) androidx.compose.ui.focus.FocusModifierKt.focusRequester(ModifierCompanion, firstFocus) else ModifierCompanion, null, true, 0f, null, null, null, null, null, null, { _, c, _ ->
                                text("${clock.format(Date(entry.start))}  ${entry.title}", Palette.textPrimary, 15, c as Composer)
                                Unit
                            }, p3 as Composer, 0, 0, 0)
                            return Unit
                        }
                    })
                    return Unit
                }
            }, column, 0, 0)
        }
        composer.endRestartGroup()?.block = CatchupListRestart(channel, items, loading, onSelect, onClose, changed)
    }
}

/**
 * The Live TV screen: the genres (hidden ones left out, Recent and Favorites first), the chosen genre's
 * channels, and the guide of the focused channel with its now and next programmes and, for channels with an
 * archive, the catch-up list. A channel or programme chosen goes to the player route ([onOpenPlayer]).
 */
@Suppress("UNCHECKED_CAST")
fun LiveTvScreen(onOpenPlayer: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(-853421870)
    val scope = Effects.rememberCoroutineScope(composer)
    composer.startReplaceGroup(-853419901)
    // The state is made only on the first pass, when the slot still holds the empty sentinel.
    // ActiveSession.dataSource must already be set at that point, or the !! throws.
    var stateValue = composer.rememberedValue()
    if (stateValue === ComposerSentinels.EMPTY) {
        stateValue = LiveTvState(scope, ActiveSession.dataSource!!)
        composer.updateRememberedValue(stateValue)
    }
    val state = stateValue as LiveTvState
    composer.end(false)
    // Keyed on Unit, so the entry load runs once each time the screen enters the composition.
    Effects.launchedEffect(composer, state.load, Unit)
    // Rekeyed on opened's value: a new item relaunches openPlayer, which hands it off and clears
    // it.
    Effects.launchedEffect(composer, state.openPlayer(onOpenPlayer), state.opened.value)
    // A newly selected channel gets its now and next programmes fetched again.
    Effects.launchedEffect(composer, state.loadGuide, state.selectedChannel.value)
    Effects.launchedEffect(composer, state.focusCategories, state.categories.value)
    val channel = state.selectedChannel.value as LiveChannel?
    val catchupOpen = state.catchupOpen.value == true && channel != null
    // When the list is open, the effect's block is a CatchupListLoader for this channel, given the
    // entries and loading states that the list reads. When it is closed, the block is noCatchup.
    val catchup: Any = if (catchupOpen) CatchupListLoader(state.dataSource, channel!!, state.catchupEntries, state.catchupLoading, null) else state.noCatchup
    // Keyed on both the open flag and the channel, so opening the list or switching channel
    // launches the block again.
    Effects.launchedEffect(composer, catchup, catchupOpen, channel)

    // Three columns: genres at a fixed width, then channels, then the guide pane.
    Layouts.row(androidx.compose.foundation.layout.c.c, 16f, false, composer) { row ->
        LazyLists.lazyColumn(androidx.compose.foundation.layout.c.k(ModifierCompanion, 220f), null, null, false, SpacedArrangement(6f), null, null, true, CategoryItems(state), row, 0, 0)
        // rightToCatchup handles keys in the channel column, so Right on a channel with an archive
        // jumps to the Catch-up button.
        Layouts.column(androidx.compose.ui.input.key.a.a(androidx.compose.foundation.layout.c.k(ModifierCompanion, 320f), state.rightToCatchup), 6f, false, row) { column ->
            column.startReplaceGroup(-853402211)
            // The indicator shows while either the genres or a genre's channels are loading.
            if (state.loading.value || state.channelsLoading.value == true) LoadingIndicator.show(null, column, 0)
            column.end(false)
            column.startReplaceGroup(-853399050)
            // ChannelPlayCallback clears this message when a channel is played.
            val error = state.errorMessage.value
            if (error != null) text(error, Palette.accent, 14, column)
            column.end(false)
            LazyLists.lazyColumn(ModifierCompanion, null, null, false, SpacedArrangement(6f), null, null, true, ChannelItems(state), column, 0, 0)
        }
        Layouts.column(ModifierCompanion, 8f, false, row) { column ->
            column.startReplaceGroup(-853391040)
            if (channel != null) {
                text(channel.name, Palette.textPrimary, 20, column)
                val programmes = state.nowNext.value
                column.startReplaceGroup(-853389204)
                // getOrNull lets a guide with one entry or none render without throwing; missing
                // lines are simply left out.
                programmes.getOrNull(0)?.let { text("Now: ${it.title}", Palette.textSecondary, 15, column) }
                column.end(false)
                column.startReplaceGroup(-853387113)
                programmes.getOrNull(1)?.let { text("Next: ${it.title}", Palette.textSecondary, 15, column) }
                column.end(false)
                column.startReplaceGroup(-853385022)
                // The button shows only for channels with an archive and only while the list is
                // closed, since the list takes its place.
                if (channel.archive && !catchupOpen) {
                    // Opening clears the old entries and raises catchupLoading before the flag, so
                    // the list first shows "Loading…" rather than the previous channel's entries.
                    Buttons.button({ state.catchupEntries.value = emptyList<EpgEntry>(); state.catchupLoading.value = true; state.catchupOpen.value = true }, androidx.compose.ui.focus.FocusModifierKt.focusRequester(ModifierCompanion, state.catchupFocus), { _, c, _ ->
                        text("Catch-up", Palette.textPrimary, 15, c as Composer)
                        Unit
                    }, column)
                }
                column.end(false)
            }
            column.end(false)
            column.startReplaceGroup(-853380719)
            if (catchupOpen) {
                // ChannelActions is the onSelect for the list's cards, built anew on each
                // composition from the current state holders.
                val playEntry = ChannelActions(state.scope, state.selectedChannel, state.catchupOpen, state.autoPlay, state.positionMs, state.durationMs, null, state.dataSource, state.opened)
                // Back only lowers the open flag, after which the Catch-up button shows again.
                ChannelScreens.catchupList(channel, state.catchupEntries.value as List<*>, state.catchupLoading.value == true, playEntry, object : ClickCallback { override fun invoke(): Any? { state.catchupOpen.value = false; return Unit } }, column, 0)
            }
            column.end(false)
        }
    }
    composer.endRestartGroup()
}
