package unnamed

/** The app's shared composable lambdas; [mainContent] is what MainActivity shows. */
object ComposableSingletons {
    @JvmField val mainContent: ComposableFunction = KeyedComposable(-1343520487, MainContent(), false)
}

/** The root: a full-screen box holding the nav host over the routes PulseFunction kind 2 registers, from "splash". */
class MainContent : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val controller = NavHosts.rememberNavController(composer)
        composer.startReplaceGroup(-1061239364)
        var modelValue = composer.rememberedValue()
        if (modelValue === ComposerSentinels.EMPTY) {
            modelValue = AppModel()
            composer.updateRememberedValue(modelValue)
        }
        val model = modelValue as AppModel
        // The graph builder is kept while the controller and the model stay the same.
        val graphChanged = composer.changedInstance(controller) or composer.changedInstance(model)
        var graphValue = composer.rememberedValue()
        if (graphChanged || graphValue === ComposerSentinels.EMPTY) {
            graphValue = PulseFunction(controller, 2, model)
            composer.updateRememberedValue(graphValue)
        }
        val graph = graphValue as PulseFunction
        composer.end(false)
        val rootModifier = androidx.compose.foundation.BackgroundKt.background(androidx.compose.foundation.layout.c.c, Palette.background, ShapeDefaults.rectangle)
        Layouts.box(rootModifier, false, composer) { NavHosts.navHost(controller, "splash", graph, it) }
        return Unit
    }
}
