package unnamed

import com.calnotro.tv.data.model.StreamKind

/**
 * The "main" route's content: a row of sections (Live TV, Movies, Series) with the way to Settings, and the chosen section under it.
 * Movies and Series are BrowseScreen with the movie or series category filter (DispatchFunction 9, 10); opening a title goes to the
 * player route. The section is kept for the session, so coming back from the player shows the one left.
 */
class MainRouteScreen(val controller: RouteController, val model: AppModel) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        composer.startReplaceGroup(-1204569201)
        val changed = composer.changedInstance(controller)
        var value = composer.rememberedValue()
        if (changed || value === ComposerSentinels.EMPTY) {
            value = arrayOf(RouteNavigationAction(controller, 2), RouteNavigationAction(controller, 3))
            composer.updateRememberedValue(value)
        }
        val (openPlayer, openSettings) = value as Array<*>
        value = composer.rememberedValue()
        if (value === ComposerSentinels.EMPTY) {
            value = mutableStateOf(lastSection)
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val section = value as MutableStateRef<Int>
        Layouts.column(androidx.compose.foundation.BackgroundKt.background(androidx.compose.foundation.layout.c.c, Palette.background, ShapeDefaults.rectangle), 0f, false, composer) { column ->
            Layouts.row(androidx.compose.foundation.layout.a.g(ModifierCompanion, 16f, 8f), 12f, true, column) { row ->
                for ((index, label) in SECTIONS.withIndex()) {
                    val choose = object : ClickCallback {
                        override fun invoke(): Any? {
                            section.value = index
                            lastSection = index
                            return Unit
                        }
                    }
                    Buttons.button(choose, ModifierCompanion, { _, c, _ -> label(label, index == section.value, c as Composer) }, row)
                }
                Buttons.button(openSettings as ClickCallback, ModifierCompanion, { _, c, _ -> label("Settings", false, c as Composer) }, row)
            }
            when (section.value) {
                1 -> {
                    column.startReplaceGroup(-1204561210)
                    BrowseScreen(StreamKind.MOVIE, openPlayer as ClickCallback, DispatchFunction(9), column, 0)
                    column.end(false)
                }
                2 -> {
                    column.startReplaceGroup(-1204557326)
                    BrowseScreen(StreamKind.SERIES, openPlayer as ClickCallback, DispatchFunction(10), column, 0)
                    column.end(false)
                }
                else -> {
                    column.startReplaceGroup(-1204553442)
                    LiveTvScreen(openPlayer as ClickCallback, column, 0)
                    column.end(false)
                }
            }
        }
        composer.end(false)
        return Unit
    }

    private fun label(text: String, selected: Boolean, composer: Composer): Any? {
        TextComponents.Text(text, null, if (selected) Palette.accent else Palette.textPrimary, TextUnits.sp(16), null, FontWeights.semiBold, null, 0L, null,
            null, 0L, 0, false, 1, 0, null, null, composer, 0, 0, 0)
        return Unit
    }

    companion object {
        private val SECTIONS = listOf("Live TV", "Movies", "Series")

        /** The section shown last, for the session. */
        @Volatile var lastSection = 0
    }
}
