package unnamed

/** The "main" route's content. The live TV and the movies and series screens come with their issues; for now it shows that "main" is reached. */
class MainRouteScreen(val controller: RouteController, val model: AppModel) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        composer.startReplaceGroup(-1204569201)
        // Until the main layout comes with its issue, a "Live TV" entry opens the live screen in place.
        var live = composer.rememberedValue()
        if (live === ComposerSentinels.EMPTY) { live = mutableStateOf(false); composer.updateRememberedValue(live) }
        @Suppress("UNCHECKED_CAST") live as MutableStateRef<Boolean>
        if (live.value) LiveTvScreen(RouteNavigationAction(controller, 2), composer, 0)
        else Layouts.box(androidx.compose.foundation.layout.c.c, true, composer) {
            Layouts.column(ModifierCompanion, 16f, true, it) { column ->
                TextComponents.Text("main", null, Palette.textPrimary, TextUnits.sp(24), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
                Buttons.button({ live.value = true }, ModifierCompanion, { _, c, _ -> TextComponents.Text("Live TV", null, Palette.textPrimary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c as Composer, 0, 0, 1 shl 13) }, column)
            }
        }
        composer.end(false)
        return UnitValue.INSTANCE
    }
}
