package unnamed

/** The "main" route's content. The live TV and the movies and series screens come with their issues; for now it shows that "main" is reached. */
class MainRouteScreen(val controller: RouteController, val model: AppModel) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        composer.startReplaceGroup(-1204569201)
        Layouts.box(androidx.compose.foundation.layout.c.c, true, composer) {
            TextComponents.Text("main", null, Palette.textPrimary, TextUnits.sp(24), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
        }
        composer.end(false)
        return UnitValue.INSTANCE
    }
}
